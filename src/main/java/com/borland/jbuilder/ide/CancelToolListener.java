package com.borland.jbuilder.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The tool dialog's "Cancel" button: closes the dialog and keeps the tool as it was.
 */
class CancelToolListener implements ActionListener {
  final CommandLineToolDialog dialog;

  CancelToolListener(CommandLineToolDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.dispose();
  }
}
