// Small stand-in replacing the maker's separate database-tools library: the registered databases
// (here the sample database).
package com.borland.dbtools.jdbcx.dbregistry;

import com.borland.dbtools.jdbcx.metadata.DatabaseInfo;

public class DatabaseRegistry {
  public static DatabaseInfo[] getDatabases() {
    return new DatabaseInfo[] {DatabaseInfo.getSampleDatabaseInfo()};
  }
}
