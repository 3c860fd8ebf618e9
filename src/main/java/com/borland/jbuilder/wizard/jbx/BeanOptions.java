package com.borland.jbuilder.wizard.jbx;

import java.awt.Image;

import javax.swing.JComponent;

/**
 * What a class wizard shows on its page: the default class name's root (e.g. "Frame" gives
 * "Frame1"), the class name label, an optional group of extra options, the large image, the page
 * title and instructions, and whether the page offers "Allow only JavaBeans".
 */
public class BeanOptions {
  public String rootName;
  public String nameLabel;
  public JComponent optionsGroup;
  public Image wizardImage;
  public String pageTitle;
  public String instructions;
  public boolean allowBeansOnlyState = true;
}
