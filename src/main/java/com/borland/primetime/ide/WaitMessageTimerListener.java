/*
 * Timer callback that shows the browser's wait message once, then stops its timer and removes it
 * from the browser's list of wait timers if that list exists.
 */
package com.borland.primetime.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class WaitMessageTimerListener implements ActionListener {
  final Browser browser;
  private final String title;
  private final String message;
  private final Timer timer;
  WaitMessageTimerListener(Browser browser, String title, String message, Timer timer) {
    this.browser = browser;
    this.title = title;
    this.message = message;
    this.timer = timer;
  }
  public void actionPerformed(ActionEvent e) {
    browser.waitMessage(title, message);
    timer.stop();
    if (Browser.waitTimersOf(browser) != null) Browser.waitTimersOf(browser).remove(timer);
  }
}
