/*
 * Applies the command-line tool dialog's fields when its save action fires. With a non-empty title
 * and program, the title, program, params and service flag are copied onto the dialog's tool. A
 * new tool is then added to CommandLineToolManager and to the manager dialog's list model; a tool
 * being edited is updated in both and saved. The dialog is then disposed. If the title or program
 * is empty, the dialog stays open and an error message is shown.
 */
package com.borland.jbuilder.ide;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class CommandLineToolSaveListener
    implements ActionListener
{
  final CommandLineToolDialog dialog;

  CommandLineToolSaveListener(CommandLineToolDialog dialog)
  {
    super();
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event)
  {
    // Only the title and program are required, and params may be empty. The checks use raw length,
    // so a title of spaces passes.
    if ((dialog.titleField.getText().length() != 0) &&
        (dialog.programField.getText().length() != 0))
    {
      CommandLineToolDialog.getTool(dialog).
          setTitle(dialog.titleField.getText());
      CommandLineToolDialog.getTool(dialog).
          setProgram(dialog.programField.getText());
      CommandLineToolDialog.getTool(dialog).
          setParams(dialog.paramsField.getText());
      CommandLineToolDialog.getTool(dialog).
          setService(dialog.serviceCheckBox.isSelected());
      // A new tool goes through addTool, while the editing branch updates the entry that already
      // exists.
      if (!CommandLineToolDialog.isEditing(dialog))
      {
        CommandLineToolManager.addTool(CommandLineToolDialog.getTool(dialog),
                               true);
        ToolListModel toolListModel =
            (ToolListModel)CommandLineToolManagerDialog.getToolList().
            getModel();
        // The list is refreshed only when it has a model. The tool has already been added to the
        // manager either way.
        if (toolListModel != null)
        {
          toolListModel.add(CommandLineToolDialog.getTool(dialog));
        }
      }
      else
      {
        // The manager entry and the list row are both updated before the manager is saved
        // explicitly.
        CommandLineToolManager.updateTool(CommandLineToolDialog.getTool(dialog));
        ( (ToolListModel)CommandLineToolManagerDialog.getToolList().getModel()).
            update(CommandLineToolDialog.getTool(dialog));
        CommandLineToolManager.save();
      }
      dialog.dispose();
    }
    else
    {
      // The message is parented to the component that fired the event, so that source must be a
      // Component.
      JOptionPane.showMessageDialog( (Component)event.getSource(),
                                     ResourceStrings.get(35),
                                     ResourceStrings.get(36),
                                     JOptionPane.ERROR_MESSAGE);
    }
  }
}
