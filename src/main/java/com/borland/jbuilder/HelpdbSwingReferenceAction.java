/*
 * Help menu action for the dbSwing reference topic; behaviour comes from HelpTopicAction.
 */
package com.borland.jbuilder;

class HelpdbSwingReferenceAction extends HelpTopicAction {
  HelpdbSwingReferenceAction(String shortText, char mnemonic, String longText) {
    super(JBuilderHelp.TOPIC_dbSwingReference, shortText, mnemonic, longText, null);
  }
}
