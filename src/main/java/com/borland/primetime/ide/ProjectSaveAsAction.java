package com.borland.primetime.ide;

class ProjectSaveAsAction extends BrowserAction {
  ProjectSaveAsAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    try {
      browser.doSaveAs(browser.getActiveProject());
    }
    catch (Exception ex) {
      // the status view already shows the failure, or the user cancelled
    }
  }

  public void update(Browser browser) {
    setEnabled(browser.getActiveProject() != null);
  }
}
