/*
 * Saves the active project by passing it to Browser.doSave as a one-element node array, swallowing
 * the exception because the status view already shows the failure.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;

class ProjectSaveAction extends BrowserAction {
  ProjectSaveAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

  public void actionPerformed(Browser browser) {
    try {
      browser.doSave(new Node[] {browser.getActiveProject()});
    }
    catch (Exception ex) {
      // the status view already shows the failure
    }
  }

  /**
   * Enabled only for an active project with unsaved changes.
   */
  public void update(Browser browser) {
    Project project = browser.getActiveProject();
    setEnabled(project != null && project.isModified());
  }
}
