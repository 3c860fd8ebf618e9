/*
 * Turns mouse drags on this bar into a new length for the splitter's first child. The press
 * records where inside the bar the pointer grabbed it, and each drag adds the pointer's movement
 * to the bar's current offset.
 */
package com.borland.primetime.ui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

/** The bar between a Splitter's children; dragging it moves the split. */
class SplitterDivider extends JComponent {
  Splitter splitter;
  int pressOffset;

  SplitterDivider(Splitter splitter) {
    this.splitter = splitter;
    setCursor(Cursor.getPredefinedCursor(splitter.vertical ? Cursor.N_RESIZE_CURSOR : Cursor.E_RESIZE_CURSOR));
    MouseInputAdapter drag = new SplitterDividerDrag(this);
    addMouseListener(drag);
    addMouseMotionListener(drag);
  }

  void pressed(MouseEvent e) {
    pressOffset = splitter.vertical ? e.getY() : e.getX();
  }

  /**
   * Event coordinates are relative to this bar, which moves with every drag. For example, with the
   * bar at 120, a press at 2 and the pointer now at 12, the first length becomes 130.
   */
  void dragged(MouseEvent e) {
    int start = splitter.vertical ? getY() - splitter.getInsets().top : getX() - splitter.getInsets().left;
    int delta = (splitter.vertical ? e.getY() : e.getX()) - pressOffset;
    splitter.setFirstLength(start + delta);
  }
}
