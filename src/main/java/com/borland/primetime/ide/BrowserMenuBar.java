package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.ActionMenu;

import java.util.ArrayList;

import javax.swing.JMenuBar;

/**
 * The menu bar of a Browser: one menu per registered menu group, in the order of
 * Browser.getMenuGroups().
 */
public class BrowserMenuBar extends JMenuBar {
  Browser browser;
  /** The groups of the menus, in menu order */
  ArrayList groups = new ArrayList();

  BrowserMenuBar(Browser browser) {
    this.browser = browser;
    ActionGroup[] all = Browser.getMenuGroups();
    for (int i = 0; i < all.length; i++) {
      addGroup(all[i]);
    }
  }

  public void addGroup(ActionGroup group) {
    addGroup(groups.size(), group);
  }

  public void addGroup(int index, ActionGroup group) {
    groups.add(index, group);
    add(new ActionMenu(browser, group), index);
    revalidate();
  }

  public void removeGroup(ActionGroup group) {
    int index = groups.indexOf(group);
    if (index >= 0) {
      groups.remove(index);
      remove(index);
      revalidate();
      repaint();
    }
  }
}
