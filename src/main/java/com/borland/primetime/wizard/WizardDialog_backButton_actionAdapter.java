/*
 * Forwards each Back button press to WizardDialog.onBack; the adapter keeps no state beyond its
 * dialog.
 */
package com.borland.primetime.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WizardDialog_backButton_actionAdapter implements ActionListener {
  WizardDialog adaptee;

  WizardDialog_backButton_actionAdapter(WizardDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.onBack();
  }
}
