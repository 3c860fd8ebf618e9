// Small stand-in replacing the maker's separate database-tools library: a known database (its
// URL, driver and user); the sample database is an H2 file database in the user's home.
package com.borland.dbtools.jdbcx.metadata;

public class DatabaseInfo {
  String url;
  String driver;
  String userName;

  public DatabaseInfo(String url, String driver, String userName) {
    this.url = url;
    this.driver = driver;
    this.userName = userName;
  }

  public static DatabaseInfo getSampleDatabaseInfo() {
    return new DatabaseInfo("jdbc:h2:~/sample", "org.h2.Driver", "sa");
  }

  public String getUrl() {
    return url;
  }

  public String getDriver() {
    return driver;
  }

  public String getUserName() {
    return userName;
  }
}
