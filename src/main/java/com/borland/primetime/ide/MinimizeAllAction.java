/*
 * Iconifies every open browser window from Browser.getBrowsers, not just the browser the command
 * was chosen in.
 */
package com.borland.primetime.ide;

import java.awt.Frame;

class MinimizeAllAction extends BrowserAction {
  MinimizeAllAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    Browser[] browsers = Browser.getBrowsers();
    for (int i = 0; i < browsers.length; i++) {
      browsers[i].setState(Frame.ICONIFIED);
    }
  }
}
