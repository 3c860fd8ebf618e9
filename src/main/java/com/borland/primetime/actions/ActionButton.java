package com.borland.primetime.actions;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A toolbar button for an action: its icon (its short text when it has none), its long text as
 * tool tip. update() lets the action refresh itself for the source, and the button follows. A
 * popup ActionGroup is a drop-down: pressing the button shows the group's menu; when the group has
 * a default action, the button runs it and only the arrow at its right edge shows the menu.
 */
public class ActionButton extends JButton {
  static final int ARROW_WIDTH = 10;
  Object source;
  ActionPopupMenu popupMenu;

  public ActionButton(Object source, Action action) {
    this.source = source;
    setAction(action);
    setHideActionText(action.getValue(Action.SMALL_ICON) != null);
    setFocusable(false);
    setRequestFocusEnabled(false);
    if (isDropDown()) {
      popupMenu = new ActionPopupMenu(source, (ActionGroup)action);
      Insets m = getMargin();
      setMargin(new Insets(m.top, m.left, m.bottom, m.right + ARROW_WIDTH));
    }
  }

  boolean isDropDown() {
    return getAction() instanceof ActionGroup && ((ActionGroup)getAction()).isPopup();
  }

  /** Updates the action for this button's source; enabled state, texts and icon follow it. */
  public void update() {
    if (getAction() instanceof UpdateAction)
      ((UpdateAction)getAction()).update(source);
  }

  protected void processMouseEvent(MouseEvent e) {
    if (popupMenu != null && isEnabled() && e.getID() == MouseEvent.MOUSE_PRESSED
        && (((ActionGroup)getAction()).getDefaultAction() == null || e.getX() >= getWidth() - ARROW_WIDTH - 4)) {
      popupMenu.show(this, 0, getHeight());
      return;
    }
    super.processMouseEvent(e);
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (popupMenu != null) {
      int x = getWidth() - ARROW_WIDTH - 2, y = getHeight() / 2 - 1;
      g.setColor(isEnabled() ? Color.black : Color.gray);
      for (int i = 0; i < 3; i++)
        g.drawLine(x + i, y + i, x + 4 - i, y + i);
    }
  }
}
