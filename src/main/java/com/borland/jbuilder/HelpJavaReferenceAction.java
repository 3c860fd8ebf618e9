/*
 * Help menu action for the Java reference topic, via HelpTopicAction.
 */
package com.borland.jbuilder;

class HelpJavaReferenceAction extends HelpTopicAction {
  HelpJavaReferenceAction(String shortText, char mnemonic, String longText) {
    super(JBuilderHelp.TOPIC_JavaReference, shortText, mnemonic, longText, null);
  }
}
