/*
 * Help menu action for the DataExpress reference topic; behaviour comes from HelpTopicAction.
 */
package com.borland.jbuilder;

class HelpDataExpressReferenceAction extends HelpTopicAction {
  HelpDataExpressReferenceAction(String shortText, char mnemonic, String longText) {
    super(JBuilderHelp.TOPIC_DataExpressReference, shortText, mnemonic, longText, null);
  }
}
