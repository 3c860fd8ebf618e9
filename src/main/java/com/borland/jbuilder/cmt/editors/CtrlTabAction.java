package com.borland.jbuilder.cmt.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ctrl+Tab in the SQL text area: moves the focus on to the next component.
 */
class CtrlTabAction implements ActionListener {
  QueryDescriptorEditor editor;

  CtrlTabAction(QueryDescriptorEditor editor) {
    this.editor = editor;
  }

  public void actionPerformed(ActionEvent e) {
    editor.queryTextArea.transferFocus();
  }
}
