/*
 * Sorts PropertyDescriptor objects by name in String order; other argument types throw
 * ClassCastException.
 */
package com.borland.jbuilder.wizard.jbx;

import java.beans.PropertyDescriptor;
import java.util.Comparator;

/**
 * Orders properties by name.
 */
class PropertyComparator implements Comparator {
  public int compare(Object o1, Object o2) {
    return ((PropertyDescriptor)o1).getName().compareTo(((PropertyDescriptor)o2).getName());
  }
}
