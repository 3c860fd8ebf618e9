package com.borland.primetime.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ignores every event, the same as NoOpActionListener.
 */
class NoOpActionListener2 implements ActionListener {
  public void actionPerformed(ActionEvent ev) {
    //do nothing
  }
}
