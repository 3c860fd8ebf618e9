package com.borland.jbuilder.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The tool options dialog's "Edit" button: the selected tool in the single-tool dialog.
 */
class EditToolListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    Object tool = CommandLineToolManagerDialog.getToolList().getSelectedValue();
    if (tool != null)
      CommandLineToolManager.showSingleToolDialog((CommandLineTool) tool);
  }
}
