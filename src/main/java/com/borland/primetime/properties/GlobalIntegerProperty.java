package com.borland.primetime.properties;

/**
 * A whole-number setting; a stored text that is no number reads as the default.
 */
public class GlobalIntegerProperty extends GlobalProperty
{
  private final int defaultValue;

  public GlobalIntegerProperty(String category, String name, int defaultValue)
  {
    super(category, name, String.valueOf(defaultValue));
    this.defaultValue = defaultValue;
  }

  public int getInteger()
  {
    try
    {
      return Integer.parseInt(getValue());
    }
    catch (NumberFormatException x)
    {
      return defaultValue;
    }
  }

  public void setInteger(int value)
  {
    setValue(String.valueOf(value));
  }
}
