package com.borland.jbuilder.ide;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;

/**
 * Tools > Tool options: the dialog of the configured tools.
 */
public class ToolOptionsAction extends BrowserAction {
  ToolOptionsAction(String text, char mnemonic, String longText) {
    super(text, mnemonic, longText);
  }

  /** Loads the tools of tools.cfg into CommandLineToolManager.GROUP_ToolsList when the IDE starts. */
  public static void initOpenTool(byte majorVersion, byte minorVersion) {
    CommandLineToolManager.load();
  }

  public void actionPerformed(Browser browser) {
    CommandLineToolManager.setActiveBrowser(browser);
    CommandLineToolManager.showToolsDialog(browser);
  }
}
