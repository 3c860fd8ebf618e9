/*
 * A BrowserStateAction for the toolbar pane: setState passes the chosen visibility to the browser,
 * and getState reads the current one back.
 */
package com.borland.primetime.ide;

/**
 * Shows or hides the browser's toolbar.
 */
class ToolBarPaneVisibleState extends BrowserStateAction {
  ToolBarPaneVisibleState(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void setState(Browser browser, boolean state) {
    browser.setToolBarPaneVisible(state);
  }

  public boolean getState(Browser browser) {
    return browser.isToolBarPaneVisible();
  }
}
