/*
 * Gallery action whose constructor hands texts, mnemonic, icons and gallery flag to WizardAction;
 * createWizard returns a new DialogWizard on each call.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.primetime.wizard.Wizard;
import com.borland.primetime.wizard.WizardAction;

import javax.swing.Icon;

/**
 * The gallery item that runs the Dialog wizard.
 */
class DialogWizardAction extends WizardAction {
  DialogWizardAction(String shortText, char mnemonic, String longText, Icon icon, Icon bigIcon, boolean isGalleryAction) {
    super(shortText, mnemonic, longText, icon, bigIcon, isGalleryAction);
  }

  protected Wizard createWizard() {
    return new DialogWizard();
  }
}
