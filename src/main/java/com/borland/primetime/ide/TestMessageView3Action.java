package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

import java.awt.Color;

/**
 * Test action: closes the test tab, showing the category's veto in the status bar.
 */
class TestMessageView3Action extends BrowserAction
{
  TestMessageView3Action(String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser)
  {
    try {
      browser.getMessageView().removeTab(MessageView.CATEGORY_TEST);
    }
    catch (VetoException x) {
      browser.getStatusView().setText(x.getMessage(), Color.red);
    }
  }
}
