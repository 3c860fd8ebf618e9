package com.borland.primetime.editor;

import java.awt.Font;

import javax.swing.text.AttributeSet;
import javax.swing.text.Style;

/**
 * Maps the scanner's token numbers to styles of the master style context, and styles to fonts.
 */
public class BasicStyleMap {
  protected Style[] styles;

  public BasicStyleMap() {
    this(new String[] {MasterStyleContext.PLAIN, MasterStyleContext.WHITESPACE});
  }

  /**
   * names[i] is the style name of token i.
   */
  public BasicStyleMap(String[] names) {
    styles = new Style[names.length];
    for (int i = 0; i < names.length; i++)
      styles[i] = EditorManager.getStyleContext().getStyle(names[i]);
  }

  public Style getStyle(int token) {
    return styles[token];
  }

  public Font getFont(AttributeSet attributes) {
    return EditorManager.getStyleContext().getFont(attributes);
  }
}
