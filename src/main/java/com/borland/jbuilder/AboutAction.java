/*
 * Help menu action that hands straight to JBuilderInfo.showInfoDialog; the browser passed in is
 * not used, and the constructor only forwards the menu texts.
 */
package com.borland.jbuilder;

import com.borland.jbuilder.info.JBuilderInfo;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;

/**
 * Help > About: the licence and version dialog.
 */
class AboutAction extends BrowserAction {
  AboutAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    JBuilderInfo.showInfoDialog();
  }
}
