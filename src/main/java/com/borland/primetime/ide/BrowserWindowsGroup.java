/*
 * Builds the window-list submenu afresh on each request, one BrowserWindowAction per browser,
 * numbered from zero in the order getBrowsersNonZ returns them.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.UpdateAction;

import javax.swing.Action;

class BrowserWindowsGroup extends ActionGroup {

  BrowserWindowsGroup(String shortText, char mnemonic) {
    super(shortText, mnemonic);
  }
  public Action[] getActions() {
		Browser[] browsers = Browser.getBrowsersNonZ();
		// With fewer than two browsers the list is empty, so a lone window gets no entries.
		if (browsers.length < 2) return UpdateAction.EMPTY_ARRAY;
		Action[] a = new Action[browsers.length];
		for (int i = 0; i < browsers.length; i++) {
			a[i] = new BrowserWindowAction(browsers[i], i);
		}
		return a;
	}

	public int getActionCount(){
		int bc = Browser.getBrowserCount();
		// Same threshold as getActions: a single browser counts as zero entries.
		return  bc > 1 ? bc : 0;
	}


}
