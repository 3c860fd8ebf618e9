/*
 * Positional strings of the help package, read by index through HelpStrings; the first character
 * of entries 2 and 5 gives the help actions' mnemonics.
 */
package com.borland.primetime.help;

import com.borland.primetime.util.StringArrayResourceBundle;

public class ResTable extends StringArrayResourceBundle {
  public ResTable() {
    strings = new String[] {
      /*000*/ "Help Topics",
      /*001*/ "Show the contents of the help",
      /*002*/ "H",
      /*003*/ "Context Help",
      /*004*/ "Show help on the focused window",
      /*005*/ "C",
      /*006*/ "Help",
    };
  }
}
