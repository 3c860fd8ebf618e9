/*
 * Toggle whose state is the toolbar pane's visibility for one toolbar group; its text and mnemonic
 * are copied from that group at construction.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;

/**
 * Shows or hides the toolbars of one toolbar group.
 *
 * @see Browser#getToolBarGroups
 * @see Browser#getToolBarPane
 */
class ToolBarVisibilityAction extends BrowserStateAction {
	ActionGroup toolBarGroup;
	public void setState(Browser browser, boolean newState) {
		browser.getToolBarPane().setToolBarVisible(toolBarGroup, newState);
	}
	public boolean getState(Browser browser) {
		return browser.getToolBarPane().isToolBarVisible(toolBarGroup);
	}
	public ToolBarVisibilityAction(ActionGroup group, int index) {
		toolBarGroup = group;
		// Copied once, so later changes to the group's text are not reflected here.
		setShortText(toolBarGroup.getShortText());
		setLongText(toolBarGroup.getLongText());
		setMnemonic(toolBarGroup.getMnemonic());
	}
}
