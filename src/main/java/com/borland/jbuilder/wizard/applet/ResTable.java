/*
 * Applet wizard texts held by position; the blank entries keep every later text at the index
 * callers use, so adding or removing any entry, blank or not, shifts all that follow.
 */
package com.borland.jbuilder.wizard.applet;

import com.borland.primetime.util.StringArrayResourceBundle;

/**
 * Texts of the applet wizard, by position.
 */
public class ResTable extends StringArrayResourceBundle {
  public ResTable() {
    this.strings = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "HTML page", "", "", "", "", "HTML Test Page", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "Choose whether to generate an HTML page that runs the applet. ", "The values below become the attributes of its APPLET tag.", "Align:", "Codebase:", "Generate HTML page", "Height:", "Name:", "Title:", "Width:", "HSpace:", "VSpace:"};
  }
}
