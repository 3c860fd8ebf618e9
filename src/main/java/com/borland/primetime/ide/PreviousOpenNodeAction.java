package com.borland.primetime.ide;

import javax.swing.Icon;

class PreviousOpenNodeAction extends BrowserAction {
  PreviousOpenNodeAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    try {
      browser.previousOpenNode(true);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * With one open node there is nothing to step to.
   */
  public void update(Browser browser) {
    setEnabled(browser.getOpenNodeCount() > 1);
  }
}
