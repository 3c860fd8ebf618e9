package com.borland.primetime.viewer;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Sends each edit of the text to the buffer. Line marks and styles (change events) stay out of it.
 */
class TextNodeViewer_documentListener implements DocumentListener {
  private final TextNodeViewer viewer;

  TextNodeViewer_documentListener(TextNodeViewer viewer) {
    this.viewer = viewer;
  }

  public void insertUpdate(DocumentEvent e) {
    viewer.store();
  }

  public void removeUpdate(DocumentEvent e) {
    viewer.store();
  }

  public void changedUpdate(DocumentEvent e) {
  }
}
