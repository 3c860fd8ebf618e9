// Small stand-in replacing the maker's separate data-access library: a row of named column values
// (also used as the parameter row of a query, its values bound in column order).
package com.borland.dx.dataset;

public class ReadWriteRow {
  protected String[] columnNames = new String[0];
  protected Object[] values = new Object[0];

  public ReadWriteRow() {
  }

  public ReadWriteRow(String[] columnNames) {
    this.columnNames = columnNames;
    this.values = new Object[columnNames.length];
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  int ordinal(String columnName) {
    for (int i = 0; i < columnNames.length; i++) {
      if (columnNames[i].equalsIgnoreCase(columnName))
        return i;
    }
    throw new IllegalArgumentException("No column " + columnName);
  }

  public Object getObject(int ordinal) {
    return values[ordinal];
  }

  public void setObject(String columnName, Object value) {
    values[ordinal(columnName)] = value;
  }
}
