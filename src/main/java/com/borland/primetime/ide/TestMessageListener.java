package com.borland.primetime.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The action of a test message: shows the message text in the status bar.
 */
class TestMessageListener implements ActionListener
{
  final Browser browser;

  TestMessageListener(Browser browser)
  {
    this.browser = browser;
  }

  public void actionPerformed(ActionEvent e)
  {
    browser.getStatusView().setText(e.getActionCommand());
  }
}
