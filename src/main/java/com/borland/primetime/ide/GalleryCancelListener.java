/*
 * Disposes the gallery dialog whenever the action it listens to fires, so no selected item is run.
 */
package com.borland.primetime.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GalleryCancelListener implements ActionListener {
  GalleryDialog dialog;

  GalleryCancelListener(GalleryDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.dispose();
  }
}
