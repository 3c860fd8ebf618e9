package com.borland.primetime.ide;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Puts the selected category's messages into its tab whenever the selection changes.
 */
class TabChangeListener implements ChangeListener
{
  final MessageView view;

  TabChangeListener(MessageView view)
  {
    this.view = view;
  }

  public void stateChanged(ChangeEvent e)
  {
    MessageCategory cat = view.getActiveTab();
    if (cat != null && view.categoryPanels != null)
      view.showTab(cat);
  }
}
