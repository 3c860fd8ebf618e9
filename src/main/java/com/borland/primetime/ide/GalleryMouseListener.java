/*
 * Turns a click position into a list index, and on a double-click over an item asks the dialog to
 * run it.
 */
package com.borland.primetime.ide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double-click on a gallery item runs it.
 */
class GalleryMouseListener extends MouseAdapter {
  GalleryDialog dialog;

  GalleryMouseListener(GalleryDialog dialog) {
    this.dialog = dialog;
  }

  public void mouseClicked(MouseEvent e) {
    // JList gives -1 only for an empty list; otherwise it gives the nearest cell.
    int index = dialog.itemList.locationToIndex(e.getPoint());
    if (e.getClickCount() == 2 && index >= 0) {
      dialog.activateItem(index);
    }
  }
}
