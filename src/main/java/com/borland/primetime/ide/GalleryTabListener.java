/*
 * When the gallery's tab selection changes, tells the dialog to show the group at the newly
 * selected tab index.
 */
package com.borland.primetime.ide;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class GalleryTabListener implements ChangeListener {
  GalleryDialog dialog;

  GalleryTabListener(GalleryDialog dialog) {
    this.dialog = dialog;
  }

  public void stateChanged(ChangeEvent e) {
    dialog.showGroup(dialog.tabs.getSelectedIndex());
  }
}
