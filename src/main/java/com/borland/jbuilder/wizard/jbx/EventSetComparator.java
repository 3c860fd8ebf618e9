/*
 * Sorts EventSetDescriptor objects by name in String order; other argument types throw
 * ClassCastException.
 */
package com.borland.jbuilder.wizard.jbx;

import java.beans.EventSetDescriptor;
import java.util.Comparator;

/**
 * Orders event sets by name.
 */
class EventSetComparator implements Comparator {
  public int compare(Object o1, Object o2) {
    return ((EventSetDescriptor)o1).getName().compareTo(((EventSetDescriptor)o2).getName());
  }
}
