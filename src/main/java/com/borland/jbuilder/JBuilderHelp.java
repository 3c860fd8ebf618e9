/*
 * Holds shared HelpTopic constants, each built once when the class loads from its name string, so
 * callers pass the same object around instead of making topics themselves. The Help menu actions
 * in this package each hand one of these constants to HelpTopicAction, whose actionPerformed calls
 * show on it with the browser.
 */
package com.borland.jbuilder;

import com.borland.primetime.help.HelpTopic;

/**
 * The help topics of the tools; each is an anchor of the help page of com.borland.primetime.help.
 */
public class JBuilderHelp {
  /**
   * The string given to HelpTopic names the topic, so renaming a constant leaves the topic the
   * same, while changing its string changes which topic it refers to.
   */
  public static final HelpTopic TOPIC_DNewFrame = new HelpTopic("DNewFrame");
  public static final HelpTopic TOPIC_DNewDialog = new HelpTopic("DNewDialog");
  public static final HelpTopic TOPIC_DNewInterface = new HelpTopic("DNewInterface");
  public static final HelpTopic TOPIC_WApplication = new HelpTopic("WApplication");
  public static final HelpTopic TOPIC_WApplicationPage2 = new HelpTopic("WApplicationPage2");
  public static final HelpTopic TOPIC_WBeanInsight = new HelpTopic("WBeanInsight");
  public static final HelpTopic TOPIC_DImportEventSet = new HelpTopic("DImportEventSet");
  public static final HelpTopic TOPIC_DNewEvent = new HelpTopic("DNewEvent");
  public static final HelpTopic TOPIC_DNewPropertyEditor = new HelpTopic("DNewPropertyEditor");
  public static final HelpTopic TOPIC_DImportPropertyEditor = new HelpTopic("DImportPropertyEditor");
  public static final HelpTopic TOPIC_DNewProperty = new HelpTopic("DNewProperty");
  public static final HelpTopic TOPIC_DPackageBrowser = new HelpTopic("DPackageBrowser");
  public static final HelpTopic TOPIC_DToolOptions = new HelpTopic("DToolOptions");
  public static final HelpTopic TOPIC_DPropsRunJSP = new HelpTopic("DPropsRunJSP");
  /**
   * From here to TOPIC_HomePage, each topic is passed by exactly one Help...Action class of this
   * package to HelpTopicAction, for example TOPIC_Environment by HelpJBuilderEnvironmentAction.
   */
  public static final HelpTopic TOPIC_Environment = new HelpTopic("Environment");
  public static final HelpTopic TOPIC_KeyboardMappings = new HelpTopic("KeyboardMappings");
  public static final HelpTopic TOPIC_HintsAndTips = new HelpTopic("HintsAndTips");
  public static final HelpTopic TOPIC_JavaReference = new HelpTopic("JavaReference");
  public static final HelpTopic TOPIC_SwingReference = new HelpTopic("SwingReference");
  public static final HelpTopic TOPIC_DataExpressReference = new HelpTopic("DataExpressReference");
  public static final HelpTopic TOPIC_dbSwingReference = new HelpTopic("dbSwingReference");
  public static final HelpTopic TOPIC_BeansExpress = new HelpTopic("BeansExpress");
  public static final HelpTopic TOPIC_HomePage = new HelpTopic("HomePage");
}
