// Small stand-in replacing the maker's separate data-access library: a JDBC connection opened
// through DriverManager from a ConnectionDescriptor.
package com.borland.dx.sql.dataset;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class Database {
  ConnectionDescriptor descriptor;
  Connection connection;

  public ConnectionDescriptor getConnection() {
    return descriptor;
  }

  /** Used at the next openConnection. */
  public void setConnection(ConnectionDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  public void openConnection() throws SQLException {
    if (connection != null)
      return;
    if (descriptor == null)
      throw new SQLException("No connection descriptor");
    if (descriptor.getDriver() != null && descriptor.getDriver().length() > 0) {
      try {
        Class.forName(descriptor.getDriver(), true, Thread.currentThread().getContextClassLoader());
      }
      catch (ClassNotFoundException ex) {
        throw new SQLException("Driver not found: " + descriptor.getDriver(), ex);
      }
    }
    String password = descriptor.getPassword();
    if (descriptor.isPromptPassword()) {
      JPasswordField field = new JPasswordField(password);
      if (JOptionPane.showConfirmDialog(null, field, descriptor.getConnectionURL(),
          JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
        throw new SQLException("Password prompt cancelled");
      password = new String(field.getPassword());
    }
    connection = DriverManager.getConnection(descriptor.getConnectionURL(), descriptor.getUserName(), password);
    connection.setReadOnly(descriptor.isReadOnly());
  }

  public void closeConnection() throws SQLException {
    if (connection != null) {
      Connection c = connection;
      connection = null;
      c.close();
    }
  }

  public Connection getJdbcConnection() throws SQLException {
    openConnection();
    return connection;
  }
}
