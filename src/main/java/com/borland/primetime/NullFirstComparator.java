package com.borland.primetime;

import java.util.Comparator;

/**
 * Orders command names alphabetically, with the default command's null name first.
 */
class NullFirstComparator implements Comparator {
  public int compare(Object a, Object b) {
    if (a == null || b == null) {
      return a == b ? 0 : (a == null ? -1 : 1);
    }
    return ((String) a).compareTo((String) b);
  }
}
