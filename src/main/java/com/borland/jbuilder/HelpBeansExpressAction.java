/*
 * Help menu action for the BeansExpress topic; behaviour comes from HelpTopicAction.
 */
package com.borland.jbuilder;

class HelpBeansExpressAction extends HelpTopicAction {
  HelpBeansExpressAction(String shortText, char mnemonic, String longText) {
    super(JBuilderHelp.TOPIC_BeansExpress, shortText, mnemonic, longText, null);
  }
}
