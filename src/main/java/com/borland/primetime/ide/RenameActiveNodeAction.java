/*
 * Starts a rename of the browser's active node, prints any failure to standard error, and labels
 * itself with that node's name.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.node.UrlNode;
import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.VFS;

class RenameActiveNodeAction extends BrowserAction {
	RenameActiveNodeAction(String shortText, char mnemonic, String longText) {
			super(shortText, mnemonic, longText);
   	}

	public void actionPerformed(Browser browser) {
		Node active = browser.getActiveNode();
		try {
			browser.doRename(active);
		}
			catch (Exception e) {
				e.printStackTrace();
			}
	}

  	public void update(Browser browser) {
  		Node active = browser.getActiveNode();
  		setEnabled(active != null);
            // For a URL-backed node, this overrides the plain non-null check above: the action
            // stays enabled only when the VFS reports the URL as writable.
            if (active instanceof UrlNode) setEnabled(!VFS.isReadOnly(((UrlNode)active).getUrl()));
			setShortText(( active!=null )? Strings.format(Messages.getString(234),active.getDisplayName()) : Messages.getString(228));
  	}
}
