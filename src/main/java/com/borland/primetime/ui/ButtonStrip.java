package com.borland.primetime.ui;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A row of buttons, aligned as a FlowLayout alignment says (by default to the right, as the OK,
 * Cancel and Help buttons of a dialog); hidden buttons take no room.
 */
public class ButtonStrip extends JPanel {
  public ButtonStrip() {
    this(FlowLayout.RIGHT);
  }

  public ButtonStrip(int alignment) {
    super(new FlowLayout(alignment, 6, 6));
  }
}
