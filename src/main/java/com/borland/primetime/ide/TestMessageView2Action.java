package com.borland.primetime.ide;

/**
 * Test action: a background thread posts ten messages to the test tab; the tab refuses to close
 * until all are posted.
 */
class TestMessageView2Action extends BrowserAction
{
  TestMessageView2Action(String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser)
  {
    synchronized (MessageView.class) {
      MessageView.pendingCount += 10;
    }
    new Thread(new TestMessagePoster(browser.getMessageView(), 10)).start();
  }
}
