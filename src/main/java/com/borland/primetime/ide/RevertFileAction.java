/*
 * Reverts the active node when it is a modified URL-backed node and reports the revert in the
 * status bar; the action is enabled under the same condition.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.node.UrlNode;
import com.borland.primetime.util.Strings;

class RevertFileAction extends BrowserAction {
	RevertFileAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

	public void actionPerformed(Browser browser) {
		Node active = browser.getActiveNode();
		if (active instanceof UrlNode && active.isModified()) {
      try {
				browser.doRevert((UrlNode)active);
				// The message is shown only when doRevert returned without throwing.
				browser.getStatusView().setText(Strings.format(Messages.getString(103), active.getDisplayName()));
        }
      catch (Exception e) {}
    }
  }

  public void update(Browser browser) {
			Node active = browser.getActiveNode();
			setEnabled(active instanceof UrlNode && active.isModified());
  }
}
