package com.borland.jbuilder;

import com.borland.primetime.help.HelpTopic;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;

import javax.swing.Icon;

/** A Help menu action that opens the help viewer at its topic. */
abstract class HelpTopicAction extends BrowserAction {
  HelpTopic topic;

  HelpTopicAction(HelpTopic topic, String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
    this.topic = topic;
  }

  public void actionPerformed(Browser browser) {
    topic.show(browser);
  }
}
