package com.borland.jbuilder.cmt.editors;

import java.beans.PropertyEditorSupport;

/**
 * Editor for a mnemonic key code, shown and typed as its character; 0 (no mnemonic) is empty.
 */
public class MnemonicEditor extends PropertyEditorSupport {

  int keyCode() {
    return getValue() == null ? 0 : ((Number)getValue()).intValue();
  }

  public String getAsText() {
    return keyCode() == 0 ? "" : String.valueOf((char)keyCode());
  }

  /** The first character, as the upper-case key code Swing uses for letters. */
  public void setAsText(String text) {
    String key = text.trim();
    setValue(new Integer(key.length() == 0 ? 0 : Character.toUpperCase(key.charAt(0))));
  }

  public String getJavaInitializationString() {
    char c = (char)keyCode();
    return keyCode() == 0 ? "0" : c == '\'' || c == '\\' ? "'\\" + c + "'" : "'" + c + "'";
  }
}
