package com.borland.jbuilder.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The tool options dialog's "Close" button: closes the dialog.
 */
class CloseToolOptionsListener implements ActionListener {
  final CommandLineToolManagerDialog dialog;

  CloseToolOptionsListener(CommandLineToolManagerDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.dispose();
  }
}
