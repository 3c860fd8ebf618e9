/*
 * Sends the browser to the start of its navigation history and reports a failure in red in the
 * status bar.
 */
package com.borland.primetime.ide;

import com.borland.primetime.util.Strings;

import java.awt.Color;

import javax.swing.Icon;

class NavigateHomeAction extends BrowserAction {
	NavigateHomeAction(String shortText, char mnemonic, String longText, Icon icon) {
		super(shortText, mnemonic, longText, icon);
    }

	public void actionPerformed(Browser browser) {
    try {
      browser.navigateHome();
    }
    catch (Exception e) {
      browser.getStatusView().setText(e.getMessage(), Color.red);
    }
  }

  public void update(Browser browser) {
    // Enabled exactly when back navigation is possible, and then labelled with history entry 0,
    // the home node.
    boolean canBack = browser.canNavigateBack();
    setEnabled(canBack);
    if (canBack) {
      setShortText(Strings.format(Messages.getString(124), browser.getNavigationHistory(0).getDisplayName()));
    }
    else {
      setShortText(Messages.getString(121));
    }
  }
}
