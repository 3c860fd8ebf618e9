// Small stand-in replacing the maker's separate data-access library: what a Database needs to
// open a JDBC connection.
package com.borland.dx.sql.dataset;

public class ConnectionDescriptor {
  String connectionURL;
  String userName;
  String password;
  boolean promptPassword;
  String driver;
  boolean readOnly;

  public ConnectionDescriptor(String connectionURL, String userName, String password,
                              boolean promptPassword, String driver) {
    this.connectionURL = connectionURL;
    this.userName = userName;
    this.password = password;
    this.promptPassword = promptPassword;
    this.driver = driver;
  }

  public String getConnectionURL() {
    return connectionURL;
  }

  public void setConnectionURL(String connectionURL) {
    this.connectionURL = connectionURL;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public boolean isPromptPassword() {
    return promptPassword;
  }

  public void setPromptPassword(boolean promptPassword) {
    this.promptPassword = promptPassword;
  }

  public String getDriver() {
    return driver;
  }

  public void setDriver(String driver) {
    this.driver = driver;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }
}
