package com.borland.jbuilder.designer;

/**
 * Settings of the UI designer.
 */
public class DesignerPropertyGroup {
  /** Whether a query editor puts the SQL text in a resource bundle. */
  public static final DesignerSetting PREFERRED_RESOURCE_STATE = new DesignerSetting(false);
}
