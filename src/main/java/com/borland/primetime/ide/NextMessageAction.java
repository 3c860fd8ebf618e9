package com.borland.primetime.ide;

/**
 * Menu item: runs the next message's action in the active tab of the browser's message pane.
 */
class NextMessageAction extends BrowserAction
{
  NextMessageAction(String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser)
  {
    browser.getMessageView().selectNextMessage();
  }

  public void update(Browser browser)
  {
    MessageView view = browser.getMessageView();
    MessageCategory cat = view.getActiveTab();
    setEnabled(cat != null && view.hasMessages(cat));
  }
}
