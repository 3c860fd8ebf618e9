/*
 * A toggle for the browser's content pane: setState shows or hides the pane through the browser,
 * and getState reads its current visibility back from it.
 */
package com.borland.primetime.ide;

/**
 * Shows or hides the browser's content pane.
 */
class ContentPaneVisibleState extends BrowserStateAction {
  ContentPaneVisibleState(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void setState(Browser browser, boolean state) {
    browser.setContentPaneVisible(state);
  }

  public boolean getState(Browser browser) {
    return browser.isContentPaneVisible();
  }
}
