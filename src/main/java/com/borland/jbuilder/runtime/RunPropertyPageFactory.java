/*
 * Registers a property page factory, titled with entry 73 of this package's string table, that
 * gives a RunPropertyPage to JBProject topics and null to any other topic.
 */
package com.borland.jbuilder.runtime;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.properties.PropertyPageFactory;

/**
 * Gives a project's property dialog its run page.
 */
public class RunPropertyPageFactory extends PropertyPageFactory {
  public static void initOpenTool(byte majorVersion, byte minorVersion) {
    PropertyManager.registerPropertyPageFactory(new RunPropertyPageFactory());
  }

  RunPropertyPageFactory() {
    super(ResourceStrings.getString(73));
  }

  public PropertyPage createPropertyPage(Object topic) {
    return topic instanceof JBProject ? new RunPropertyPage((JBProject) topic) : null;
  }
}
