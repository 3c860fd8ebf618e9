package com.borland.jbuilder.runtime;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.runtime.RunProperty;

import java.util.Map;

/**
 * The runner of Java applications: CLASS is the main class a run configuration starts.
 */
public class ApplicationRunner {
  public static final RunProperty CLASS = new RunProperty("ClassName");
  public static final RunProperty VM_PARAMETERS = new RunProperty("VmParameters");

  public static PropertyPage createPropertyPage(JBProject project, Map propertyMap) {
    return new JavaRuntimePropertyPage(project, propertyMap);
  }
}
