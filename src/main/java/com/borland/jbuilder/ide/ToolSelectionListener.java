package com.borland.jbuilder.ide;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the buttons labelled Edit and Delete of the tool options dialog while a tool is selected.
 */
class ToolSelectionListener implements ListSelectionListener {
  final CommandLineToolManagerDialog dialog;

  ToolSelectionListener(CommandLineToolManagerDialog dialog) {
    this.dialog = dialog;
  }

  public void valueChanged(ListSelectionEvent e) {
    boolean selected = CommandLineToolManagerDialog.getToolList().getSelectedValue() != null;
    dialog.deleteButton.setEnabled(selected);
    dialog.editButton.setEnabled(selected);
  }
}
