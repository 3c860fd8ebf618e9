// Small stand-in replacing the maker's separate data-access library: the metadata a data set
// fetches from the server when it opens.
package com.borland.dx.dataset;

public interface MetaDataUpdate {
  int NONE = 0;
  int TABLENAME = 1;
  int ROWID = 2;
  int PRECISION = 4;
  int SCALE = 8;
  int SEARCHABLE = 16;
  int ALL = 31;
}
