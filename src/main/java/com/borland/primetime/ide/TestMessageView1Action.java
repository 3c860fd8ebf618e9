/*
 * Adds a parent message to the test tab and two children under it; all three share one
 * TestMessageListener.
 */
package com.borland.primetime.ide;

/**
 * Test action: posts a message with two child messages to the test tab.
 */
class TestMessageView1Action extends BrowserAction
{
  TestMessageView1Action(String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser)
  {
    MessageView view = browser.getMessageView();
    TestMessageListener l = new TestMessageListener(browser);
    // The returned Message is the parent the two children attach under.
    Message parent = view.addMessage(MessageView.CATEGORY_TEST, "Test parent", l);
    view.addMessage(MessageView.CATEGORY_TEST, parent, new Message("Test child 1", l));
    view.addMessage(MessageView.CATEGORY_TEST, parent, new Message("Test child 2", l));
  }
}
