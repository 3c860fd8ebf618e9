package com.borland.primetime.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * An ordered group of actions, itself an action. Nested in a menu, a popup group is a submenu and
 * any other group shows its actions in place between separators; on a toolbar a popup group is a
 * drop-down button. A group with a default action runs that action when the group itself is chosen.
 */
public class ActionGroup extends UpdateAction {
  private ArrayList actions = new ArrayList();
  private boolean popup;
  private int defaultIndex = -1;

  public ActionGroup() {
  }

  public ActionGroup(String shortText) {
    super(shortText);
  }

  public ActionGroup(String shortText, char mnemonic) {
    super(shortText, mnemonic);
  }

  public ActionGroup(String shortText, char mnemonic, boolean popup) {
    super(shortText, mnemonic);
    this.popup = popup;
  }

  public ActionGroup(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public ActionGroup(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public ActionGroup(String shortText, char mnemonic, String longText, Icon icon, boolean popup) {
    super(shortText, mnemonic, longText, icon);
    this.popup = popup;
  }

  public boolean isPopup() {
    return popup;
  }

  public void add(Action action) {
    actions.add(action);
  }

  public void add(int index, Action action) {
    actions.add(index, action);
  }

  public void remove(Action action) {
    actions.remove(action);
  }

  public void removeAll() {
    actions.clear();
  }

  public Action[] getActions() {
    return actions.isEmpty() ? EMPTY_ARRAY : (Action[])actions.toArray(new Action[actions.size()]);
  }

  /** Null when there is no action at index. */
  public Action getAction(int index) {
    return index >= 0 && index < actions.size() ? (Action)actions.get(index) : null;
  }

  public int getActionCount() {
    return actions.size();
  }

  /** The position of the default action, or -1 for none. */
  public void setDefaultAction(int index) {
    defaultIndex = index;
  }

  /** Null when no default is set or no action is at its position. */
  public Action getDefaultAction() {
    return defaultIndex >= 0 ? getAction(defaultIndex) : null;
  }

  public void actionPerformed(ActionEvent e) {
    Action action = getDefaultAction();
    if (action != null && action.isEnabled())
      action.actionPerformed(e);
  }
}
