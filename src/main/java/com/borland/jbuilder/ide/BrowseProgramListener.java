/*
 * Opens a file chooser that starts at the program field's current text and, only when the user
 * approves, writes the chosen file's absolute path back into that field.
 */
package com.borland.jbuilder.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * The tool dialog's "Browse..." button: picks the program file.
 */
class BrowseProgramListener implements ActionListener {
  final CommandLineToolDialog dialog;

  BrowseProgramListener(CommandLineToolDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser(dialog.programField.getText());
    // Cancelling or an error leaves the field unchanged.
    if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION)
      dialog.programField.setText(chooser.getSelectedFile().getAbsolutePath());
  }
}
