package com.borland.primetime.ide;

import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Buffer;

import javax.swing.Icon;

class NodeSaveAllAction extends BrowserAction {
  NodeSaveAllAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    try {
      browser.doSaveAll(false);
    }
    catch (Exception ex) {
      // the status view already shows the counts
    }
  }

  /**
   * Enabled while any buffer or open project holds unsaved changes.
   */
  public void update(Browser browser) {
    boolean modified = Buffer.getModifiedBuffers().length > 0;
    Project[] projects = ProjectView.getOpenProjects();
    for (int i = 0; !modified && i < projects.length; i++) {
      modified = projects[i].isModified();
    }
    setEnabled(modified);
  }
}
