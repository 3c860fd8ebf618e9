package com.borland.primetime.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/** The Escape or F1 key of a DefaultDialog: presses its cancel or help button when enabled. */
class DefaultDialogButtonAction extends AbstractAction {
  DefaultDialog dialog;
  boolean help;

  DefaultDialogButtonAction(DefaultDialog dialog, boolean help) {
    this.dialog = dialog;
    this.help = help;
  }

  public void actionPerformed(ActionEvent e) {
    JButton button = help ? dialog.getHelpButton() : dialog.getCancelButton();
    if (button != null && button.isShowing() && button.isEnabled())
      button.doClick();
  }
}
