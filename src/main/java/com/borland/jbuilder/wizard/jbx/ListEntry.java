package com.borland.jbuilder.wizard.jbx;

/**
 * A line of a BeanInsight result list. Kind 0 is plain, 1 a failed check (shown red), 3 a
 * heading (shown bold).
 */
class ListEntry {
  String text;
  int kind;

  ListEntry(String text, int kind) {
    this.text = text;
    this.kind = kind;
  }

  public String toString() {
    return text;
  }
}
