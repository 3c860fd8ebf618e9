package com.borland.primetime.editor;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Views the whole document, line by line, with one EditorView.
 */
public class TextViewFactory implements ViewFactory {
  public View create(Element elem) {
    return new EditorView(elem);
  }
}
