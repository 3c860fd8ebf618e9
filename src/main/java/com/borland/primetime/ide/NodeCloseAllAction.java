package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

/**
 * Closes every open node, asking first to save the modified ones.
 */
class NodeCloseAllAction extends BrowserAction {
  NodeCloseAllAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    Node[] nodes = browser.getOpenNodes();
    try {
      browser.doSaveChecked(nodes);
      browser.closeNodes(nodes);
    }
    catch (Exception ex) {
      // vetoed: the nodes stay open
    }
  }

  public void update(Browser browser) {
    setEnabled(browser.getOpenNodeCount() > 0);
  }
}
