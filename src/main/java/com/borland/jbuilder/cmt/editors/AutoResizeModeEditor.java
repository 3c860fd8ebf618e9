/*
 * Maps JTable's five column auto-resize constants to display tags and to the constant names
 * written into generated source, using IntegerTagEditor's parallel arrays.
 */
package com.borland.jbuilder.cmt.editors;

import javax.swing.JTable;

/**
 * Editor for the column auto-resize mode of a table.
 */
public class AutoResizeModeEditor extends IntegerTagEditor {

  public AutoResizeModeEditor() {
    // The three arrays must keep one order and length, since entries match by index:
    // AUTO_RESIZE_LAST_COLUMN, at index 3, shows the fourth tag.
    super( new int[]{ JTable.AUTO_RESIZE_OFF, JTable.AUTO_RESIZE_NEXT_COLUMN, JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS, JTable.AUTO_RESIZE_LAST_COLUMN, JTable.AUTO_RESIZE_ALL_COLUMNS}
    , new String[]{ Messages.getString(166), Messages.getString(167), Messages.getString(168), Messages.getString(169), Messages.getString(170)}
    , new String[]{ "JTable.AUTO_RESIZE_OFF", "JTable.AUTO_RESIZE_NEXT_COLUMN", "JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS", "JTable.AUTO_RESIZE_LAST_COLUMN", "JTable.AUTO_RESIZE_ALL_COLUMNS"});
  }
}
