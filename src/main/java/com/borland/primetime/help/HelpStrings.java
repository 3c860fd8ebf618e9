package com.borland.primetime.help;

/** Holder of this package's positional string table. */
class HelpStrings {
  private static ResTable table = new ResTable();

  static String get(int index) {
    return table.getString(index);
  }
}
