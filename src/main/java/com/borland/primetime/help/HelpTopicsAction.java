/*
 * Help Topics action: opens the help viewer at the contents, near the window of the component that
 * fired it.
 */
package com.borland.primetime.help;

import com.borland.primetime.actions.UpdateAction;

import java.awt.Component;
import java.awt.event.ActionEvent;

class HelpTopicsAction extends UpdateAction {
  static final HelpTopic CONTENTS = new HelpTopic(null);

  HelpTopicsAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    // A source that is not a component places the viewer without an owner.
    CONTENTS.show(source instanceof Component ? (Component)source : null);
  }
}
