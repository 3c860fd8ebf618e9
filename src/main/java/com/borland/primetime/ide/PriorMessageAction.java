package com.borland.primetime.ide;

/**
 * Menu item: runs the prior message's action in the active tab of the browser's message pane.
 */
class PriorMessageAction extends BrowserAction
{
  PriorMessageAction(String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser)
  {
    browser.getMessageView().selectPriorMessage();
  }

  public void update(Browser browser)
  {
    MessageView view = browser.getMessageView();
    MessageCategory cat = view.getActiveTab();
    setEnabled(cat != null && view.hasMessages(cat));
  }
}
