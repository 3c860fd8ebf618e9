/*
 * Submenu with a visibility toggle for each browser toolbar group, followed by a fixed
 * configuration group as the last entry.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;

import javax.swing.Action;
import javax.swing.Icon;

class ToolBarGroup extends ActionGroup {
    ToolBarGroup(String shortText, char mnemonic, String longText, Icon icon, boolean showItemIcons) {
		super(shortText, mnemonic, longText, icon, showItemIcons);
    }

	ActionGroup configureGroup = new ToolBarConfigGroup();

	public Action[] getActions() {
		ActionGroup[] groups = Browser.getToolBarGroups();
		Action[] a = new Action[groups.length + 1];
		for (int i = 0; i < groups.length; i++) {
			a[i] = new ToolBarVisibilityAction(groups[i], i);
		}
		a[a.length - 1] = this.configureGroup;
		return a;
	}

	public int getActionCount(){
		// The extra one counts the configuration entry, so zero toolbar groups still gives a count
		// of 1.
		return Browser.getToolBarGroupCount() + 1;
	}

	public void update(Object owner) {
		this.setEnabled(Browser.getToolBarGroupCount() > 0);
	}

}
