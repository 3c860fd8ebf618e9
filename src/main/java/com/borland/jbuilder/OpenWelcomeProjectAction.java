/*
 * Browser action that opens the Welcome sample project from the installation's samples folder and
 * makes it active. When the project holds welcome.html, that page is opened too. If the project
 * can't be loaded, a status message is shown instead.
 */
package com.borland.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Project;
import com.borland.primetime.properties.PropertyManager;

class OpenWelcomeProjectAction extends BrowserAction {
  OpenWelcomeProjectAction(String text, char mnemonic, String shortMessage) {
    super(text, mnemonic, shortMessage);
  }

  public void actionPerformed(Browser browser) {
    // Open the Welcome sample project
    try {
      Project welcomeProj = Project.getProject(PropertyManager.getInstallRootUrl().getRelativeUrl("samples/Welcome/Welcome.jpr"));
      if (welcomeProj != null) {
        browser.setActiveProject(welcomeProj);

        // The page is looked up as a node of the loaded project; a null result leaves the project
        // active with no page opened.
        FileNode indexNode = welcomeProj.getNode(PropertyManager.getInstallRootUrl().getRelativeUrl("samples/Welcome/welcome.html"));

        if(indexNode != null) {
          browser.setActiveNode(indexNode, true);
        }
      } else {
         browser.getStatusView().setText(StringTable.getString(118));
      }
    }
    catch (Exception ex) {
      // Any exception while loading or opening is printed and otherwise ignored.
      ex.printStackTrace();
    }
  }
}
