/*
 * Runs the dialog's onCancel when the window is closed from its frame, just as the Cancel button
 * does.
 */
package com.borland.primetime.wizard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WizardDialog_WindowCloseListener extends WindowAdapter {
  WizardDialog adaptee;

  WizardDialog_WindowCloseListener(WizardDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e) {
    adaptee.onCancel();
  }
}
