package com.borland.jbuilder.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Add..." button of the tool options dialog: a new tool in the single-tool dialog.
 */
class AddToolListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    CommandLineToolManager.showSingleToolDialog(null);
  }
}
