package com.borland.primetime.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JToggleButton;

/**
 * A checkable action: menus show it as a check box item (a radio item when grouped) checked by
 * getState(source); choosing it calls setState with the new state.
 */
public abstract class StateAction extends UpdateAction {
  private boolean grouped;

  public StateAction() {
  }

  public StateAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public StateAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public abstract boolean getState(Object source);

  public abstract void setState(Object source, boolean state);

  /** Grouped actions are alternatives: a menu shows them as radio items. */
  public boolean isGrouped() {
    return grouped;
  }

  public void setGrouped(boolean grouped) {
    this.grouped = grouped;
  }

  /**
   * A check item has already toggled itself, so its selection is the new state; a grouped (radio)
   * action is switched on; any other source toggles the state.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    boolean state;
    if (grouped)
      state = true;
    else if (source instanceof JCheckBoxMenuItem || source instanceof JToggleButton)
      state = ((AbstractButton)source).isSelected();
    else
      state = !getState(source);
    setState(source, state);
  }
}
