/*
 * Starts a rename of the node selected in the project view. The action enables itself and names
 * that node only when the node can be renamed.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.LightweightNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.UrlNode;
import com.borland.primetime.util.Strings;

class RenameSelectedNodeAction extends BrowserAction {
  RenameSelectedNodeAction(String shortText, char mnemonic, String longText) {
			super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
			Node selected = browser.getProjectView().getSelectedNode();
      try {
        browser.doRename(selected);
      }
      catch (Exception e) {
      }
		}

  public void update(Browser browser) {
			Node selected = browser.getProjectView().getSelectedNode();
			// URL-backed nodes always qualify, and lightweight nodes only when they report
			// isUserRenamable; anything else, including null, disables the action and resets the
			// label.
			if (selected instanceof UrlNode || (selected instanceof LightweightNode && ((LightweightNode)selected).isUserRenamable())) {
  			setEnabled(true);
				setShortText(Strings.format(Messages.getString(234),selected.getDisplayName()));
			}else{
  			setEnabled(false);
      		setShortText(Messages.getString(228));
			}
  }
}
