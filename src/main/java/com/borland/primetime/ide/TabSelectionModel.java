package com.borland.primetime.ide;

import javax.swing.DefaultSingleSelectionModel;

/**
 * The selection model of the message tabs: the category whose tab becomes selected is told so.
 */
class TabSelectionModel extends DefaultSingleSelectionModel
{
  final MessageView view;

  TabSelectionModel(MessageView view)
  {
    this.view = view;
  }

  public void setSelectedIndex(int index)
  {
    boolean changed = index != getSelectedIndex();
    super.setSelectedIndex(index);
    MessageCategory cat = view.getActiveTab();
    if (changed && cat != null)
      cat.categoryActivated();
  }
}
