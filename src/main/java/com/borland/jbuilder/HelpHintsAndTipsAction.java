/*
 * Help menu action for the hints and tips topic, via HelpTopicAction.
 */
package com.borland.jbuilder;

class HelpHintsAndTipsAction extends HelpTopicAction {
  HelpHintsAndTipsAction(String shortText, char mnemonic, String longText) {
    super(JBuilderHelp.TOPIC_HintsAndTips, shortText, mnemonic, longText, null);
  }
}
