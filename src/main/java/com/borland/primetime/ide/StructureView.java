/*
 * Panel that holds a single structure component in its center and shows a placeholder label when
 * none is given. When the snap-structure browser property is on, isVisible also requires
 * structureShown. setStructureComponent recomputes that flag and revalidates the browser's content
 * pane. It then reveals the selected node if the panel has just become visible, and moves focus
 * into the new component if the panel held focus before.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class StructureView extends JPanel {

	JLabel emptyLabel = new ViewLabel(Messages.getString(167), JLabel.CENTER);
	Browser browser;

	private void layoutComponents() throws Exception {

        this.setLayout(new BorderLayout());
		add(this.emptyLabel, BorderLayout.CENTER);

    }

	Dimension minimumSize = new Dimension(100,100);
	public Dimension getMinimumSize() {
		return this.minimumSize;
	}

    StructureView(Browser b) {
			super();
			browser = b;
			try { layoutComponents(); } catch (Exception e) { e.printStackTrace(); }
    }


	/**
	 * Depth-first: children are tried before the container itself, so focus lands on the first
	 * focusable leaf in component order.
	 */
	boolean transferFocus(Component c) {
		if (c instanceof Container) {
			Component[] kids = ((Container)c).getComponents();
			for (int i=0; i<kids.length; ++i)
                if (transferFocus(kids[i])) return true;
		}
		if (c.isFocusTraversable()) {
			c.requestFocus();
			return true;
		}
		return false;
	}

	public void transferFocus() {
		transferFocus(this);
	}

	/**
	 * Checks only the descendants of c, not c itself.
	 */
	boolean containsFocus(Container c) {
		Component[] kids = c.getComponents();
		for (int i=0; i<kids.length; ++i) {
			if (kids[i] instanceof Container) if (containsFocus((Container)kids[i])) return true;
			if (kids[i].hasFocus()) return true;
		}
		return false;
	}

	public boolean hasFocusOwner() {
		return containsFocus(this);
	}

	public boolean isVisible() {
		boolean pv = super.isVisible();
		if (BrowserPropertyGroup.PROP_SNAPSTRUCT.getBoolean()) return pv && this.structureShown;
		return pv;
	}
	boolean isBaseVisible() {
		return super.isVisible();
	}

    boolean structureShown = false;


	void setStructureShown(boolean shown) {
		this.structureShown = shown;
	}

	public void setStructureComponent(JComponent component) {

		if (component == null) component = this.emptyLabel;

		boolean wasVisible = this.isVisible();

		// Focus is captured before the swap, because removing the old component would lose it.
		boolean hasfocus = containsFocus(this);

		// Real structure counts as shown only while the project view is also visible; the
		// placeholder never counts.
		this.structureShown = component != this.emptyLabel && browser.getProjectView().isVisible();

		browser.getContentPane().validate();

		if (!wasVisible && this.isVisible()) {
			Node active = this.browser.getProjectView().getSelectedNode();
			this.browser.getProjectView().showNode(active);
			}

		if (component != getStructureComponent()) {
			removeAll();
			add(component, BorderLayout.CENTER);
			if (hasfocus && component != this.emptyLabel) transferFocus(component);
			SwingUtilities.updateComponentTreeUI(this);
			}
    }

	public Component getStructureComponent() {
		if (getComponentCount() > 0) {
			Component c = getComponent(0);
			// The placeholder reads as no structure component, so callers get null.
			if (c == this.emptyLabel) return null;
			return c;
		}
		return null;
    }

}
