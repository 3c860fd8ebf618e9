package com.borland.primetime.help;

import com.borland.primetime.actions.UpdateAction;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;

/**
 * Shows the topic of the focused component: the first HelpTopic found as client property
 * (key HelpTopic.class) on it or its parents; the contents when there is none.
 */
class HelpContextAction extends UpdateAction {
  HelpContextAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  static HelpTopic topicOf(Component c) {
    for (; c != null; c = c.getParent()) {
      if (c instanceof JComponent && ((JComponent)c).getClientProperty(HelpTopic.class) instanceof HelpTopic)
        return (HelpTopic)((JComponent)c).getClientProperty(HelpTopic.class);
    }
    return HelpTopicsAction.CONTENTS;
  }

  public void actionPerformed(ActionEvent e) {
    Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    topicOf(focused).show(focused);
  }
}
