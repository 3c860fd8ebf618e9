/*
 * Lets DefaultListCellRenderer set up the label, then restyles it by ListEntry kind: kind 1 turns
 * red only when unselected, and kind 3 is bold. Values that are not ListEntry throw
 * ClassCastException.
 */
package com.borland.jbuilder.wizard.jbx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows failed checks red and headings bold.
 */
class ListEntryRenderer extends DefaultListCellRenderer {
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    int kind = ((ListEntry)value).kind;
    if (kind == 1 && !isSelected)
      setForeground(Color.red);
    if (kind == 3)
      setFont(getFont().deriveFont(Font.BOLD));
    return this;
  }
}
