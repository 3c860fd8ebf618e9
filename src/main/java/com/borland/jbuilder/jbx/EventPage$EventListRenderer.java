package com.borland.jbuilder.jbx;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows an event set as a check box: ticked when the bean fires it (fired list) or listens to it.
 */
class EventPage$EventListRenderer extends JCheckBox implements ListCellRenderer {
  private boolean fired;

  EventPage$EventListRenderer(EventPage page, boolean fired) {
    this.fired = fired;
  }

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
      boolean cellHasFocus) {
    CustomEventInfo info = (CustomEventInfo) value;
    setText(info.toString());
    setSelected(fired ? info.fired : info.listened);
    setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
    setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
    setEnabled(list.isEnabled());
    return this;
  }
}
