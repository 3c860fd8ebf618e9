/*
 * Shows a table model and, for a BeanInfoTableModel, edits its editor column with a combo box. The
 * combo box is built anew on each edit from the controller's editor strings. Other columns and
 * other models keep JTable's usual editor.
 */
package com.borland.jbuilder.jbx;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * The BeanInfo table: its editor column offers the property editors the controller knows.
 */
class BeanInfoTable extends JTable {
  BeanInfoTable(TableModel model) {
    super(model);
  }

  public TableCellEditor getCellEditor(int row, int column) {
    // Converting the view column to the model column keeps the test correct after the user
    // reorders columns.
    if (getModel() instanceof BeanInfoTableModel && convertColumnIndexToModel(column) == BeanInfoTableModel.EDITOR)
      return new DefaultCellEditor(new JComboBox(((BeanInfoTableModel) getModel()).controller.getEditorStrings()));
    return super.getCellEditor(row, column);
  }
}
