package com.borland.primetime.ide;

import java.awt.Frame;

/**
 * Brings the browser back from the task bar to the front.
 */
class ShowBrowserAction extends BrowserAction {
  public void actionPerformed(Browser browser) {
    browser.setState(Frame.NORMAL);
    browser.show();
  }
}
