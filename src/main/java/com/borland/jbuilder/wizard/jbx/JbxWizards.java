/*
 * Holds the icons and actions for the class, JavaBean, dialog, frame, panel and interface wizards,
 * all built once in a static initializer. initOpenTool registers the wizard actions with
 * WizardManager when the open tool is loaded. Icons are loaded before the actions that use them.
 * ICON_BLANK is set by its field initializer, which runs before the static block because it
 * appears earlier in the class.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.ide.BrowserIcons;
import com.borland.primetime.util.ImageLoader;
import com.borland.primetime.wizard.WizardAction;
import com.borland.primetime.wizard.WizardManager;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JbxWizards {

  public static WizardAction WIZARD_NewInterface;

  public static WizardAction WIZARD_NewPanel;

  public static WizardAction WIZARD_NewFrame;

  public static WizardAction WIZARD_NewDialog;

  public static WizardAction WIZARD_NewClass;

  /**
   * ACTION_NewClass is an UpdateAction rather than a WizardAction, and initOpenTool does not pass
   * it to registerWizardAction.
   */
  public static UpdateAction ACTION_NewClass;

  public static WizardAction WIZARD_NewJavaBean;

  // Types of icons to use in wizard UI

  public static final Icon ICON_DIALOGWIZARD;

  public static final Icon ICON_JAVABEANWIZARD;

  public static final Icon ICON_INTERFACEWIZARD;

  public static final Icon ICON_PANELWIZARD;

  public static final Icon ICON_CLASSWIZARD;

  public static final Icon ICON_FRAMEWIZARD;

  public static final Icon ICON_BLANK = BrowserIcons.ICON_BLANK;

  static {
    // Each image is loaded relative to JbxWizards. The dialog, frame and interface images are the
    // same files those wizards load in initializeOptions.
    ICON_FRAMEWIZARD = new ImageIcon(ImageLoader.loadFromResource("FrameWizard.gif", JbxWizards.class));

    ICON_CLASSWIZARD = new ImageIcon(ImageLoader.loadFromResource("ClassWizard.gif", JbxWizards.class));

    ICON_PANELWIZARD = new ImageIcon(ImageLoader.loadFromResource("PanelWizard.gif", JbxWizards.class));

    ICON_INTERFACEWIZARD = new ImageIcon(ImageLoader.loadFromResource("InterfaceWizard.gif", JbxWizards.class));

    ICON_JAVABEANWIZARD = new ImageIcon(ImageLoader.loadFromResource("BeanWizard.gif", JbxWizards.class));

    ICON_DIALOGWIZARD = new ImageIcon(ImageLoader.loadFromResource("DialogWizard.gif", JbxWizards.class));

    // Each wizard action receives three resource strings, the middle one reduced to its first
    // character, followed by ICON_BLANK, the wizard's own icon and true.
    WIZARD_NewJavaBean = new JavaBeanWizardAction(ResourceStrings.getString(90),
                                                  ResourceStrings.getString(94).charAt(0),
                                                  ResourceStrings.getString(92), ICON_BLANK, ICON_JAVABEANWIZARD, true);

    // The new-class action gets BrowserIcons.ICON_OBJECTS instead of a blank-and-wizard icon pair.
    ACTION_NewClass = new NewClassAction(ResourceStrings.getString(98),
                                         ResourceStrings.getString(100).charAt(0),
                                         ResourceStrings.getString(99), BrowserIcons.ICON_OBJECTS);

    WIZARD_NewClass = new ClassWizardAction(ResourceStrings.getString(101),
                                            ResourceStrings.getString(103).charAt(0),
                                            ResourceStrings.getString(102), ICON_BLANK, ICON_CLASSWIZARD,
                                            true);

    WIZARD_NewDialog = new DialogWizardAction(ResourceStrings.getString(43),
                                              ResourceStrings.getString(47).charAt(0),
                                              ResourceStrings.getString(45), ICON_BLANK,
                                              ICON_DIALOGWIZARD, true);

    WIZARD_NewFrame = new FrameWizardAction(ResourceStrings.getString(104),
                                            ResourceStrings.getString(106).charAt(0),
                                            ResourceStrings.getString(105), ICON_BLANK, ICON_FRAMEWIZARD,
                                            true);

    WIZARD_NewPanel = new PanelWizardAction(ResourceStrings.getString(107),
                                            ResourceStrings.getString(109).charAt(0),
                                            ResourceStrings.getString(108), ICON_BLANK, ICON_PANELWIZARD,
                                            true);

    WIZARD_NewInterface = new InterfaceWizardAction(ResourceStrings.getString(80),
                                                    ResourceStrings.getString(84).charAt(0),
                                                    ResourceStrings.getString(82), ICON_BLANK,
                                                    ICON_INTERFACEWIZARD, true);

  }

  /**
   * Called when Open Tool is loaded
   */
  public static void initOpenTool(byte major, byte minor) {
    // Six wizard actions are registered here. The major and minor arguments are not read.
    WizardManager.registerWizardAction(WIZARD_NewClass);
    WizardManager.registerWizardAction(WIZARD_NewJavaBean);
    WizardManager.registerWizardAction(WIZARD_NewDialog);
    WizardManager.registerWizardAction(WIZARD_NewFrame);
    WizardManager.registerWizardAction(WIZARD_NewPanel);
    WizardManager.registerWizardAction(WIZARD_NewInterface);
  }
}
