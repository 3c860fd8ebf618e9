package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;

import javax.swing.AbstractListModel;
import javax.swing.Action;

/**
 * The actions of one gallery group, as list items. An index outside the list gives null.
 */
class GroupModel extends AbstractListModel {
  Action[] actions;

  GroupModel(ActionGroup group) {
    actions = group.getActions();
  }

  public int getSize() {
    return actions.length;
  }

  public Object getElementAt(int index) {
    return index >= 0 && index < actions.length ? actions[index] : null;
  }
}
