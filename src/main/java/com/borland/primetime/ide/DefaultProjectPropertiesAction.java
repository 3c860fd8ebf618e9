/*
 * Opens the property dialog for the browser-wide default project and saves that project once the
 * dialog call returns; a failed save is only printed to standard error.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Project;
import com.borland.primetime.properties.PropertyManager;

import javax.swing.Icon;

class DefaultProjectPropertiesAction extends BrowserAction {
		DefaultProjectPropertiesAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

	public void actionPerformed(Browser browser) {
    Project project = Browser.getDefaultProject();
    PropertyManager.showPropertyDialog(browser, Messages.getString(80), project, null);
    try {
      project.save();
    }
    catch (Exception e) {
      e.printStackTrace(System.err);
    }
  }

  public void update(Browser browser) {
    // The instanceof test also yields false when there is no default project, which disables the
    // action.
    setEnabled(Browser.getDefaultProject() instanceof Project);
  }
}
