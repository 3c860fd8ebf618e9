package com.borland.jbuilder.jbx;

import javax.swing.JComponent;

/**
 * An empty cell of a dialog grid: it keeps the label column in place beside a row that has no label.
 */
class SpacerComponent extends JComponent {
}
