package com.borland.jbuilder.wizard.jbx;

import java.util.Comparator;

/**
 * Orders list entries by their text.
 */
class EntryComparator implements Comparator {
  public int compare(Object o1, Object o2) {
    return o1.toString().compareTo(o2.toString());
  }
}
