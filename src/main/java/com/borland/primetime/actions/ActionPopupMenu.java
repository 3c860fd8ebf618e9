package com.borland.primetime.actions;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A popup menu of an ActionGroup. Its items are built afresh each time it is shown, after every
 * action was updated for the source (the Browser or component the menu belongs to).
 */
public class ActionPopupMenu extends JPopupMenu implements PopupMenuListener {
  Object source;
  ActionGroup group;

  public ActionPopupMenu(Object source, ActionGroup group) {
    this.source = source;
    this.group = group;
    addPopupMenuListener(this);
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    removeAll();
    fill(this, source, group);
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }

  public void popupMenuCanceled(PopupMenuEvent e) {
  }

  /**
   * Adds an item for each action of the group: popup groups become submenus, other nested groups
   * show their items in place between separators, state actions become check (radio when grouped)
   * items.
   */
  static void fill(JPopupMenu menu, Object source, ActionGroup group) {
    addItems(menu, source, group);
    int last = menu.getComponentCount() - 1;
    if (last >= 0 && menu.getComponent(last) instanceof JPopupMenu.Separator)
      menu.remove(last);
  }

  private static void addItems(JPopupMenu menu, Object source, ActionGroup group) {
    Action[] actions = group.getActions();
    for (int i = 0; i < actions.length; i++) {
      Action action = actions[i];
      if (action instanceof UpdateAction)
        ((UpdateAction)action).update(source);
      if (action instanceof ActionGroup && !((ActionGroup)action).isPopup()) {
        separate(menu);
        addItems(menu, source, (ActionGroup)action);
        separate(menu);
      }
      else
        menu.add(createItem(source, action));
    }
  }

  private static void separate(JPopupMenu menu) {
    int count = menu.getComponentCount();
    if (count > 0 && !(menu.getComponent(count - 1) instanceof JPopupMenu.Separator))
      menu.addSeparator();
  }

  static JMenuItem createItem(Object source, Action action) {
    if (action instanceof ActionGroup)
      return new ActionMenu(source, (ActionGroup)action);
    if (action instanceof StateAction) {
      StateAction state = (StateAction)action;
      JMenuItem item = state.isGrouped() ? (JMenuItem)new JRadioButtonMenuItem(action)
                                         : new JCheckBoxMenuItem(action);
      item.setSelected(state.getState(source));
      return item;
    }
    return new JMenuItem(action);
  }
}
