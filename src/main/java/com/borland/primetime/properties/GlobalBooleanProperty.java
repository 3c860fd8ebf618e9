/*
 * Boolean setting over GlobalProperty's string store; getBoolean reads any text other than "true",
 * case ignored, as false.
 */
package com.borland.primetime.properties;

/**
 * A yes/no setting, stored as "true" or "false".
 */
public class GlobalBooleanProperty extends GlobalProperty
{
  public GlobalBooleanProperty(String category, String name, boolean defaultValue)
  {
    super(category, name, String.valueOf(defaultValue));
  }

  public boolean getBoolean()
  {
    return Boolean.valueOf(getValue()).booleanValue();
  }

  public void setBoolean(boolean value)
  {
    setValue(String.valueOf(value));
  }
}
