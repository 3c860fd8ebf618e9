package com.borland.jbuilder.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Insert" button of the tool dialog: the selected macro goes into the parameters.
 */
class InsertMacroListener implements ActionListener {
  final CommandLineToolDialog dialog;

  InsertMacroListener(CommandLineToolDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.insertMacro();
  }
}
