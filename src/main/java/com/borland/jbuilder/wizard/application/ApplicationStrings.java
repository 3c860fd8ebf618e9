/*
 * Hands out the application wizard's strings by index from one shared resource table.
 */
package com.borland.jbuilder.wizard.application;

public class ApplicationStrings {
  private static ResTable table = new ResTable();

  public static String getString(int index) {
    return table.getString(index);
  }
}
