package com.borland.primetime.actions;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A menu (for a menu bar, or a submenu) of an ActionGroup; like ActionPopupMenu it builds its items
 * each time it opens.
 */
public class ActionMenu extends JMenu implements MenuListener {
  Object source;
  ActionGroup group;

  public ActionMenu(Object source, ActionGroup group) {
    super(group.getShortText());
    this.source = source;
    this.group = group;
    if (group.getMnemonic() != 0)
      setMnemonic(group.getMnemonic());
    setIcon(group.getSmallIcon());
    setToolTipText(group.getLongText());
    setEnabled(group.isEnabled() && group.getActionCount() > 0);
    addMenuListener(this);
  }

  public void menuSelected(MenuEvent e) {
    getPopupMenu().removeAll();
    ActionPopupMenu.fill(getPopupMenu(), source, group);
  }

  public void menuDeselected(MenuEvent e) {
  }

  public void menuCanceled(MenuEvent e) {
  }
}
