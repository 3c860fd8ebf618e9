package com.borland.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.KeymapManager;

/**
 * The Emacs C-x prefix: the next key is a command of the C-x keymap, after which the editors go
 * back to the Emacs keymap.
 */
class SetEmacsCXKeymapAction extends BrowserAction {
  SetEmacsCXKeymapAction() {
    super(StringTable.getString(133), StringTable.getString(135).charAt(0), StringTable.getString(134));
  }

  public void actionPerformed(Browser browser) {
    KeymapManager.installRegisteredKeymap(browser, KeymapManager.EMACS_CX);
  }
}
