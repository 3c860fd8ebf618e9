package com.borland.primetime.ide;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * The centred text an empty pane shows, on the background of a view rather than of a panel.
 */
class ViewLabel extends JLabel {
  ViewLabel(String text, int alignment) {
    super(text, alignment);
    setOpaque(true);
  }

  public void updateUI() {
    super.updateUI();
    setBackground(UIManager.getColor("Tree.background"));
  }
}
