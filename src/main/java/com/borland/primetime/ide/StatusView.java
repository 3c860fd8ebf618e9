package com.borland.primetime.ide;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The status bar at the bottom of a Browser: one line of text, in the label colour or the given
 * one.
 */
public class StatusView extends JPanel {
  Browser browser;
  JLabel label = new JLabel(" ");

  StatusView(Browser browser) {
    super(new BorderLayout());
    this.browser = browser;
    label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    setBorder(BorderFactory.createLoweredBevelBorder());
    add(label, BorderLayout.CENTER);
  }

  public void setText(String text) {
    setText(text, UIManager.getColor("Label.foreground"));
  }

  /**
   * An empty or null text keeps the bar's height with a blank line.
   */
  public void setText(String text, Color color) {
    label.setForeground(color);
    label.setText(text == null || text.length() == 0 ? " " : text);
  }

  public String getText() {
    return label.getText();
  }
}
