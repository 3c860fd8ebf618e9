package com.borland.jbuilder.cmt.editors;

/**
 * Holder of this package's positional string table.
 */
class Messages {
  private static ResTable table = new ResTable();

  static String getString(int index) {
    return table.getString(index);
  }

  static String get(int index) {
    return table.getString(index);
  }
}
