package com.borland.jbuilder.designer;

/**
 * A yes/no setting of the UI designer.
 */
public class DesignerSetting {
  boolean value;

  DesignerSetting(boolean value) {
    this.value = value;
  }

  public boolean getBoolean() {
    return value;
  }
}
