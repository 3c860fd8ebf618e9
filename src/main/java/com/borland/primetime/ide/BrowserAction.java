package com.borland.primetime.ide;

import com.borland.primetime.actions.UpdateAction;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * An action that works on the Browser holding the component that fired it (or the active one).
 */
public abstract class BrowserAction extends UpdateAction {
  public BrowserAction() {
  }

  public BrowserAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public BrowserAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(ActionEvent e) {
    Browser browser = Browser.findBrowser(e.getSource());
    if (browser != null) {
      actionPerformed(browser);
    }
  }

  public abstract void actionPerformed(Browser browser);

  public void update(Object source) {
    Browser browser = Browser.findBrowser(source);
    if (browser != null) {
      update(browser);
    }
  }

  /**
   * Actions that depend on the browser's state override this; the others stay enabled.
   */
  public void update(Browser browser) {
    setEnabled(true);
  }
}
