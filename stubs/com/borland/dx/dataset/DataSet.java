// Small stand-in replacing the maker's separate data-access library: a set of rows read when the
// data set opens; the row values seen through ReadWriteRow are those of the first row.
package com.borland.dx.dataset;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet extends ReadWriteRow {
  boolean open;
  boolean displayErrors;
  protected List rows = new ArrayList();

  /** Fills columnNames and rows. */
  protected abstract void openData() throws SQLException;

  public boolean isOpen() {
    return open;
  }

  public void open() throws SQLException {
    if (open)
      return;
    rows.clear();
    columnNames = new String[0];
    openData();
    values = rows.isEmpty() ? new Object[columnNames.length] : (Object[])rows.get(0);
    open = true;
  }

  public void close() throws SQLException {
    open = false;
  }

  public int getRowCount() {
    return rows.size();
  }

  public boolean isDisplayErrors() {
    return displayErrors;
  }

  public void setDisplayErrors(boolean displayErrors) {
    this.displayErrors = displayErrors;
  }
}
