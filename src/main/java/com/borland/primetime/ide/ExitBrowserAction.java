package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

import java.awt.Color;

/**
 * Closes the browser; a listener or the save prompt may veto, which leaves it open.
 */
class ExitBrowserAction extends BrowserAction {
  ExitBrowserAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    try {
      browser.close();
    }
    catch (VetoException ex) {
      if (ex.getMessage() != null) {
        browser.getStatusView().setText(ex.getMessage());
      }
    }
    catch (Exception ex) {
      browser.getStatusView().setText(String.valueOf(ex.getMessage()), Color.red);
    }
  }
}
