package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Timer;

/**
 * Keeps the toolbar buttons of a Browser enabled or disabled: every period, while the browser is
 * showing, each button lets its action update itself.
 */
public class UpdateTimer extends Timer implements ActionListener {
  Browser browser;
  ArrayList buttons = new ArrayList();

  UpdateTimer(Browser browser, int period) {
    super(period, null);
    this.browser = browser;
    addActionListener(this);
    start();
  }

  public void addButton(ActionButton button) {
    buttons.add(button);
  }

  public void removeButton(ActionButton button) {
    buttons.remove(button);
  }

  public void actionPerformed(ActionEvent e) {
    if (browser.isShowing()) {
      for (int i = 0; i < buttons.size(); i++) {
        ((ActionButton) buttons.get(i)).update();
      }
    }
  }
}
