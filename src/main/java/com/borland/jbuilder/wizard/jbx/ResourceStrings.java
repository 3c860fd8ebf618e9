package com.borland.jbuilder.wizard.jbx;

/**
 * Holder of this package's positional string table.
 */
public class ResourceStrings {
  private static ResTable table = new ResTable();

  public static String getString(int index) {
    return table.getString(index);
  }
}
