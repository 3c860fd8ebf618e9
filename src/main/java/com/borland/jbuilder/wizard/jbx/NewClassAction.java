/*
 * Menu action whose actionPerformed passes the browser to invokeWizard of
 * JbxWizards.WIZARD_NewClass; the constructor only forwards texts, mnemonic and icon.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;

import javax.swing.Icon;

/**
 * File | New Class: runs the Class wizard.
 */
class NewClassAction extends BrowserAction {
  NewClassAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    JbxWizards.WIZARD_NewClass.invokeWizard(browser);
  }
}
