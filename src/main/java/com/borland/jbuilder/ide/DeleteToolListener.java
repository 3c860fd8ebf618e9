/*
 * Takes the tool selected in the options dialog's static tool list and asks a yes/no question
 * whose message formats the tool's title into a resource string. If the answer is Yes, it deletes
 * the tool from the manager and then from the list model.
 */
package com.borland.jbuilder.ide;

import com.borland.primetime.util.Strings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * The tool options dialog's "Delete" button: removes the selected tool after asking.
 */
class DeleteToolListener implements ActionListener {
  final CommandLineToolManagerDialog dialog;

  DeleteToolListener(CommandLineToolManagerDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    CommandLineTool tool = (CommandLineTool) CommandLineToolManagerDialog.getToolList().getSelectedValue();
    // Nothing happens when no tool is selected or the answer is anything but Yes.
    if (tool != null && JOptionPane.showConfirmDialog(dialog, Strings.format(ResourceStrings.get(60), tool.getTitle()),
        ResourceStrings.get(56), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
      CommandLineToolManager.deleteTool(tool);
      ((ToolListModel) CommandLineToolManagerDialog.getToolList().getModel()).remove(tool);
    }
  }
}
