package com.borland.jbuilder.ide;

import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * The tool dialog's list of macros; the tool tip of each shows its current value.
 */
class MacroListView extends JList {
  public String getToolTipText(MouseEvent e) {
    int i = locationToIndex(e.getPoint());
    if (i < 0 || !getCellBounds(i, i).contains(e.getPoint()))
      return super.getToolTipText(e);
    return ((MacroListItem) getModel().getElementAt(i)).getValue();
  }
}
