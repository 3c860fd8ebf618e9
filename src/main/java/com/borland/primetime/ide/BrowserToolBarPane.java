/*
 * Builds one non-floating toolbar per toolbar group, with one button per action, each registered
 * on the browser. The list of groups stays index-aligned with the panel's children, so a group's
 * position finds its toolbar. Hiding by the user is recorded in a set kept apart from emptiness.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionButton;
import com.borland.primetime.actions.ActionGroup;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * The toolbars of a Browser, one per registered toolbar group, side by side. A toolbar shows
 * unless the user hid it; a group without actions never shows.
 */
public class BrowserToolBarPane extends JPanel {
  Browser browser;
  /** The groups of the toolbars, in toolbar order */
  ArrayList groups = new ArrayList();
  /**
   * removeGroup does not clear this set, so a hidden group that is added again stays hidden.
   */
  HashSet hidden = new HashSet();

  BrowserToolBarPane(Browser browser) {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    this.browser = browser;
    ActionGroup[] all = Browser.getToolBarGroups();
    for (int i = 0; i < all.length; i++) {
      addGroup(all[i]);
    }
  }

  public void addGroup(ActionGroup group) {
    addGroup(groups.size(), group);
  }

  public void addGroup(int index, ActionGroup group) {
    JToolBar bar = new JToolBar(group.getShortText());
    bar.setFloatable(false);
    bar.setToolTipText(group.getLongText());
    Action[] actions = group.getActions();
    for (int i = 0; i < actions.length; i++) {
      ActionButton button = new ActionButton(browser, actions[i]);
      bar.add(button);
      // Each button is registered with the browser here and unregistered in removeGroup.
      browser.addButton(button);
    }
    bar.setVisible(actions.length > 0 && !hidden.contains(group));
    groups.add(index, group);
    // The toolbar goes to the same index as its group, which keeps getComponent(index) in step
    // with groups.
    add(bar, index);
    revalidate();
  }

  public void removeGroup(ActionGroup group) {
    int index = groups.indexOf(group);
    if (index >= 0) {
      JToolBar bar = (JToolBar) getComponent(index);
      for (int i = 0; i < bar.getComponentCount(); i++) {
        browser.removeButton((ActionButton) bar.getComponent(i));
      }
      groups.remove(index);
      remove(index);
      revalidate();
      repaint();
    }
  }

  public boolean isToolBarVisible(ActionGroup group) {
    return groups.contains(group) && !hidden.contains(group);
  }

  public void setToolBarVisible(ActionGroup group, boolean visible) {
    int index = groups.indexOf(group);
    if (index < 0) {
      return;
    }
    if (visible) {
      hidden.remove(group);
    }
    else {
      hidden.add(group);
    }
    JToolBar bar = (JToolBar) getComponent(index);
    // An empty toolbar stays invisible even when asked to show, though its group is still taken
    // off hidden.
    bar.setVisible(visible && bar.getComponentCount() > 0);
    revalidate();
    repaint();
  }
}
