/*
 * Grouped menu toggle for one browser window: turning it on shows that window, and it reads as on
 * while that window is the active browser.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.StateAction;
import com.borland.primetime.util.Strings;

class BrowserWindowAction extends StateAction {
	Browser browser;
    public void setState(Object owner, boolean newState) {
      if (newState) {
        browser.show();
      }
    }
    public boolean getState(Object owner) {
      return browser == Browser.getActiveBrowser();
    }
    public BrowserWindowAction(Browser browser, int index) {
			this.browser = browser;

			setShortText("" + index + " " + Browser.titleOf(this.browser));
			setLongText(Strings.format(Messages.getString(130),this.browser.getTitle()));
			setGrouped(true);
			// Only the first digit of index serves as mnemonic, so 10 gives '1'.
			setMnemonic(String.valueOf(index).charAt(0));
    }
 }
