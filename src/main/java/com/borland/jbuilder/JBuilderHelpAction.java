/*
 * Publishes the help-menu browser actions as public static final fields. One is initialized at its
 * declaration, and the rest are declared blank and assigned once in the static initializer. Each
 * is built from three StringTable entries: a label, a mnemonic taken as the first character of the
 * second entry, and a description. Two of them also get the same help icon. All fields are set
 * once class initialization completes.
 */
package com.borland.jbuilder;

import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.BrowserIcons;

public class JBuilderHelpAction
{
  public static final BrowserAction ACTION_HelpBeansExpress;
  public static final BrowserAction ACTION_HelpdbSwingReference;
  public static final BrowserAction ACTION_HelpDataExpressReference;
  public static final BrowserAction ACTION_HelpSwingReference;
  public static final BrowserAction ACTION_HelpJavaReference;
  public static final BrowserAction ACTION_HelpWelcomeProject;
  public static final BrowserAction ACTION_HelpJBuilderHomePage;
  public static final BrowserAction ACTION_HelpBorlandOnline;
  public static final BrowserAction ACTION_HelpJBuilderHintsAndTips;

  /**
   * Field initializers and static blocks run in source order, so this action exists before the
   * static block below runs.
   */
  public static final BrowserAction ACTION_HelpJBuilderEnvironment = new HelpJBuilderEnvironmentAction(
      StringTable.getString(49),
      StringTable.getString(51).charAt(0),
      StringTable.getString(50));

  public static final BrowserAction ACTION_HelpJBuilderKeyboardMappings;

  /**
   * The assignments run in the reverse of the declaration order. Because every field is final and
   * blank, each must be assigned exactly once here or compilation fails.
   */
  static
  {
    ACTION_HelpJBuilderKeyboardMappings
        = new HelpKeyboardMappingsAction(
        StringTable.getString(61),
        StringTable.getString(63).charAt(0),
        StringTable.getString(62));

    ACTION_HelpJBuilderHintsAndTips
        = new HelpHintsAndTipsAction(
        StringTable.getString(52),
        StringTable.getString(54).charAt(0),
        StringTable.getString(53));

    // This action and the next share the same icon constant; the other help actions get no icon.
    ACTION_HelpBorlandOnline
        = new HelpBorlandOnlineAction(
        StringTable.getString(43),
        StringTable.getString(45).charAt(0),
        StringTable.getString(44),
        BrowserIcons.ICON_HELPBORLANDONLINE);

    ACTION_HelpJBuilderHomePage
        = new HelpJBuilderHomePageAction(
        StringTable.getString(55),
        StringTable.getString(57).charAt(0),
        StringTable.getString(56),
        BrowserIcons.ICON_HELPBORLANDONLINE);

    ACTION_HelpWelcomeProject
        = new OpenWelcomeProjectAction(
        StringTable.getString(69),
        StringTable.getString(71).charAt(0),
        StringTable.getString(70));

    ACTION_HelpJavaReference
        = new HelpJavaReferenceAction(
        StringTable.getString(58),
        StringTable.getString(60).charAt(0),
        StringTable.getString(59));

    ACTION_HelpSwingReference
        = new HelpSwingReferenceAction(
        StringTable.getString(66),
        StringTable.getString(68).charAt(0),
        StringTable.getString(67));

    ACTION_HelpDataExpressReference
        = new HelpDataExpressReferenceAction(
        StringTable.getString(46),
        StringTable.getString(48).charAt(0),
        StringTable.getString(47));

    ACTION_HelpdbSwingReference
        = new HelpdbSwingReferenceAction(
        StringTable.getString(72),
        StringTable.getString(74).charAt(0),
        StringTable.getString(73));

    ACTION_HelpBeansExpress
        = new HelpBeansExpressAction(
        StringTable.getString(40),
        StringTable.getString(42).charAt(0),
        StringTable.getString(41));
  }
}
