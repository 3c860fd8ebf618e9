/*
 * Help menu action for the keyboard mappings topic; behaviour comes from HelpTopicAction.
 */
package com.borland.jbuilder;

class HelpKeyboardMappingsAction extends HelpTopicAction {
  HelpKeyboardMappingsAction(String shortText, char mnemonic, String longText) {
    super(JBuilderHelp.TOPIC_KeyboardMappings, shortText, mnemonic, longText, null);
  }
}
