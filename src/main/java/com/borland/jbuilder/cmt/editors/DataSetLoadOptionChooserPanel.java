/*
 * Wraps a labelled two-entry combo box whose selected index maps to a QueryDescriptor load option:
 * index 1 means LOAD_ONE_ROW, anything else LOAD_ALL. Enabling and item listeners are passed on to
 * the combo, so listeners receive the combo's own events.
 */
package com.borland.jbuilder.cmt.editors;

import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.FlowLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Chooses how a query data set loads its rows. Item listeners listen to the combo box, which
 * getComponent returns.
 */
class DataSetLoadOptionChooserPanel extends JPanel {
  JComboBox combo = new JComboBox(new String[] {Messages.getString(3), Messages.getString(4)});

  DataSetLoadOptionChooserPanel() {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JLabel label = new JLabel(Messages.getString(2));
    label.setLabelFor(combo);
    add(label);
    add(combo);
  }

  ItemSelectable getComponent() {
    return combo;
  }

  /** QueryDescriptor.LOAD_ALL or LOAD_ONE_ROW. */
  int getLoadOption() {
    // An empty selection (index -1) also yields LOAD_ALL.
    return combo.getSelectedIndex() == 1 ? QueryDescriptor.LOAD_ONE_ROW : QueryDescriptor.LOAD_ALL;
  }

  void setLoadOption(int loadOption) {
    // Any option other than LOAD_ONE_ROW selects index 0; a change of selection fires item events
    // to listeners already added.
    combo.setSelectedIndex(loadOption == QueryDescriptor.LOAD_ONE_ROW ? 1 : 0);
  }

  public void setEnabled(boolean enabled) {
    // The panel's enabled flag doesn't reach its children, so the combo is set too.
    super.setEnabled(enabled);
    combo.setEnabled(enabled);
  }

  public void addItemListener(ItemListener listener) {
    combo.addItemListener(listener);
  }

  public void removeItemListener(ItemListener listener) {
    combo.removeItemListener(listener);
  }
}
