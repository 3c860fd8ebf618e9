package com.borland.primetime.ide;

import java.awt.Frame;

class RestoreAllAction extends BrowserAction {
  RestoreAllAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  /**
   * The acting browser is brought up last, so it stays in front.
   */
  public void actionPerformed(Browser browser) {
    Browser[] browsers = Browser.getBrowsersNonZ();
    for (int i = 0; i < browsers.length; i++) {
      if (browsers[i] != browser) {
        browsers[i].setState(Frame.NORMAL);
      }
    }
    browser.setState(Frame.NORMAL);
    browser.toFront();
  }
}
