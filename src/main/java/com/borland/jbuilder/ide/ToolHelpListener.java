package com.borland.jbuilder.ide;

import com.borland.jbuilder.JBuilderHelp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The tool dialog's "Help" button: shows the help of the tool options.
 */
class ToolHelpListener implements ActionListener {
  final CommandLineToolDialog dialog;

  ToolHelpListener(CommandLineToolDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    JBuilderHelp.TOPIC_DToolOptions.show(dialog);
  }
}
