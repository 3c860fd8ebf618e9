/*
 * Supplies a two-choice integer tag editor for Swing orientation that pairs HORIZONTAL and
 * VERTICAL with localized labels and the source expressions emitted for them.
 */
package com.borland.jbuilder.cmt.editors;

import javax.swing.SwingConstants;

/**
 * Editor for horizontal or vertical orientation.
 */
public class OrientationEditor extends IntegerTagEditor {

  public OrientationEditor() {
    super( new int[]{ SwingConstants.HORIZONTAL, SwingConstants.VERTICAL}
    , new String[]{ Messages.getString(176), Messages.getString(180)}
    , new String[]{ "SwingConstants.HORIZONTAL", "SwingConstants.VERTICAL"});
  }
}
