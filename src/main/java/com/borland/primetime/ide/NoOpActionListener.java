/*
 * An ActionListener that ignores every event it receives.
 */
package com.borland.primetime.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener implements ActionListener {
  public void actionPerformed(ActionEvent ev) {
    //do nothing
  }
}
