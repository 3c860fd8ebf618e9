/*
 * A toggle for the browser's message pane: setState shows or hides it through the browser, and
 * getState reads its visibility back.
 */
package com.borland.primetime.ide;

/**
 * Shows or hides the browser's message pane.
 */
class MessagePaneVisibleState extends BrowserStateAction {
  MessagePaneVisibleState(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void setState(Browser browser, boolean state) {
    browser.setMessagePaneVisible(state);
  }

  /**
   * Asks the browser each time rather than keeping a copy of the state.
   */
  public boolean getState(Browser browser) {
    return browser.isMessagePaneVisible();
  }
}
