package com.borland.jbuilder.ide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter, Escape and F1 typed in the class combo of the package browser press its OK, Cancel and
 * Help buttons, as in its tree.
 */
class ClassComboKeyListener extends KeyAdapter {
  final PackageBrowserDialog dialog;

  ClassComboKeyListener(PackageBrowserDialog dialog) {
    this.dialog = dialog;
  }

  public void keyPressed(KeyEvent e) {
    dialog.keyPressed(e);
  }
}
