package com.borland.primetime.ide;

import com.borland.primetime.actions.UpdateAction;

import java.awt.event.ActionEvent;

/**
 * Popup item of the message pane: runs the next message's action in the active tab.
 */
class NextSelectedAction extends UpdateAction
{
  final MessageView view;

  NextSelectedAction(MessageView view, String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
    this.view = view;
  }

  public void actionPerformed(ActionEvent e)
  {
    view.selectNextMessage();
  }

  public void update(Object source)
  {
    MessageCategory cat = view.getActiveTab();
    setEnabled(cat != null && view.hasMessages(cat));
  }
}
