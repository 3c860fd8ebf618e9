package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

import javax.swing.Icon;

/**
 * Closes the active node, asking first to save it when it has unsaved changes.
 */
class NodeCloseAction extends BrowserAction {
  NodeCloseAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    Node node = browser.getActiveNode();
    try {
      browser.doSaveChecked(new Node[] {node});
      browser.closeNode(node);
    }
    catch (Exception ex) {
      // vetoed: the node stays open
    }
  }

  public void update(Browser browser) {
    setEnabled(browser.getActiveNode() != null);
  }
}
