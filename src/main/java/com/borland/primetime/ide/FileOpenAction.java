package com.borland.primetime.ide;

import javax.swing.Icon;

/**
 * Opens a file or project chosen by the user; a file joins the project.
 */
class FileOpenAction extends BrowserAction {
  FileOpenAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    browser.openFile(true);
  }
}
