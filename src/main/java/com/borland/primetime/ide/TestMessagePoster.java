package com.borland.primetime.ide;

/**
 * Posts test messages from outside the event thread, counting down MessageView.pendingCount.
 */
class TestMessagePoster implements Runnable
{
  final MessageView view;
  final int count;

  TestMessagePoster(MessageView view, int count)
  {
    this.view = view;
    this.count = count;
  }

  public void run()
  {
    for (int i = 1; i <= count; i++) {
      view.addMessage(MessageView.CATEGORY_TEST, "Posted message " + i);
      synchronized (MessageView.class) {
        MessageView.pendingCount--;
      }
    }
  }
}
