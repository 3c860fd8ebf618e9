/*
 * A BrowserStateAction for the structure pane: setState passes the chosen visibility to the
 * browser, and getState reads the current one back from it.
 */
package com.borland.primetime.ide;

/**
 * Shows or hides the browser's structure pane.
 */
class StructurePaneVisibleState extends BrowserStateAction {
  StructurePaneVisibleState(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void setState(Browser browser, boolean state) {
    browser.setStructurePaneVisible(state);
  }

  public boolean getState(Browser browser) {
    return browser.isStructurePaneVisible();
  }
}
