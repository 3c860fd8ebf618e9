/*
 * Dynamic menu group: update binds it to a browser, and each call to getActions builds one
 * ActiveNodeAction per open node of that browser.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.node.Node;

import javax.swing.Action;

/**
 * Lists the open nodes of the browser it was last updated for; choosing one activates it.
 */
class BrowserHolder extends ActionGroup {
  Browser browser;

  BrowserHolder(String shortText, char mnemonic) {
    super(shortText, mnemonic);
  }

  public Action[] getActions() {
    Node[] nodes = (browser != null) ? browser.getOpenNodes() : Node.EMPTY_ARRAY;
    // Without a browser, or with no open nodes, the shared empty action array is returned.
    if (nodes.length < 1) return UpdateAction.EMPTY_ARRAY;
    Action[] a = new Action[nodes.length];
    for (int i = 0; i < nodes.length; i++) {
      // Positions are passed 1-based, so the first open node gets 1.
      a[i] = new ActiveNodeAction(this, nodes[i], i + 1);
    }
    return a;
  }

  public int getActionCount() {
    return (browser != null) ? browser.getOpenNodeCount() : 0;
  }

  public void update(Object owner) {
    browser = Browser.findBrowser(owner);
    setEnabled(browser != null && browser.getOpenNodeCount() > 0);
  }
}
