/*
 * Help menu action for the Swing reference topic; behaviour comes from HelpTopicAction.
 */
package com.borland.jbuilder;

class HelpSwingReferenceAction extends HelpTopicAction {
  HelpSwingReferenceAction(String shortText, char mnemonic, String longText) {
    super(JBuilderHelp.TOPIC_SwingReference, shortText, mnemonic, longText, null);
  }
}
