package com.borland.primetime.ui;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * A combo box whose preferred width does not grow with its longest item, so a long history entry
 * never widens the dialog around it.
 */
public class NarrowComboBox extends JComboBox {
  static final int NARROW_WIDTH = 100;

  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    return new Dimension(Math.min(d.width, NARROW_WIDTH), d.height);
  }
}
