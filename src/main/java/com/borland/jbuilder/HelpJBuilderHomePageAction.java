/*
 * Help menu action, with an optional icon, for the home page topic via HelpTopicAction.
 */
package com.borland.jbuilder;

import javax.swing.Icon;

class HelpJBuilderHomePageAction extends HelpTopicAction {
  HelpJBuilderHomePageAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(JBuilderHelp.TOPIC_HomePage, shortText, mnemonic, longText, icon);
  }
}
