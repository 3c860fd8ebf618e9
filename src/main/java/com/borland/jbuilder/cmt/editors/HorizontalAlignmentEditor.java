/*
 * Offers the five SwingConstants horizontal positions as tags, generating the matching constant
 * names in source.
 */
package com.borland.jbuilder.cmt.editors;

import javax.swing.SwingConstants;

/**
 * Editor for a horizontal alignment or text position.
 */
public class HorizontalAlignmentEditor extends IntegerTagEditor {

  public HorizontalAlignmentEditor() {
    // Values outside this list, such as SwingConstants.TOP, show and initialize as their number.
    super( new int[]{ SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT, SwingConstants.LEADING, SwingConstants.TRAILING}
    , new String[]{ Messages.getString(150), Messages.getString(151), Messages.getString(152), Messages.getString(153), Messages.getString(154)}
    , new String[]{ "SwingConstants.LEFT", "SwingConstants.CENTER", "SwingConstants.RIGHT", "SwingConstants.LEADING", "SwingConstants.TRAILING"});
  }
}
