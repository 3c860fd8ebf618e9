/*
 * Submenu of the current browser's navigation history. update records the browser found for the
 * owner, and the getters then build one NavigationHistoryAction per entry, numbered from zero.
 * Until update has set a browser, the group lists nothing.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.node.Node;

import javax.swing.Action;
import javax.swing.Icon;

class NavigationHistoryGroup extends ActionGroup {
  Browser browser;
  NavigationHistoryGroup(String shortText, char mnemonic, String longText, Icon icon, boolean showItemIcons) {
    super(shortText, mnemonic, longText, icon, showItemIcons);
  }

  public Action[] getActions() {
    Node[] nodes = (browser != null) ? browser.getNavigationHistory() : Node.EMPTY_ARRAY;

    if (nodes.length < 1) return UpdateAction.EMPTY_ARRAY;

    Action[] a = new Action[nodes.length];
    for (int i = 0; i < nodes.length; i++){
      a[i] = new NavigationHistoryAction(this, nodes[i], i);
    }
    return a;
  }

  public Action getAction(int index){
    Node n = (browser != null) ? browser.getNavigationHistory(index) : null;
    // Builds a single entry on demand; a missing browser or a null history entry yields null.
    if (n != null)
      return new NavigationHistoryAction(this, n, index);
    else return null;
  }

  public int getActionCount(){
    return (browser != null) ? browser.getNavigationHistoryCount() : 0;
  }

  public void update(Object owner) {
		browser = Browser.findBrowser(owner);
		// Enabled only with at least two history entries, since one entry has nowhere to navigate.
		setEnabled( browser.getNavigationHistoryCount() > 1 );
		setDefaultAction(0);
  }
}
