/*
 * A menu action that only calls the browser's toggleCurtain; all of the behaviour lies in Browser.
 */
package com.borland.primetime.ide;

class ToggleCurtainAction extends BrowserAction {
  ToggleCurtainAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    browser.toggleCurtain();
  }
}
