package com.borland.primetime.runtime;

import java.util.Map;

/**
 * A property of a run configuration: its name in the configuration's property map (the project's
 * "runtime.N" group) and the get and set of its value there.
 */
public class RunProperty {
  private final String name;

  public RunProperty(String name) {
    this.name = name;
  }

  public String getPropertyName() {
    return name;
  }

  /** The stored value, or null if none is stored. */
  public String getValue(Map propertyMap) {
    Object value = propertyMap.get(name);
    return value == null ? null : value.toString();
  }

  /** Stores the value; null takes it out. */
  public void setValue(Map propertyMap, String value) {
    if (value == null)
      propertyMap.remove(name);
    else
      propertyMap.put(name, value);
  }
}
