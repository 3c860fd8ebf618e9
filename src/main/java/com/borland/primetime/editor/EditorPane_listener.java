package com.borland.primetime.editor;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Lays the pane out again when its text changes (the view does not tell it when a line grows),
 * and drops the go-to-line highlight when the caret leaves that line.
 */
class EditorPane_listener implements DocumentListener, CaretListener {
  private final EditorPane pane;

  EditorPane_listener(EditorPane pane) {
    this.pane = pane;
  }

  public void insertUpdate(DocumentEvent e) {
    pane.revalidate();
  }

  public void removeUpdate(DocumentEvent e) {
    pane.revalidate();
  }

  public void changedUpdate(DocumentEvent e) {
  }

  public void caretUpdate(CaretEvent e) {
    pane.clearHighlight(pane.getDocument().getDefaultRootElement().getElementIndex(e.getDot()));
  }
}
