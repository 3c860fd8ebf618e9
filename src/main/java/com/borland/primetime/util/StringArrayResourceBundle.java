package com.borland.primetime.util;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * A resource bundle whose entries are addressed by position: the key of an entry is its index in
 * <code>strings</code>, written in decimal.
 */
public abstract class StringArrayResourceBundle extends ResourceBundle {
  protected String[] strings;

  protected Object handleGetObject(String key) {
    try {
      int index = Integer.parseInt(key);
      return index >= 0 && index < strings.length ? strings[index] : null;
    }
    catch (NumberFormatException ex) {
      return null;
    }
  }

  public Enumeration getKeys() {
    java.util.Vector keys = new java.util.Vector();
    for (int i = 0; i < strings.length; i++) {
      keys.add(String.valueOf(i));
    }
    return keys.elements();
  }

  /**
   * Returns the entry at <code>index</code>.
   */
  public String getString(int index) {
    return strings[index];
  }
}
