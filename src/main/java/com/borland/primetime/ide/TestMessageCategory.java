package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

/**
 * The category of the message pane test actions. Its tab refuses to close while the background
 * thread of TestMessageView2Action still has messages to post.
 */
class TestMessageCategory extends MessageCategory
{
  TestMessageCategory(String title, String toolTip)
  {
    super(title, toolTip);
  }

  public void categoryClosing() throws VetoException
  {
    if (MessageView.pendingCount > 0)
      throw new VetoException(MessageView.pendingCount + " test messages are still pending");
  }
}
