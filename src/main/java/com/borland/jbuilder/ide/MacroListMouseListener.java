package com.borland.jbuilder.ide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a macro of the tool dialog inserts it into the parameters.
 */
class MacroListMouseListener extends MouseAdapter {
  final CommandLineToolDialog dialog;

  MacroListMouseListener(CommandLineToolDialog dialog) {
    this.dialog = dialog;
  }

  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2)
      dialog.insertMacro();
  }
}
