package com.borland.primetime.ide;

/**
 * Holder of the IDE window's positional string table.
 */
public class Messages {
  private static ResTable table = new ResTable();

  public static String get(int index) {
    return table.getString(index);
  }

  public static String getString(int index) {
    return table.getString(index);
  }
}
