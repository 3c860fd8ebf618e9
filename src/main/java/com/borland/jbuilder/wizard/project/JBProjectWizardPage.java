/*
 * Page that collects the project name and folder; getProjectFile joins them into the .jpr path
 * that JBProjectWizard creates. The constructor proposes an unused name with a folder under the
 * user's home, and lays out the two labelled fields in a GridBagLayout. checkPage rejects a bad
 * name or an existing file.
 */
package com.borland.jbuilder.wizard.project;

import com.borland.primetime.util.Strings;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.wizard.BasicWizardPage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The project's name and folder; the folder starts as jbproject/{name} in the user's home.
 */
class JBProjectWizardPage extends BasicWizardPage {
  JTextField nameField = new JTextField();
  JTextField folderField = new JTextField();

  JBProjectWizardPage() {
    ResTable strings = JBProjectWizard.strings;
    setPageTitle(strings.getString(1));
    setInstructions(strings.getString(2));
    // Finds the first untitled name whose folder does not exist under jbproject in the home
    // folder. For example, with untitled1 and untitled2 present, the loop stops at n = 3 and both
    // fields use untitled3.
    int n = 1;
    File root = new File(System.getProperty("user.home"), strings.getString(8));
    while (new File(root, strings.getString(7) + n).exists()) {
      n++;
    }
    nameField.setText(strings.getString(7) + n);
    folderField.setText(new File(root, nameField.getText()).getPath());
    JLabel nameLabel = new JLabel(strings.getString(3));
    // The mnemonic is the first character of a one-letter table entry: N for the name, F for the
    // folder.
    nameLabel.setDisplayedMnemonic(strings.getString(4).charAt(0));
    nameLabel.setLabelFor(nameField);
    JLabel folderLabel = new JLabel(strings.getString(5));
    folderLabel.setDisplayedMnemonic(strings.getString(6).charAt(0));
    folderLabel.setLabelFor(folderField);
    setLayout(new GridBagLayout());
    add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 4, 6), 0, 0));
    add(nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 4, 2), 0, 0));
    add(folderLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 4, 6), 0, 0));
    add(folderField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 4, 2), 0, 0));
    // An empty panel in row 2 takes all extra space, with weights of 1.0, so the fields stay at
    // the top.
    add(new JPanel(), new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  File getProjectFile() {
    // Both fields are trimmed; for example, name Demo with folder /work/Demo gives
    // /work/Demo/Demo.jpr.
    return new File(folderField.getText().trim(), nameField.getText().trim() + ".jpr");
  }

  /** The name must be a plain file name and the project file must not exist yet. */
  public void checkPage() throws VetoException {
    ResTable strings = JBProjectWizard.strings;
    String name = nameField.getText().trim();
    String message = null;
    // Rejects an empty name, a name containing '/' or the platform separator, and an empty folder;
    // only when these pass is the existing-file test made.
    if (name.length() == 0 || name.indexOf('/') >= 0 || name.indexOf(File.separatorChar) >= 0 || folderField.getText().trim().length() == 0) {
      message = strings.getString(9);
    }
    else if (getProjectFile().exists()) {
      message = Strings.format(strings.getString(10), getProjectFile().getPath());
    }
    if (message != null) {
      JOptionPane.showMessageDialog(wizardHost.getDialogParent(), message, strings.getString(11), JOptionPane.ERROR_MESSAGE);
      // The message is shown first, then VetoException carries the same text to checkPage's
      // caller.
      throw new VetoException(message);
    }
  }
}
