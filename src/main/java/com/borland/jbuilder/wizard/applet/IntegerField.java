package com.borland.jbuilder.wizard.applet;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes digits only: other characters typed or pasted are dropped.
 */
public class IntegerField extends JTextField {
  public IntegerField(String text) {
    super(new PlainDocument() {
      public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        if (str != null)
          super.insertString(offset, str.replaceAll("[^0-9]", ""), a);
      }
    }, text, 0);
  }
}
