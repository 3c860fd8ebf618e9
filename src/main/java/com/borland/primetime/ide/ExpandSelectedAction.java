package com.borland.primetime.ide;

import com.borland.primetime.actions.UpdateAction;

import java.awt.event.ActionEvent;

/**
 * Popup item of the message pane: expands the selected message in the active tab.
 */
class ExpandSelectedAction extends UpdateAction
{
  final MessageView view;

  ExpandSelectedAction(MessageView view, String shortText, char mnemonic, String longText)
  {
    super(shortText, mnemonic, longText);
    this.view = view;
  }

  public void actionPerformed(ActionEvent e)
  {
    view.expandSelectedMessage();
  }

  public void update(Object source)
  {
    MessageCategory cat = view.getActiveTab();
    setEnabled(cat != null && view.hasMessages(cat));
  }
}
