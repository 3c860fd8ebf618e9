package com.borland.jbuilder.jbx;

import javax.swing.table.DefaultTableModel;

/**
 * Rows of names typed in a dialog table; a typed entry is kept without surrounding blanks, so a
 * blank entry counts as empty.
 */
class SingleColumnTableModel extends DefaultTableModel {
  SingleColumnTableModel(int rows, int columns) {
    super(rows, columns);
  }

  public void setValueAt(Object value, int row, int column) {
    super.setValueAt(value == null ? "" : value.toString().trim(), row, column);
  }
}
