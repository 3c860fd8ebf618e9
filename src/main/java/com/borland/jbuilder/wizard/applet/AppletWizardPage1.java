package com.borland.jbuilder.wizard.applet;

import com.borland.primetime.util.ImageLoader;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The applet wizard's first page; the tree uses only its large icon.
 */
public class AppletWizardPage1 {
  public static final Icon ICON_APPLETWIZARD = new ImageIcon(ImageLoader.loadFromResource("AppletWizard.gif", AppletWizardPage1.class));
}
