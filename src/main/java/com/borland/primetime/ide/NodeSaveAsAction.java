package com.borland.primetime.ide;

import com.borland.primetime.node.UrlNode;

class NodeSaveAsAction extends BrowserAction {
  NodeSaveAsAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    try {
      browser.doSaveAs((UrlNode) browser.getActiveNode());
    }
    catch (Exception ex) {
      // the status view already shows the failure, or the user cancelled
    }
  }

  public void update(Browser browser) {
    setEnabled(browser.getActiveNode() instanceof UrlNode);
  }
}
