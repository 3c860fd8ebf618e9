package com.borland.primetime.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

/**
 * One line of the message pane. Its action (if any) runs on double-click, Enter, and when next or
 * prior message reaches it; the event's source is the browser.
 */
public class Message
{
  String text;
  Icon icon;
  ActionListener action;

  public Message(String text, Icon icon, ActionListener action)
  {
    this.text = text;
    this.icon = icon;
    this.action = action;
  }

  public Message(String text, ActionListener action)
  {
    this(text, null, action);
  }

  public Message(String text, Icon icon)
  {
    this(text, icon, null);
  }

  public Message(String text)
  {
    this(text, null, null);
  }

  public String getText()
  {
    return text;
  }

  public Icon getIcon()
  {
    return icon;
  }

  public void messageAction(Browser browser)
  {
    if (action != null)
      action.actionPerformed(new ActionEvent(browser, ActionEvent.ACTION_PERFORMED, text));
  }

  public String toString()
  {
    return text;
  }
}
