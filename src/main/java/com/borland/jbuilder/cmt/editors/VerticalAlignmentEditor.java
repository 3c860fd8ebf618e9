/*
 * Offers three vertical choices to an integer tag editor, giving each SwingConstants value a label
 * from the message table and the source text written for it.
 */
package com.borland.jbuilder.cmt.editors;

import javax.swing.SwingConstants;

/**
 * Editor for a vertical alignment or text position.
 */
public class VerticalAlignmentEditor extends IntegerTagEditor {

  public VerticalAlignmentEditor() {
    // The three arrays are parallel, so entry i of each must describe the same choice.
    super( new int[]{ SwingConstants.TOP, SwingConstants.CENTER, SwingConstants.BOTTOM}
    , new String[]{ Messages.getString(155), Messages.getString(151), Messages.getString(156)}
    , new String[]{ "SwingConstants.TOP", "SwingConstants.CENTER", "SwingConstants.BOTTOM"});
  }
}
