package com.borland.jbuilder.cmt;

/**
 * Reads and writes a property on a live component in place of the plain setter and getter.
 */
public interface CmtPropertyAccessor {
  void setPropertyValue(CmtPropertyState state, Object component, Object value) throws Exception;

  Object getPropertyValue(CmtPropertyState state, Object component) throws Exception;
}
