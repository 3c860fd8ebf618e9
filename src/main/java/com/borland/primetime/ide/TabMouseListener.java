package com.borland.primetime.ide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the pane's popup menu (prior, next, expand, clear) over the message tabs.
 */
class TabMouseListener extends MouseAdapter
{
  final MessageView view;

  TabMouseListener(MessageView view)
  {
    this.view = view;
  }

  public void mousePressed(MouseEvent e)
  {
    showPopup(e);
  }

  public void mouseReleased(MouseEvent e)
  {
    showPopup(e);
  }

  void showPopup(MouseEvent e)
  {
    if (e.isPopupTrigger())
      view.popupMenu.show(e.getComponent(), e.getX(), e.getY());
  }
}
