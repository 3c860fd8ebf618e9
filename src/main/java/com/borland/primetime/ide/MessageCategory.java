package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

import java.awt.Component;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.Icon;

/**
 * A tab of the message pane. It is the tab's icon (painting its own icon, if set), so the pane
 * finds a category's tab with indexOfTab(category). Title, tool tip and icon changes reach the tab
 * through property change events.
 */
public class MessageCategory implements Icon
{
  String title;
  String toolTip;
  Icon icon;
  PropertyChangeSupport support = new PropertyChangeSupport(this);

  public MessageCategory(String title, String toolTip)
  {
    this.title = title;
    this.toolTip = toolTip;
  }

  public MessageCategory(String title)
  {
    this(title, null);
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle(String title)
  {
    String old = this.title;
    this.title = title;
    support.firePropertyChange("title", old, title);
  }

  public String getToolTip()
  {
    return toolTip;
  }

  public void setIcon(Icon icon)
  {
    Icon old = this.icon;
    this.icon = icon;
    support.firePropertyChange("icon", old, icon);
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    support.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    support.removePropertyChangeListener(l);
  }

  /** Called before the category's tab is removed; a subclass throws VetoException to keep it. */
  public void categoryClosing() throws VetoException
  {
  }

  /** Called when the category's tab becomes the selected one; for subclasses. */
  public void categoryActivated()
  {
  }

  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    if (icon != null)
      icon.paintIcon(c, g, x, y);
  }

  public int getIconWidth()
  {
    return icon != null ? icon.getIconWidth() : 0;
  }

  public int getIconHeight()
  {
    return icon != null ? icon.getIconHeight() : 0;
  }

  public String toString()
  {
    return title;
  }
}
