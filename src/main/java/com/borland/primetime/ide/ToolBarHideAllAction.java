/*
 * Hides every toolbar group that Browser has registered, making one setToolBarVisible call per
 * group, only in the toolbar pane of the invoking browser.
 */
package com.borland.primetime.ide;

class ToolBarHideAllAction extends BrowserAction {
  ToolBarHideAllAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    for (int i = 0; i < Browser.getToolBarGroupCount(); i++) {
      browser.getToolBarPane().setToolBarVisible(Browser.getToolBarGroup(i), false);
    }
  }
}
