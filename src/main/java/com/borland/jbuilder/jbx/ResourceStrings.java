package com.borland.jbuilder.jbx;

/**
 * Holder of this package's positional string table.
 */
class ResourceStrings {
  private static ResTable table = new ResTable();

  static String getString(int index) {
    return table.getString(index);
  }
}
