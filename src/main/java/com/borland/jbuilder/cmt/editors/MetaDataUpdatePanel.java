/*
 * Shows an int of flags as five check boxes, box i standing for bit 1 << i. Ticking any box
 * rebuilds the whole int from all boxes, stores it in the editor's metaDataUpdateValue and calls
 * notifyValueChanged. showValue sets the boxes from a value, with their events muted by updating.
 */
package com.borland.jbuilder.cmt.editors;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Custom editor of MetaDataUpdateEditor: one check box per flag, in bit order. Ticking a box
 * stores the new flags in the editor and notifies its listener.
 */
class MetaDataUpdatePanel extends JPanel implements ItemListener {
  MetaDataUpdateEditor editor;
  JCheckBox[] boxes = {
    new JCheckBox(Messages.getString(206)), new JCheckBox(Messages.getString(203)),
    new JCheckBox(Messages.getString(202)), new JCheckBox(Messages.getString(204)),
    new JCheckBox(Messages.getString(205))};
  /**
   * True while showValue sets the boxes, so their item events don't write back half-updated flags.
   */
  boolean updating;

  MetaDataUpdatePanel(MetaDataUpdateEditor editor) {
    super(new GridLayout(0, 1));
    this.editor = editor;
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    for (int i = 0; i < boxes.length; i++) {
      add(boxes[i]);
      boxes[i].addItemListener(this);
    }
    showValue(editor.getMetaDataUpdateValue());
  }

  void showValue(Integer value) {
    updating = true;
    // null shows with no box ticked; 5 (binary 101) ticks boxes 0 and 2, and bits above bit 4
    // aren't shown.
    int flags = value == null ? 0 : value.intValue();
    for (int i = 0; i < boxes.length; i++)
      boxes[i].setSelected((flags & (1 << i)) != 0);
    updating = false;
  }

  void setMetaDataUpdateValue(Integer value) {
    // Showing first keeps the resulting item events muted; the value stored is the one given, null
    // included, not one rebuilt from the boxes.
    showValue(value);
    editor.metaDataUpdateValue = value;
    editor.notifyValueChanged();
  }

  public void itemStateChanged(ItemEvent e) {
    if (updating)
      return;
    int flags = 0;
    // Ticked boxes 1 and 3 give 2 | 8 = 10.
    for (int i = 0; i < boxes.length; i++) {
      if (boxes[i].isSelected())
        flags |= 1 << i;
    }
    editor.metaDataUpdateValue = new Integer(flags);
    editor.notifyValueChanged();
  }
}
