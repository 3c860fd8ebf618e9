package com.borland.primetime.ide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the gallery list runs the selected item (and is consumed, so OK does not run it too).
 */
class GalleryKeyListener extends KeyAdapter {
  GalleryDialog dialog;

  GalleryKeyListener(GalleryDialog dialog) {
    this.dialog = dialog;
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      e.consume();
      dialog.activateSelected();
    }
  }
}
