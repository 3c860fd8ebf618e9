// Small stand-in replacing the maker's separate data-access library: a data set that keeps the
// server metadata chosen by its metaDataUpdate flags (see MetaDataUpdate); -1 or null where a
// flag leaves it unread.
package com.borland.dx.dataset;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class StorageDataSet extends DataSet {
  int metaDataUpdate = MetaDataUpdate.ALL;
  String tableName;
  List rowIdColumns;
  int[] precision;
  int[] scale;
  boolean[] searchable;

  public int getMetaDataUpdate() {
    return metaDataUpdate;
  }

  /** Takes effect when the data set next opens. */
  public void setMetaDataUpdate(int metaDataUpdate) {
    this.metaDataUpdate = metaDataUpdate;
  }

  protected void readMetaData(Connection connection, ResultSetMetaData md) throws SQLException {
    int n = md.getColumnCount();
    columnNames = new String[n];
    precision = new int[n];
    scale = new int[n];
    searchable = new boolean[n];
    String table = n > 0 ? md.getTableName(1) : null;
    tableName = (metaDataUpdate & MetaDataUpdate.TABLENAME) != 0 ? table : null;
    rowIdColumns = null;
    if ((metaDataUpdate & MetaDataUpdate.ROWID) != 0 && table != null && table.length() > 0) {
      rowIdColumns = new ArrayList();
      ResultSet keys = connection.getMetaData().getPrimaryKeys(null, md.getSchemaName(1), table);
      while (keys.next())
        rowIdColumns.add(keys.getString("COLUMN_NAME"));
      keys.close();
    }
    for (int i = 0; i < n; i++) {
      columnNames[i] = md.getColumnLabel(i + 1);
      precision[i] = (metaDataUpdate & MetaDataUpdate.PRECISION) != 0 ? md.getPrecision(i + 1) : -1;
      scale[i] = (metaDataUpdate & MetaDataUpdate.SCALE) != 0 ? md.getScale(i + 1) : -1;
      searchable[i] = (metaDataUpdate & MetaDataUpdate.SEARCHABLE) != 0 && md.isSearchable(i + 1);
    }
  }

  public String getTableName() {
    return tableName;
  }

  public List getRowIdColumns() {
    return rowIdColumns;
  }

  public int getPrecision(int ordinal) {
    return precision[ordinal];
  }

  public int getScale(int ordinal) {
    return scale[ordinal];
  }

  public boolean isSearchable(int ordinal) {
    return searchable[ordinal];
  }
}
