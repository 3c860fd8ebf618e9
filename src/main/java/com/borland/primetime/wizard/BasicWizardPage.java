/*
 * A wizard page that is its own field panel and, on first request, wraps itself in a frame with a
 * bold title and wrapping read-only instructions above and the large icon at the left. The setters
 * write straight to those labels, so they take effect before or after the frame is built. The
 * check, deactivation and shutdown hooks do nothing, and activation only stores the host.
 */
package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * A wizard page that is itself the panel of its fields. The host shows it under the page title and
 * instructions, with the large icon at its left.
 */
public class BasicWizardPage extends JPanel implements WizardPage {
  protected WizardHost wizardHost;
  /**
   * Built once by getPageComponent; later calls return the same frame, since this panel can have
   * only one parent.
   */
  private JPanel framePanel;
  private JLabel titleLabel = new JLabel();
  private JTextArea instructionsArea = new JTextArea();
  private JLabel iconLabel = new JLabel();

  public void setPageTitle(String title) {
    titleLabel.setText(title);
  }

  public String getPageTitle() {
    return titleLabel.getText();
  }

  public void setInstructions(String instructions) {
    instructionsArea.setText(instructions);
  }

  public void setLargeIcon(Icon icon) {
    iconLabel.setIcon(icon);
  }

  public Component getPageComponent(WizardHost host) {
    if (framePanel == null) {
      titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
      instructionsArea.setEditable(false);
      instructionsArea.setOpaque(false);
      instructionsArea.setLineWrap(true);
      instructionsArea.setWrapStyleWord(true);
      // Derived from the already bolded title font but set to plain, so both share family and
      // size.
      instructionsArea.setFont(titleLabel.getFont().deriveFont(Font.PLAIN));
      instructionsArea.setBorder(new EmptyBorder(4, 0, 8, 0));
      JPanel header = new JPanel(new BorderLayout());
      header.add(titleLabel, BorderLayout.NORTH);
      header.add(instructionsArea, BorderLayout.CENTER);
      iconLabel.setVerticalAlignment(JLabel.TOP);
      iconLabel.setBorder(new EmptyBorder(0, 0, 0, 10));
      framePanel = new JPanel(new BorderLayout());
      framePanel.add(header, BorderLayout.NORTH);
      framePanel.add(iconLabel, BorderLayout.WEST);
      framePanel.add(this, BorderLayout.CENTER);
    }
    return framePanel;
  }

  public void activated(WizardHost host) {
    wizardHost = host;
  }

  public void deactivated() {
  }

  /**
   * Empty, so Next and Finish are never vetoed unless a subclass overrides it.
   */
  public void checkPage() throws VetoException {
  }

  public void shutDown() {
  }
}
