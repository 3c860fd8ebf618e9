package com.borland.jbuilder.cmt.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shift+Ctrl+Tab in the SQL text area: moves the focus back to the previous component.
 */
class ShiftCtrlTabAction implements ActionListener {
  QueryDescriptorEditor editor;

  ShiftCtrlTabAction(QueryDescriptorEditor editor) {
    this.editor = editor;
  }

  public void actionPerformed(ActionEvent e) {
    editor.queryTextArea.transferFocusBackward();
  }
}
