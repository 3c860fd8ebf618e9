/*
 * Steps the browser back through its navigation history, showing a failure in red in the status
 * bar, and labels itself with the node it would go back to.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.util.Strings;

import java.awt.Color;

import javax.swing.Icon;

class NavigateBackAction extends BrowserAction {
	NavigateBackAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

	public void actionPerformed(Browser browser) {
    try {
      browser.navigateBack();
    }
    catch (Exception e) {
      browser.getStatusView().setText(e.getMessage(), Color.red);
    }
  }

  public void update(Browser browser) {
    boolean canBack = browser.canNavigateBack();
    setEnabled(canBack);
    if (canBack) {
      Node active = browser.getActiveNode();
      Node next = browser.getNavigationHistory( browser.getNavigationIndex() );

      // If the entry at the current index is the active node, the target is the entry before it;
      // for example, with index 3 showing, the label names entry 2.
      if (active == next ) {
        next = browser.getNavigationHistory( browser.getNavigationIndex() - 1 );
        }

      setShortText(Strings.format(Messages.getString(18),next.getDisplayName()));
    }
    else {
      setShortText(Messages.getString(15));
    }
  }
}
