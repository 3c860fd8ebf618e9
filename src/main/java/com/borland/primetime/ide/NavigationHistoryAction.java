/*
 * Grouped toggle for one navigation history entry: turning it on navigates the group's browser to
 * that index and shows any failure in red. It reads as on while the entry's node is active.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.StateAction;
import com.borland.primetime.node.Node;
import com.borland.primetime.util.Strings;

import java.awt.Color;

class NavigationHistoryAction extends StateAction {
  /**
   * The browser is read through the group on each call, so it follows the group's latest update.
   */
  final NavigationHistoryGroup holder;
  int index;
  Node node;
  public void setState(Object owner, boolean newState) {
    if (newState) {
      try {holder.browser.navigateTo(index);}
      catch (Exception e) {
        holder.browser.getStatusView().setText(e.getMessage(), Color.red);
      }
    }
  }
  public boolean getState(Object owner) {
    return node == holder.browser.getActiveNode();
  }
  public NavigationHistoryAction(NavigationHistoryGroup holder, Node node, int index) {
    this.holder = holder;
    this.node = node;
    this.index = index;

    setShortText("" + index + " " + node.getDisplayName());
    setLongText(Strings.format(Messages.getString(148),node.getDisplayName()));
    setGrouped(true);
    setMnemonic(String.valueOf(index).charAt(0));
  }
}
