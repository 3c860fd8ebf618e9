package com.borland.primetime.ide;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Turns the window events of a Browser into its browser events; the close box asks the browser
 * to close, which its listeners or the save prompt may veto.
 */
class BrowserWindowListener extends WindowAdapter {
  final Browser browser;

  BrowserWindowListener(Browser browser) {
    this.browser = browser;
  }

  public void windowOpened(WindowEvent e) {
    browser.fireBrowserOpened();
  }

  public void windowActivated(WindowEvent e) {
    browser.fireBrowserActivated();
  }

  public void windowDeactivated(WindowEvent e) {
    browser.fireBrowserDeactivated();
  }

  public void windowClosing(WindowEvent e) {
    try {
      browser.close();
    }
    catch (Exception ex) {
      // vetoed: the window stays open
    }
  }

  public void windowClosed(WindowEvent e) {
    browser.fireBrowserClosed();
  }
}
