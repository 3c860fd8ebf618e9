/*
 * Minimizes the browser frame to an icon when the action runs.
 */
package com.borland.primetime.ide;

import java.awt.Frame;

class IconifyBrowserAction extends BrowserAction {
  public void actionPerformed(Browser browser) {
    browser.setState(Frame.ICONIFIED);
  }
}
