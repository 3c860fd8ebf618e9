/*
 * Holds one row per property passed to addProperty, with the five columns indexed by the constants
 * below. The controller is kept so BeanInfoTable can read the editor choices for the editor
 * column.
 */
package com.borland.jbuilder.jbx;

import javax.swing.table.DefaultTableModel;

/**
 * The BeanInfo rows of the bean's properties: name, exposed, display name, short description and
 * property editor (PropertyUtils.defaultEditorString for none). The name is not editable.
 */
class BeanInfoTableModel extends DefaultTableModel {
  static final int NAME = 0;
  static final int EXPOSE = 1;
  static final int DISPLAY_NAME = 2;
  static final int DESCRIPTION = 3;
  static final int EDITOR = 4;

  BeanInfoController controller;

  BeanInfoTableModel(BeanInfoController controller) {
    super(new Object[] {ResourceStrings.getString(106), ResourceStrings.getString(107),
        ResourceStrings.getString(108), ResourceStrings.getString(109), ResourceStrings.getString(87)}, 0);
    this.controller = controller;
  }

  void addProperty(PropertyInfo p) {
    // A null editor class is shown as the default editor string, so the combo box has a matching
    // entry.
    String editor = p.propertyEditorClass == null ? PropertyUtils.defaultEditorString : p.propertyEditorClass;
    // A missing display name or description falls back to the name; for example, property "color"
    // with no display name shows "color".
    addRow(new Object[] {p.name, Boolean.valueOf(p.exposed), p.displayName == null ? p.name : p.displayName,
        p.description == null ? p.name : p.description, editor});
  }

  public Class getColumnClass(int column) {
    // Boolean for the exposed column makes JTable draw and edit it as a check box; every other
    // column is String.
    return column == EXPOSE ? Boolean.class : String.class;
  }

  public boolean isCellEditable(int row, int column) {
    return column != NAME;
  }
}
