// Small stand-in replacing the maker's separate data-access library: the SQL of a QueryDataSet,
// the Database it runs on, its parameter row and how it loads.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.ReadWriteRow;

public class QueryDescriptor {
  /** Load options: all rows, or the first row only. */
  public static final int LOAD_ALL = 0;
  public static final int LOAD_ONE_ROW = 1;

  Database database;
  String queryString;
  ReadWriteRow parameterRow;
  boolean executeOnOpen = true;
  int loadOption = LOAD_ALL;

  public QueryDescriptor(Database database, String queryString) {
    this.database = database;
    this.queryString = queryString;
  }

  public Database getDatabase() {
    return database;
  }

  public String getQueryString() {
    return queryString;
  }

  public ReadWriteRow getParameterRow() {
    return parameterRow;
  }

  public void setParameterRow(ReadWriteRow parameterRow) {
    this.parameterRow = parameterRow;
  }

  public boolean isExecuteOnOpen() {
    return executeOnOpen;
  }

  public void setExecuteOnOpen(boolean executeOnOpen) {
    this.executeOnOpen = executeOnOpen;
  }

  public int getLoadOption() {
    return loadOption;
  }

  public void setLoadOption(int loadOption) {
    this.loadOption = loadOption;
  }
}
