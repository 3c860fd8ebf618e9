package com.borland.jbuilder;

/**
 * Holder of this package's positional string table.
 */
public class StringTable {
  private static ResTable table = new ResTable();

  public static String getString(int index) {
    return table.getString(index);
  }
}
