package com.borland.jbuilder.ide;

import com.borland.jbuilder.JBuilderHelp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The tool options dialog's "Help" button: shows the help of the tool options.
 */
class ToolOptionsHelpListener implements ActionListener {
  final CommandLineToolManagerDialog dialog;

  ToolOptionsHelpListener(CommandLineToolManagerDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    JBuilderHelp.TOPIC_DToolOptions.show(dialog);
  }
}
