package com.borland.jbuilder.cmt;

/**
 * A component of a designed class: the class itself ("this") or one of its fields.
 */
public interface CmtSubcomponent {
  String getName();

  Object getLiveInstance();

  /** The designed class's own component, which holds all subcomponents. */
  CmtSubcomponent getOuterComponent();

  CmtSubcomponent[] getSubcomponents();
}
