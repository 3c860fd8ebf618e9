package com.borland.jbuilder.wizard.jbx;

import javax.swing.table.DefaultTableModel;

/**
 * The read-only property table of BeanInsight: name and type, then six yes/no columns shown as
 * check boxes.
 */
class PropertyTableModel extends DefaultTableModel {
  PropertyTableModel(int rowCount, int columnCount) {
    super(rowCount, columnCount);
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  public Class getColumnClass(int column) {
    return column < 2 ? String.class : Boolean.class;
  }
}
