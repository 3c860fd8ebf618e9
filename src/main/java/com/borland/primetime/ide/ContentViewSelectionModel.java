package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

import javax.swing.DefaultSingleSelectionModel;

/**
 * The selection model of the tabs of a ContentView.
 *
 * <p>The ContentView may veto a selection change; the veto message is then
 * shown in the browser's status view.</p>
 *
 * <p>There is one ContentViewSelectionModel per ContentView.</p>
 */
class ContentViewSelectionModel extends DefaultSingleSelectionModel {
	final ContentView contentView;
	ContentViewSelectionModel(ContentView c) {
    super();
    contentView = c;
  }
	/**
	 * The first updateSelection may veto, leaving the index unchanged. After the change, the view
	 * is resynced from its container's index. A veto's message goes to the status view.
	 */
	public void setSelectedIndex(int index) {
		try {
			contentView.updateSelection(getSelectedIndex(), index);
			super.setSelectedIndex(index);
			contentView.updateSelection(contentView.viewContainer.getSelectedIndex(),contentView.activeIndex);
			} catch (VetoException ve) {
				contentView.browser.getStatusView().setText(Messages.getString(58)+ve.getMessage());
				}
    }
	}
