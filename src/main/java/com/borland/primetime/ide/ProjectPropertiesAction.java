/*
 * Opens the property dialog for the active project, then has the project check itself; the action
 * is enabled only while an active project exists.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Project;
import com.borland.primetime.properties.PropertyManager;

class ProjectPropertiesAction extends BrowserAction {
	ProjectPropertiesAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText);
  }

	public void actionPerformed(Browser browser) {
		Project p = browser.getProjectView().getActiveProject();
		PropertyManager.showPropertyDialog(browser, Messages.getString(200), p, null);
    p.check();
  }

  public void update(Browser browser) {
		// instanceof also rejects null, so having no active project disables the action.
		setEnabled(browser.getProjectView().getActiveProject() instanceof Project);
  }
}
