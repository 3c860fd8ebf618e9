/*
 * Names the properties of a JSP run configuration, each a RunProperty keyed by the string it is
 * given, and hands out the page that edits them. RunPropertyPage finds createPropertyPage by
 * reflection, looking up a static method taking (JBProject, Map), so that name and signature must
 * stay as they are.
 */
package com.borland.jbuilder.runtime;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.runtime.RunProperty;

import java.util.Map;

/**
 * The runner of JSP run configurations, with the properties such a configuration holds.
 */
public class JspRunner {
  public static final RunProperty JSPFILE = new RunProperty("JspFile");
  public static final RunProperty PORTNO = new RunProperty("Port");
  public static final RunProperty HOST = new RunProperty("Host");
  public static final RunProperty DOCBASE = new RunProperty("DocBase");
  public static final RunProperty ECHOHTTP = new RunProperty("EchoHttp");
  public static final RunProperty SEARCHPORT = new RunProperty("SearchPort");
  public static final RunProperty KEEPGENERATED = new RunProperty("KeepGenerated");
  public static final RunProperty QUERYSTRING = new RunProperty("QueryString");
  /**
   * The very RunProperty of ApplicationRunner, so JSP and application configurations keep VM
   * parameters under the same "VmParameters" key and JavaRuntimePropertyPage reads and writes it
   * for both.
   */
  public static final RunProperty VM_PARAMETERS = ApplicationRunner.VM_PARAMETERS;

  public static PropertyPage createPropertyPage(JBProject project, Map propertyMap) {
    return new JspPropertyPage(project, propertyMap);
  }
}
