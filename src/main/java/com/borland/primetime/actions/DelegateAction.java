package com.borland.primetime.actions;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * An Edit or Search command carried out by the focused component. A component offers the command
 * by putting its own Action into its ActionMap under this DelegateAction as the key, e.g.
 * <code>getActionMap().put(Browser.DELEGATE_Copy, copyAction)</code>; the focused component and
 * then its parents are asked in turn. The command is enabled only while such an Action is found
 * and enabled.
 */
public class DelegateAction extends UpdateAction {

  public DelegateAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public DelegateAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  /** The Action the focused component offers for this command, or null. */
  public Action getDelegate() {
    Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    for (; c != null; c = c.getParent()) {
      if (c instanceof JComponent) {
        Action action = ((JComponent)c).getActionMap().get(this);
        // A text component's map answers any Action key with the key itself: that is no offer.
        if (action != null && action != this)
          return action;
      }
    }
    return null;
  }

  public void update(Object source) {
    Action action = getDelegate();
    setEnabled(action != null && action.isEnabled());
  }

  /** Runs the offered Action with the focused component as the event source. */
  public void actionPerformed(ActionEvent e) {
    Action action = getDelegate();
    if (action != null && action.isEnabled()) {
      Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
      action.actionPerformed(new ActionEvent(focused, ActionEvent.ACTION_PERFORMED,
                                             e.getActionCommand(), e.getWhen(), e.getModifiers()));
    }
  }
}
