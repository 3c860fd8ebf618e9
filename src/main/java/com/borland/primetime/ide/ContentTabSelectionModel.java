package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

import javax.swing.DefaultSingleSelectionModel;

/**
 * The selection model of the node tabs of a TabbedContentManager: a tab click activates that node
 * unless the active viewer vetoes, whose reason then goes to the status view after Messages 58.
 */
class ContentTabSelectionModel extends DefaultSingleSelectionModel
{
  final TabbedContentManager manager;

  ContentTabSelectionModel(TabbedContentManager manager)
  {
    this.manager = manager;
  }

  public void setSelectedIndex(int index)
  {
    try {
      manager.activate(index, true);
    }
    catch (VetoException ve) {
      manager.browser.getStatusView().setText(Messages.getString(58) + ve.getMessage());
    }
  }

  void select(int index)
  {
    super.setSelectedIndex(index);
  }
}
