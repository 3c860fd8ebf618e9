package com.borland.primetime.ide;

import javax.swing.Icon;

/**
 * Opens another browser window, cascaded from the active one.
 */
class NewBrowserAction extends BrowserAction {
  NewBrowserAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    new Browser().show();
  }
}
