package com.borland.primetime.properties;

/**
 * Gives the property dialog a page for a topic (such as a project).
 */
public abstract class PropertyPageFactory
{
  private final String title;

  protected PropertyPageFactory(String title)
  {
    this.title = title;
  }

  public String getTitle()
  {
    return title;
  }

  /** A page editing the topic's properties, or null when the topic has none of this kind. */
  public abstract PropertyPage createPropertyPage(Object topic);
}
