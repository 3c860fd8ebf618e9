/*
 * A list renderer for gallery items: each Action's icon, name, tool tip and enabled flag are
 * copied onto this one reused label.
 */
package com.borland.primetime.ide;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * Shows a gallery item as its large icon (the blank gallery image when it has none) over its name.
 */
class GalleryCellRenderer extends DefaultListCellRenderer {
  GalleryDialog dialog;

  GalleryCellRenderer(GalleryDialog dialog) {
    this.dialog = dialog;
    // Centers the icon in the cell and puts the text beneath it.
    setHorizontalAlignment(CENTER);
    setHorizontalTextPosition(CENTER);
    setVerticalTextPosition(BOTTOM);
  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus) {
    // Lets the default renderer set colours, font and selection background first; the lines below
    // then overwrite its text and icon.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (value instanceof Action) {
      Action action = (Action)value;
      // The large icon is looked up under the key LargeIcon; any value that is not an Icon, null
      // included, falls back to the dialog's blank icon.
      Object icon = action.getValue("LargeIcon");
      setIcon(icon instanceof Icon ? (Icon)icon : dialog.blankIcon);
      setText((String)action.getValue(Action.NAME));
      setToolTipText((String)action.getValue(Action.SHORT_DESCRIPTION));
      // Mirrors the action's enabled flag, so a disabled item is drawn greyed.
      setEnabled(action.isEnabled());
    }
    return this;
  }
}
