package com.borland.primetime.ide;

/**
 * Back from Emacs to the default key bindings.
 */
class SetDefaultKeymapAction extends BrowserAction {
  SetDefaultKeymapAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    KeymapManager.chooseKeymap(browser, KeymapManager.DEFAULT);
  }
}
