package com.borland.primetime.properties;

/**
 * A named setting kept in the settings folder ("category.name"), with a default used while it is
 * not set.
 */
public class GlobalProperty
{
  private final String key;
  private final String defaultValue;

  public GlobalProperty(String category, String name)
  {
    this(category, name, "");
  }

  public GlobalProperty(String category, String name, String defaultValue)
  {
    this.key = category + "." + name;
    this.defaultValue = defaultValue;
  }

  public String getValue()
  {
    String value = PropertyManager.getGlobalValue(key);
    return value == null ? defaultValue : value;
  }

  public void setValue(String value)
  {
    PropertyManager.setGlobalValue(key, value);
  }
}
