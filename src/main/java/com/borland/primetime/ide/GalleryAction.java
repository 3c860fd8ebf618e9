/*
 * A browser action that builds a new gallery dialog for the browser and shows it each time it
 * runs.
 */
package com.borland.primetime.ide;

import javax.swing.Icon;

/**
 * File | New: opens the object gallery.
 */
class GalleryAction extends BrowserAction {
  GalleryAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    new GalleryDialog(browser).show();
  }
}
