/*
 * Offers the three ListSelectionModel modes as tags and writes the matching constant names into
 * generated source.
 */
package com.borland.jbuilder.cmt.editors;

import javax.swing.ListSelectionModel;

/**
 * Editor for the selection mode of a list.
 */
public class ListSelectionModeEditor extends IntegerTagEditor {

  public ListSelectionModeEditor() {
    // Tags follow the values array index for index.
    super( new int[]{ ListSelectionModel.SINGLE_SELECTION, ListSelectionModel.SINGLE_INTERVAL_SELECTION, ListSelectionModel.MULTIPLE_INTERVAL_SELECTION}
    , new String[]{ Messages.getString(160), Messages.getString(161), Messages.getString(162)}
    , new String[]{ "ListSelectionModel.SINGLE_SELECTION", "ListSelectionModel.SINGLE_INTERVAL_SELECTION", "ListSelectionModel.MULTIPLE_INTERVAL_SELECTION"});
  }
}
