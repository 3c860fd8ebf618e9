/*
 * Saves the active node by passing it to Browser.doSave as a one-element array; the exception is
 * swallowed because the status view already reports the failure.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.node.UrlNode;

import javax.swing.Icon;

class NodeSaveAction extends BrowserAction {
  NodeSaveAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    try {
      browser.doSave(new Node[] {browser.getActiveNode()});
    }
    catch (Exception ex) {
      // the status view already shows the failure
    }
  }

  /**
   * Only a modified UrlNode can be saved, and instanceof is false for null, so having no active
   * node also disables the command.
   */
  public void update(Browser browser) {
    Node node = browser.getActiveNode();
    setEnabled(node instanceof UrlNode && node.isModified());
  }
}
