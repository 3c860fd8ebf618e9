// Small stand-in replacing the maker's separate data-access library: a data set that keeps the
// server metadata (table name, precision, scale) its metaDataUpdate flags choose; -1 or null where
// a flag leaves it unread.
package com.borland.dx.dataset;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public abstract class StorageDataSet extends DataSet {
  int metaDataUpdate = MetaDataUpdate.ALL;
  String tableName;
  int[] precision;
  int[] scale;

  public int getMetaDataUpdate() {
    return metaDataUpdate;
  }

  /** Takes effect when the data set next opens. */
  public void setMetaDataUpdate(int metaDataUpdate) {
    this.metaDataUpdate = metaDataUpdate;
  }

  protected void readMetaData(ResultSetMetaData md) throws SQLException {
    int n = md.getColumnCount();
    columnNames = new String[n];
    precision = new int[n];
    scale = new int[n];
    tableName = (metaDataUpdate & MetaDataUpdate.TABLENAME) != 0 && n > 0 ? md.getTableName(1) : null;
    for (int i = 0; i < n; i++) {
      columnNames[i] = md.getColumnLabel(i + 1);
      precision[i] = (metaDataUpdate & MetaDataUpdate.PRECISION) != 0 ? md.getPrecision(i + 1) : -1;
      scale[i] = (metaDataUpdate & MetaDataUpdate.SCALE) != 0 ? md.getScale(i + 1) : -1;
    }
  }

  public String getTableName() {
    return tableName;
  }

  public int getPrecision(int ordinal) {
    return precision[ordinal];
  }

  public int getScale(int ordinal) {
    return scale[ordinal];
  }
}
