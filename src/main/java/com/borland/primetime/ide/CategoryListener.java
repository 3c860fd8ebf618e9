package com.borland.primetime.ide;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps a category's tab title, tool tip and icon in step with the category.
 */
class CategoryListener implements PropertyChangeListener
{
  final MessageView view;
  final MessageCategory cat;

  CategoryListener(MessageView view, MessageCategory cat)
  {
    this.view = view;
    this.cat = cat;
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    int ndx = view.indexOfCategory(cat);
    if (ndx > -1) {
      view.tabs.setTitleAt(ndx, cat.getTitle());
      view.tabs.setToolTipTextAt(ndx, cat.getToolTip());
      view.tabs.revalidate();
      view.tabs.repaint();
    }
  }
}
