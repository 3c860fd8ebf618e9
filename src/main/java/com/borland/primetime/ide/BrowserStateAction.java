/*
 * Checked action whose state lives in each browser. The source-based getState and setState find
 * the browser for the source and pass the call to the abstract per-browser forms that subclasses
 * implement.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.StateAction;

import javax.swing.Icon;

/**
 * A checked action whose state belongs to the Browser holding the component that asks (or the
 * active one).
 */
public abstract class BrowserStateAction extends StateAction {
  public BrowserStateAction() {
  }

  public BrowserStateAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public BrowserStateAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void setState(Object source, boolean state) {
    Browser browser = Browser.findBrowser(source);
    // When no browser is found, the request is dropped.
    if (browser != null) {
      setState(browser, state);
    }
  }

  public boolean getState(Object source) {
    Browser browser = Browser.findBrowser(source);
    // No browser reads as unchecked.
    return browser != null && getState(browser);
  }

  public abstract void setState(Browser browser, boolean state);

  public abstract boolean getState(Browser browser);
}
