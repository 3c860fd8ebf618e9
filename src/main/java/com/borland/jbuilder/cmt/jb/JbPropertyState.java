package com.borland.jbuilder.cmt.jb;

import com.borland.jbuilder.cmt.CmtPropertyAccessor;
import com.borland.jbuilder.cmt.CmtPropertyState;
import com.borland.jbuilder.cmt.CmtSubcomponent;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * A property of a subcomponent. Reads and writes of its value go through the accessor an editor
 * installed, else through the bean's getter and setter.
 */
public class JbPropertyState implements CmtPropertyState {
  JbSubcomponent subcomponent;
  String name;
  CmtPropertyAccessor accessor;

  public JbPropertyState(JbSubcomponent subcomponent, String name) {
    this.subcomponent = subcomponent;
    this.name = name;
  }

  public CmtSubcomponent getSubcomponent() {
    return subcomponent;
  }

  public String getName() {
    return name;
  }

  public void setPropertyAccessor(CmtPropertyAccessor accessor) {
    this.accessor = accessor;
  }

  public void resetPropertyAccessor() {
    accessor = null;
  }

  public Object getValue() throws Exception {
    Object component = subcomponent.getLiveInstance();
    return accessor != null ? accessor.getPropertyValue(this, component) : getPropertyValue(component);
  }

  public void setValue(Object value) throws Exception {
    Object component = subcomponent.getLiveInstance();
    if (accessor != null)
      accessor.setPropertyValue(this, component, value);
    else
      setPropertyValue(component, value);
  }

  /** The plain getter call; never goes through the accessor. */
  public Object getPropertyValue(Object component) throws Exception {
    return descriptor(component).getReadMethod().invoke(component);
  }

  /** The plain setter call; never goes through the accessor. */
  public void setPropertyValue(Object component, Object value) throws Exception {
    descriptor(component).getWriteMethod().invoke(component, value);
  }

  PropertyDescriptor descriptor(Object component) throws Exception {
    PropertyDescriptor[] pds = Introspector.getBeanInfo(component.getClass()).getPropertyDescriptors();
    for (int i = 0; i < pds.length; i++) {
      if (pds[i].getName().equals(name))
        return pds[i];
    }
    throw new NoSuchMethodException(component.getClass().getName() + "." + name);
  }
}
