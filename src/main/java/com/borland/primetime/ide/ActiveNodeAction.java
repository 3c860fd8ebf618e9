/*
 * Menu toggle for one node, reached through holder's browser: turning it on makes that node
 * active, and it reads as on while that node is the active one.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.StateAction;
import com.borland.primetime.node.Node;
import com.borland.primetime.util.Strings;

class ActiveNodeAction extends StateAction {
  final BrowserHolder holder;
  Node node;
  public void setState(Object owner, boolean newState) {
    if (newState) {
      try {
				holder.browser.setActiveNode(node, true);
				}
      catch (Exception e) {}
    }
  }
  public boolean getState(Object owner) {
    return node == holder.browser.getActiveNode();
  }
  public ActiveNodeAction(BrowserHolder holder, Node node, int index) {
    this.holder = holder;
    this.node = node;

    setShortText("" + index + " " + node.getDisplayName());
    setLongText(Strings.format(Messages.getString(131),node.getDisplayName()));
    setGrouped(true);
    // Only the first digit becomes the mnemonic, so indexes 1 and 12 both get '1'.
    setMnemonic(String.valueOf(index).charAt(0));
  }
}
