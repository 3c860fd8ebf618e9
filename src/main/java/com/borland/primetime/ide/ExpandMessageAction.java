package com.borland.primetime.ide;

/**
 * Menu item: expands the selected message in the active tab of the browser's message pane.
 */
class ExpandMessageAction extends BrowserAction
{
  ExpandMessageAction(String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser)
  {
    browser.getMessageView().expandSelectedMessage();
  }

  public void update(Browser browser)
  {
    MessageView view = browser.getMessageView();
    MessageCategory cat = view.getActiveTab();
    setEnabled(cat != null && view.hasMessages(cat));
  }
}
