package com.borland.jbuilder.wizard.applet;

/**
 * Holder of this package's positional string table.
 */
public class AppletStrings {
  private static ResTable table = new ResTable();

  public static String getString(int index) {
    return table.getString(index);
  }
}
