/*
 * Holds the wizard's text as one ordered array: button and group labels, some followed by a single
 * letter, plus title and message patterns with numbered placeholders.
 */
package com.borland.primetime.wizard;

import com.borland.primetime.util.StringArrayResourceBundle;

public class ResTable extends StringArrayResourceBundle{
  public ResTable(){
    strings = new String[] {
      "< Back",
      "B",
      "Cancel",
      "Finish",
      "F",
      "Help",
      "H",
      "New",
      "New file gallery",
      "w",
      "Next >",
      "N",
      "OK",
      "Current step index is {0}.  Cannot set total steps to {1}.",
      "{0} Wizard not implemented.",
      "{0} - Step {1} of {2}",
      "Wizards",
      "z"
    };
  }
}
