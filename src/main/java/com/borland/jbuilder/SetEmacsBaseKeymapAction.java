package com.borland.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.KeymapManager;

/**
 * Uses the Emacs key bindings in the editors, from now on.
 */
class SetEmacsBaseKeymapAction extends BrowserAction {
  SetEmacsBaseKeymapAction() {
    super(StringTable.getString(130), StringTable.getString(132).charAt(0), StringTable.getString(131));
  }

  public void actionPerformed(Browser browser) {
    KeymapManager.chooseKeymap(browser, KeymapManager.EMACS);
  }
}
