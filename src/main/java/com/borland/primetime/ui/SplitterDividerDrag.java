/*
 * Passes the mouse presses and drags from one listener, which the divider registers for both kinds
 * of event, on to its pressed and dragged methods.
 */
package com.borland.primetime.ui;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class SplitterDividerDrag extends MouseInputAdapter {
  SplitterDivider adaptee;

  SplitterDividerDrag(SplitterDivider adaptee) {
    this.adaptee = adaptee;
  }

  public void mousePressed(MouseEvent e) {
    adaptee.pressed(e);
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.dragged(e);
  }
}
