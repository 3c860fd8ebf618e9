package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

import java.awt.Color;

/**
 * Clears the active message tab: its messages go and the tab closes, unless the category vetoes.
 */
class ClearMessageAction extends BrowserAction
{
  ClearMessageAction(String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser)
  {
    MessageView view = browser.getMessageView();
    MessageCategory cat = view.getActiveTab();
    if (cat != null) {
      try {
        view.removeTab(cat);
      }
      catch (VetoException x) {
        browser.getStatusView().setText(x.getMessage(), Color.red);
      }
    }
  }

  public void update(Browser browser)
  {
    setEnabled(browser.getMessageView().getActiveTab() != null);
  }
}
