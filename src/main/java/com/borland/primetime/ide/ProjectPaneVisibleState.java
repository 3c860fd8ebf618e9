/*
 * The menu check mirrors isProjectPaneVisible, and choosing the item passes the new check state to
 * setProjectPaneVisible.
 */
package com.borland.primetime.ide;

/**
 * Shows or hides the browser's project pane.
 */
class ProjectPaneVisibleState extends BrowserStateAction {
  ProjectPaneVisibleState(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void setState(Browser browser, boolean state) {
    browser.setProjectPaneVisible(state);
  }

  public boolean getState(Browser browser) {
    return browser.isProjectPaneVisible();
  }
}
