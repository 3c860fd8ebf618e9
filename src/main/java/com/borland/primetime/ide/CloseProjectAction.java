/*
 * Closes the project view's active project and reports the result in the status bar. Its menu text
 * and enabled state follow whether a project is active.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;
import com.borland.primetime.util.VetoException;

import java.awt.Color;

import javax.swing.Icon;

class CloseProjectAction extends BrowserAction {
	CloseProjectAction(String shortText, char mnemonic, String longText, Icon icon) {
			super(shortText, mnemonic, longText, icon);
    }

	/**
	 * The closed message appears only if closeProject returned normally; a failure is shown instead.
	 */
	public void actionPerformed(Browser browser) {

		if (browser.getProjectView().getActiveProject() != null) {
			try {
				Project p = browser.getProjectView().getActiveProject();
        browser.getProjectView().closeProject(p);
				browser.getStatusView().setText(Strings.format(Messages.getString(196), p.getDisplayName()));
				} catch (VetoException e) {
					if (e.getMessage() != null) {
						browser.getStatusView().setText(e.getMessage());
					}
				} catch (Exception e) {
					browser.getStatusView().setText(String.valueOf(e.getMessage()), Color.red);
				}
      finally {
        // Requests garbage collection whether closing succeeded or failed.
        System.gc();
      }
		}
	}

	public void update(Browser browser) {
		ProjectView projectView = browser.getProjectView();
		boolean enabled = false;
		// Falls back to the generic label when there is no project view or no active project.
		String shortText = Messages.getString(36);
		if (projectView != null) {
			Project currProject = projectView.getActiveProject();
			if (currProject != null) {
				enabled = true;
				shortText = Strings.format(Messages.getString(44), currProject.getDisplayName());
			}
		}
		setShortText(shortText);
		setEnabled(enabled);
	}
}
