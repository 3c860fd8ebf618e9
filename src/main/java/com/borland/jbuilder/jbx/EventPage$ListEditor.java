package com.borland.jbuilder.jbx;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Toggles the event set clicked in one of the page's lists: the fired list has the bean fire it,
 * the other has the bean listen to it.
 */
class EventPage$ListEditor extends MouseAdapter {
  private EventPage page;
  private JList list;
  private boolean enabled = true;

  EventPage$ListEditor(EventPage page, JList list) {
    this.page = page;
    this.list = list;
    list.addMouseListener(this);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void mouseClicked(MouseEvent e) {
    int index = list.locationToIndex(e.getPoint());
    if (!enabled || index < 0 || !list.getCellBounds(index, index).contains(e.getPoint()))
      return;
    toggle(index);
  }

  void toggle(int index) {
    CustomEventInfo info = (CustomEventInfo) list.getModel().getElementAt(index);
    BeanInfoController controller = EventPage.getJbxInfo(page);
    if (list == EventPage.getEventList(page))
      controller.setEventFired(info, !info.fired);
    else
      controller.setEventListened(info, !info.listened);
  }
}
