/*
 * Offers DebugGraphics' four option constants as named tags, generating the matching constant
 * names.
 */
package com.borland.jbuilder.cmt.editors;

import javax.swing.DebugGraphics;

/**
 * Editor for the debug graphics options of a Swing component.
 */
public class DebugGraphicsEditor extends IntegerTagEditor {

  public DebugGraphicsEditor() {
    // Options combined by bit-or match no entry, so they show as numbers.
    super( new int[]{ DebugGraphics.NONE_OPTION, DebugGraphics.LOG_OPTION, DebugGraphics.FLASH_OPTION, DebugGraphics.BUFFERED_OPTION}
    , new String[]{ Messages.getString(201), Messages.getString(157), Messages.getString(158), Messages.getString(159)}
    , new String[]{ "DebugGraphics.NONE_OPTION", "DebugGraphics.LOG_OPTION", "DebugGraphics.FLASH_OPTION", "DebugGraphics.BUFFERED_OPTION"});
  }
}
