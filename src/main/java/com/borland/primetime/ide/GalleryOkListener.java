/*
 * Runs the gallery's selected item when its action fires, the same call that Enter in the list
 * makes.
 */
package com.borland.primetime.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GalleryOkListener implements ActionListener {
  GalleryDialog dialog;

  GalleryOkListener(GalleryDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.activateSelected();
  }
}
