package com.borland.primetime.ide;

/**
 * Test action: posts a message to the test tab whose action writes to the status bar.
 */
class TestMessageViewAction extends BrowserAction
{
  TestMessageViewAction(String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser)
  {
    browser.getMessageView().addMessage(MessageView.CATEGORY_TEST, "Test message",
                                        new TestMessageListener(browser));
  }
}
