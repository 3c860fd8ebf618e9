/*
 * Supplies this package's texts by position from one string array, so a caller's index picks the
 * entry at that place and inserting an entry shifts every later index.
 */
package com.borland.jbuilder.node;

import com.borland.primetime.util.StringArrayResourceBundle;

public class ResTable extends StringArrayResourceBundle
{
  public ResTable()
  {
    strings = new String[] {
      /*0000: */"Project",
      /*0001: */"Java source",
      /*0002: */"Text",
      /*0003: */"Paths",
      /*0004: */"Source path:",
      /*0005: */"Output path:",
      /*0006: */"Libraries:",
      /*0007: */"Separate entries with ';'. Relative entries start at the project folder.",
    };
  }
}
