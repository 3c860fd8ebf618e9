/*
 * Forwards each Finish button press to WizardDialog.onFinish; the adapter holds only the dialog it
 * was built for.
 */
package com.borland.primetime.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WizardDialog_finishButton_actionAdapter implements ActionListener {
  WizardDialog adaptee;

  WizardDialog_finishButton_actionAdapter(WizardDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.onFinish();
  }
}
