/*
 * Looks up the wizard package's strings by position in a shared ResTable.
 */
package com.borland.primetime.wizard;

class WizardStrings {
  private static ResTable table = new ResTable();

  static String get(int index) {
    return table.getString(index);
  }
}
