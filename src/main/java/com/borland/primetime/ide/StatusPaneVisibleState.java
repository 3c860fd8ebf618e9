/*
 * A BrowserStateAction for the status bar: setState passes the chosen visibility to the browser,
 * and getState reads the current one back.
 */
package com.borland.primetime.ide;

/**
 * Shows or hides the browser's status bar.
 */
class StatusPaneVisibleState extends BrowserStateAction {
  StatusPaneVisibleState(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void setState(Browser browser, boolean state) {
    browser.setStatusPaneVisible(state);
  }

  public boolean getState(Browser browser) {
    return browser.isStatusPaneVisible();
  }
}
