/*
 * Stores an ordered string list as numbered global properties, reading up to the first missing
 * index.
 */
package com.borland.primetime.properties;

import java.util.ArrayList;

/**
 * A list of texts kept in the settings folder, one entry a key ("category.name.0", ".1", ...).
 */
public class GlobalArrayProperty
{
  private final String key;

  public GlobalArrayProperty(String category, String name)
  {
    this.key = category + "." + name + ".";
  }

  public String[] getValues()
  {
    ArrayList ls = new ArrayList();
    String value;
    // Stops at the first gap, so entries past a missing index are not returned.
    while ((value = PropertyManager.getGlobalValue(key + ls.size())) != null)
    {
      ls.add(value);
    }
    return (String[]) ls.toArray(new String[ls.size()]);
  }

  public void setValues(String[] values)
  {
    int old = getValues().length;
    // Clears the surplus keys of a longer old list, e.g. 5 old and 3 new values remove .3 and .4.
    for (int i = values.length; i < old; i++)
    {
      PropertyManager.setGlobalValue(key + i, null);
    }
    for (int i = 0; i < values.length; i++)
    {
      PropertyManager.setGlobalValue(key + i, values[i]);
    }
  }
}
