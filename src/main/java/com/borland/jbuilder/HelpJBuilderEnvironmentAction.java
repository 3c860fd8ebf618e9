/*
 * Help menu action for the environment help topic; behaviour comes from HelpTopicAction.
 */
package com.borland.jbuilder;

class HelpJBuilderEnvironmentAction extends HelpTopicAction {
  HelpJBuilderEnvironmentAction(String shortText, char mnemonic, String longText) {
    super(JBuilderHelp.TOPIC_Environment, shortText, mnemonic, longText, null);
  }
}
