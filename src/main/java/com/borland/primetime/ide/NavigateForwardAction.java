/*
 * Steps the browser forward through its navigation history, showing a failure in red in the status
 * bar, and labels itself with the node it would go forward to.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.util.Strings;

import java.awt.Color;

import javax.swing.Icon;

class NavigateForwardAction extends BrowserAction {
	NavigateForwardAction(String shortText, char mnemonic, String longText, Icon icon) {
			super(shortText, mnemonic, longText, icon);
    }

	public void actionPerformed(Browser browser) {
			try {
        browser.navigateForward();
				}
      catch (Exception e) {
				browser.getStatusView().setText(e.getMessage(), Color.red);
      }
    }

	public void update(Browser browser) {
    boolean canForward = browser.canNavigateForward();
    setEnabled(canForward);
    if (canForward) {


      Node active = browser.getActiveNode();
      Node next = browser.getNavigationHistory( browser.getNavigationIndex() );

			// When the active node is the entry at the current index, the label names the next
			// entry; for example, with index 2 active it names entry 3.
			if (active == next) {
				next = browser.getNavigationHistory( browser.getNavigationIndex() + 1 );
				}

      setShortText(Strings.format(Messages.getString(110),next.getDisplayName()));
    }
    else {
      setShortText(Messages.getString(107));
    }
  }
}
