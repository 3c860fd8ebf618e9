package com.borland.primetime.properties;

/**
 * A decimal setting; a stored text that is no number reads as the default.
 */
public class GlobalFloatProperty extends GlobalProperty
{
  private final float defaultValue;

  public GlobalFloatProperty(String category, String name, float defaultValue)
  {
    super(category, name, String.valueOf(defaultValue));
    this.defaultValue = defaultValue;
  }

  public float getFloat()
  {
    try
    {
      return Float.parseFloat(getValue());
    }
    catch (NumberFormatException x)
    {
      return defaultValue;
    }
  }

  public void setFloat(float value)
  {
    setValue(String.valueOf(value));
  }
}
