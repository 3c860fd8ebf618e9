package com.borland.jbuilder.cmt;

/**
 * A property of a designed subcomponent.
 */
public interface CmtPropertyState {
  CmtSubcomponent getSubcomponent();

  String getName();

  /** The value on the subcomponent's live instance. */
  Object getValue() throws Exception;

  void setValue(Object value) throws Exception;
}
