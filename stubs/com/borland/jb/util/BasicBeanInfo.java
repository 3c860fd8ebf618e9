// Small stand-in replacing the maker's separate runtime library: a BeanInfo built from tables the
// subclass fills in its constructor.
package com.borland.jb.util;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class BasicBeanInfo extends SimpleBeanInfo {
  protected Class beanClass;
  /** Rows {name, value} set on the BeanDescriptor. */
  protected Object[][] namedAttributes;
  /**
   * Rows {name, description, read method, write method, editor class, expert, hidden, property
   * type}; an empty method name means the default one, the property type ("int.class" or a class
   * name) chooses among overloaded setters.
   */
  protected String[][] propertyDescriptors;
  /** Row i holds the {name, value, name, value...} pairs set on property i. */
  protected Object[][] propertyDescriptorAttributes;

  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor descriptor = new BeanDescriptor(beanClass);
    for (int i = 0; namedAttributes != null && i < namedAttributes.length; i++)
      descriptor.setValue((String)namedAttributes[i][0], namedAttributes[i][1]);
    return descriptor;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    if (propertyDescriptors == null)
      return null;
    try {
      PropertyDescriptor[] result = new PropertyDescriptor[propertyDescriptors.length];
      for (int i = 0; i < result.length; i++) {
        String[] row = propertyDescriptors[i];
        result[i] = new PropertyDescriptor(row[0], readMethod(row), writeMethod(row));
        result[i].setShortDescription(row[1]);
        if (row.length > 4 && row[4] != null)
          result[i].setPropertyEditorClass(Class.forName(row[4], true, loader()));
        result[i].setExpert(row.length > 5 && "true".equals(row[5]));
        result[i].setHidden(row.length > 6 && "true".equals(row[6]));
        Object[] attributes = propertyDescriptorAttributes != null && i < propertyDescriptorAttributes.length
            ? propertyDescriptorAttributes[i] : new Object[0];
        for (int k = 0; k + 1 < attributes.length; k += 2)
          result[i].setValue((String)attributes[k], attributes[k + 1]);
      }
      return result;
    }
    catch (Exception ex) {
      throw new IllegalStateException(beanClass.getName() + ": " + ex, ex);
    }
  }

  public Image getIcon(int iconKind) {
    String resource = getDefaultIconResource(iconKind);
    return resource != null ? loadImage(resource) : null;
  }

  /** The icon of the given kind, as a resource name relative to the BeanInfo class. */
  protected String getDefaultIconResource(int iconKind) {
    return null;
  }

  static ClassLoader loader() {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    return loader != null ? loader : ClassLoader.getSystemClassLoader();
  }

  static String capitalized(String name) {
    return Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }

  Method readMethod(String[] row) throws NoSuchMethodException {
    if (row[2] != null && row[2].length() > 0)
      return beanClass.getMethod(row[2]);
    try {
      Method isGetter = beanClass.getMethod("is" + capitalized(row[0]));
      if (isGetter.getReturnType() == boolean.class)
        return isGetter;
    }
    catch (NoSuchMethodException ex) {
    }
    return beanClass.getMethod("get" + capitalized(row[0]));
  }

  Method writeMethod(String[] row) throws Exception {
    String name = row[3] != null && row[3].length() > 0 ? row[3] : "set" + capitalized(row[0]);
    Class type = readMethod(row).getReturnType();
    if (row.length > 7 && row[7] != null)
      type = row[7].equals("int.class") ? int.class : Class.forName(row[7].replaceAll("\\.class$", ""));
    try {
      return beanClass.getMethod(name, type);
    }
    catch (NoSuchMethodException ex) {
      return null;
    }
  }
}
