/*
 * Supplies the paths page, titled by resource string 3, only for a JBProject topic; any other
 * topic gets null.
 */
package com.borland.jbuilder.node;

import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.properties.PropertyPageFactory;

/**
 * Gives a JBProject's property dialog its paths page.
 */
class PathsPropertyPageFactory extends PropertyPageFactory
{
  PathsPropertyPageFactory()
  {
    super(JBProject.RES.getString(3));
  }

  public PropertyPage createPropertyPage(Object topic)
  {
    return topic instanceof JBProject ? new PathsPropertyPage((JBProject) topic) : null;
  }
}
