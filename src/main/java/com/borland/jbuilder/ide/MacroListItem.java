package com.borland.jbuilder.ide;

/**
 * A macro of the tool dialog's list: its name (as "$FileName") and description.
 */
class MacroListItem {
  private String name;
  private String description;

  MacroListItem(String name, String description) {
    this.name = name;
    this.description = description;
  }

  String getName() {
    return name;
  }

  /** The macro's value for the active project and node now. */
  String getValue() {
    return new MacroExpander("(" + name + ")").toString();
  }

  public String toString() {
    return name + " - " + description;
  }
}
