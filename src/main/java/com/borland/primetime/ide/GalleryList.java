package com.borland.primetime.ide;

import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * The gallery's item list: large icons laid out in rows.
 */
class GalleryList extends JList {
  GalleryList() {
    setLayoutOrientation(HORIZONTAL_WRAP);
    setVisibleRowCount(-1);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setFixedCellWidth(96);
    setFixedCellHeight(72);
  }

  public Dimension getPreferredScrollableViewportSize() {
    return new Dimension(420, 240);
  }
}
