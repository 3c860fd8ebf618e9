package com.borland.primetime.editor;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * The one style context all editors share: the default style sets the editor font, and the
 * scanner's token styles inherit from it, so changing the default changes every editor.
 */
public class MasterStyleContext extends StyleContext {
  public static final String PLAIN = "plain";
  public static final String WHITESPACE = "whitespace";

  public MasterStyleContext() {
    Style base = getStyle(DEFAULT_STYLE);
    StyleConstants.setFontFamily(base, "Monospaced");
    StyleConstants.setFontSize(base, 12);
    addStyle(PLAIN, base);
    addStyle(WHITESPACE, base);
  }
}
