// Small stand-in replacing the maker's separate component library: where a pane sits in a split
// layout (the component it splits, the side it takes, and the share of space it gets).
package com.borland.jbcl.layout;

public class PaneConstraints {
  public String name;
  public String splitComponentName;
  public String position;
  public float proportion;

  public PaneConstraints() {
  }

  public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
    this.name = name;
    this.splitComponentName = splitComponentName;
    this.position = position;
    this.proportion = proportion;
  }
}
