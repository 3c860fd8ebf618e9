// Small stand-in replacing the maker's separate data-access library: a data set whose rows come
// from running its QueryDescriptor (parameters bound from the parameter row in column order).
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.ReadWriteRow;
import com.borland.dx.dataset.StorageDataSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class QueryDataSet extends StorageDataSet {
  QueryDescriptor query;

  public QueryDescriptor getQuery() {
    return query;
  }

  public void setQuery(QueryDescriptor query) {
    this.query = query;
  }

  protected void openData() throws SQLException {
    if (query == null || !query.isExecuteOnOpen())
      return;
    if (query.getDatabase() == null)
      throw new SQLException("The query has no database");
    Connection connection = query.getDatabase().getJdbcConnection();
    PreparedStatement statement = connection.prepareStatement(query.getQueryString());
    try {
      ReadWriteRow parameters = query.getParameterRow();
      for (int i = 0; parameters != null && i < parameters.getColumnCount(); i++)
        statement.setObject(i + 1, parameters.getObject(i));
      if (query.getLoadOption() == QueryDescriptor.LOAD_ONE_ROW)
        statement.setMaxRows(1);
      ResultSet rs = statement.executeQuery();
      readMetaData(rs.getMetaData());
      while (rs.next()) {
        Object[] row = new Object[columnNames.length];
        for (int i = 0; i < row.length; i++)
          row[i] = rs.getObject(i + 1);
        rows.add(row);
      }
    }
    finally {
      statement.close();
    }
  }
}
