package com.borland.primetime.ide;

import com.borland.primetime.node.LightweightNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.NodeContainer;
import com.borland.primetime.node.Project;

import javax.swing.Icon;

/**
 * Adds a folder, named with the next folder number, under the container selected in the project
 * pane, or under the project itself.
 */
class NewFolderAction extends BrowserAction {
  NewFolderAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    Project project = browser.getActiveProject();
    Node parent = browser.getProjectView().getSelectedNode();
    if (!(parent instanceof NodeContainer)) {
      parent = project;
    }
    new LightweightNode(project, parent, Messages.get(152) + " " + (++Browser.newFolderCount));
  }

  public void update(Browser browser) {
    setEnabled(browser.getActiveProject() != null);
  }
}
