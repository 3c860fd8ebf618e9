/*
 * An abstract modal dialog for entering one fully qualified class name, typed or chosen through
 * the browse button. Subclasses supply verifyChanges, commitChanges and doHelp, and may extend
 * build to set the label text. OK checks and commits, then closes; Apply checks and commits but
 * keeps the dialog open with the short class name selected, ready for the next entry. Commits only
 * happen after verifyChanges returns true.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.ide.PackageBrowserTree;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.ui.DefaultDialog;
import com.borland.primetime.util.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

abstract class ImportClassDialog extends DefaultDialog implements ActionListener {
  protected JLabel itemLabel = new JLabel();
  protected JTextField itemEdit = new JTextField();
  protected JButton dotButton = new JButton();
  protected JButton okButton = new JButton(ResourceStrings.getString(102));
  protected JButton cancelButton = new JButton(ResourceStrings.getString(16));
  protected JButton helpButton = new JButton(ResourceStrings.getString(58));
  protected JButton applyButton = new JButton(ResourceStrings.getString(5));
  /**
   * Set in the constructor before build runs; browseClass uses it to get the project, and
   * subclasses use it to check and commit.
   */
  protected BeanInfoController jbxInfo;

  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == dotButton)
      browseClass();
    else
    if (event.getSource() == okButton) {
      // An empty field on OK closes the dialog without checking or committing anything.
      if (itemEdit.getText().length() == 0)
        closeDialog();
      else if (verifyChanges()) {
          commitChanges();
          closeDialog();
        }
    }
    else
    if (event.getSource() == cancelButton)
      closeDialog();
    else
    if (event.getSource() == helpButton)
      doHelp();
    else
    if (event.getSource() == applyButton) {
      // If the check fails, nothing is committed and the dialog stays as it was.
      if (verifyChanges()) {
        commitChanges();
        selectLastSegment();
        itemEdit.requestFocus();
      }
    }
  }

  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();

    // Enforces a minimum width of 360 pixels; a wider preferred width and any height pass through
    // unchanged.
    if (size.width < 360) {
      size.width = 360;
    }
    return size;
  }

  protected abstract void doHelp();

  protected void closeDialog() {
    setVisible(false);
    dispose();
  }

  protected void browseClass() {
    String className = PackageBrowserTree.browseClass(jbxInfo.getProject(), this, ResourceStrings.getString(128), null);

    // A null or empty result, such as a cancelled browse, leaves the field untouched.
    if (className != null && className.length() > 0) {
      itemEdit.setText(className);
      // Clears any selection so the chosen name is not overwritten by the next keystroke.
      itemEdit.select(0, 0);
    }
  }

  protected abstract void commitChanges();
  protected abstract boolean verifyChanges();

  protected void build() {
    ButtonStrip buttonStrip = new ButtonStrip();

    buttonStrip.add(okButton);
    buttonStrip.add(cancelButton);
    buttonStrip.add(helpButton);
    buttonStrip.add(applyButton);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);
    applyButton.addActionListener(this);

    Image image = ImageLoader.loadFromResource("dotdotdot.gif", this, this
        .getClass());
    dotButton.setIcon(new ImageIcon(image));
    dotButton.addActionListener(this);

    JPanel itemPanel = new JPanel(new BorderLayout());
    itemPanel.add(itemEdit, BorderLayout.CENTER);
    itemPanel.add(dotButton, BorderLayout.EAST);

    getContentPane().setLayout(new GridBagLayout());
    getContentPane().add(itemLabel, new GridBagConstraints(0, 0, 1, 1, 1.0,
        0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(8, 8, 2, 8), 0, 0));
    getContentPane().add(itemPanel, new GridBagConstraints(0, 1, 1, 1, 1.0,
        0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(2, 8, 2, 8), 0, 0));
    getContentPane().add(buttonStrip, new GridBagConstraints(0, 2, 1, 1, 1.0,
        0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(4, 0, 0, 0), 0, 0));

    // Apply, not OK, is registered as the default button.
    setDefaultButton(applyButton);
    setCancelButton(cancelButton);
    setHelpButton(helpButton);
  }

  private void selectLastSegment() {
    // select the last segment of the class
    String className = itemEdit.getText();
    // For "java.awt.event.ActionListener" the last dot is at 14, so characters 15 to 29,
    // "ActionListener", are selected; with no dot, -1 + 1 selects the whole text.
    int startSel = className.lastIndexOf('.');
    itemEdit.select(startSel + 1, className.length());
  }

  public void addNotify() {
    super.addNotify();
    // Runs once the dialog becomes displayable, which lets the text field take focus when the
    // dialog opens.
    itemEdit.requestFocus();
  }

  public ImportClassDialog(Component component, String title, BeanInfoController jbxInfo) {
    super(component, title, true);
    this.jbxInfo = jbxInfo;
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // build is overridable and runs here, so a subclass's override executes before that subclass's
    // own field initializers and constructor body.
    build();
    pack();
  }
}
