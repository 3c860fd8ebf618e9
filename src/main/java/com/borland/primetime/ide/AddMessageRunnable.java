/*
 * Freezes the arguments of one MessageView.addMessage call and replays them when run, so the call
 * can be queued for later.
 */
package com.borland.primetime.ide;

/**
 * Carries an addMessage call from another thread to the event thread.
 */
class AddMessageRunnable implements Runnable
{
  final MessageView view;
  final MessageCategory cat;
  final Message parent;
  final Message msg;
  final boolean appendCat;

  AddMessageRunnable(MessageView view, MessageCategory cat, Message msg, boolean appendCat)
  {
    this(view, cat, null, msg, appendCat);
  }

  AddMessageRunnable(MessageView view, MessageCategory cat, Message parent, Message msg, boolean appendCat)
  {
    this.view = view;
    this.cat = cat;
    this.parent = parent;
    this.msg = msg;
    this.appendCat = appendCat;
  }

  public void run()
  {
    // A null parent, as the four-argument constructor sets, selects the addMessage overload that
    // takes no parent.
    if (parent != null)
      view.addMessage(cat, parent, msg, appendCat);
    else
      view.addMessage(cat, msg, appendCat);
  }
}
