package com.borland.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;

import java.awt.Color;
import java.awt.Desktop;
import java.net.URI;

import javax.swing.Icon;

/** Opens the web site (StringTable 80) in the default web browser. */
class HelpBorlandOnlineAction extends BrowserAction {
  HelpBorlandOnlineAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    try {
      Desktop.getDesktop().browse(new URI(StringTable.getString(80)));
    }
    catch (Exception ex) {
      browser.getStatusView().setText(ex.toString(), Color.red);
    }
  }

  /** Enabled only where the system has a default web browser to hand the address to. */
  public void update(Browser browser) {
    setEnabled(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
  }
}
