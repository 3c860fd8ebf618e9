package com.borland.jbuilder.jbx;

/**
 * A property of the bean: a new one from AddPropertyDialog, or one found in the bean or its
 * superclasses. type is the full type name ("java.lang.String", "int[]"); a missing accessor is null.
 */
class PropertyInfo {
  String name;
  String type;
  String readMethod;
  String writeMethod;
  boolean bound;
  boolean constrained;
  boolean inherited;
  boolean exposed;
  String displayName;
  String description;
  String propertyEditorClass;
}
