package com.borland.primetime.ide;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * A small undecorated window centred on its browser, telling the user what is being waited for.
 */
class WaitMessageWindow extends JWindow {
  Browser browser;
  JLabel titleLabel = new JLabel();
  JLabel textLabel = new JLabel();

  WaitMessageWindow(Browser browser, String title, String text) {
    super(browser);
    this.browser = browser;
    JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                                                       BorderFactory.createEmptyBorder(12, 16, 12, 16)));
    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
    panel.add(titleLabel, BorderLayout.NORTH);
    panel.add(textLabel, BorderLayout.CENTER);
    getContentPane().add(panel);
    setTitle(title);
    setText(text);
  }

  public void setTitle(String title) {
    titleLabel.setText(title);
    titleLabel.setVisible(title != null && title.length() > 0);
  }

  public String getTitle() {
    return titleLabel.getText();
  }

  public void setText(String text) {
    textLabel.setText(text);
    textLabel.setVisible(text != null && text.length() > 0);
  }

  public String getText() {
    return textLabel.getText();
  }

  /**
   * Fits and centres the window again each time, since title and text may have changed, and paints
   * at once: the caller is usually about to keep the event thread busy.
   */
  public void show() {
    pack();
    setLocationRelativeTo(browser);
    super.show();
    getRootPane().paintImmediately(0, 0, getWidth(), getHeight());
  }
}
