package com.borland.jbuilder.ide;

/**
 * Holder of this package's positional string table.
 */
public class ResourceStrings {
  private static ResTable table = new ResTable();

  public static String get(int index) {
    return table.getString(index);
  }
}
