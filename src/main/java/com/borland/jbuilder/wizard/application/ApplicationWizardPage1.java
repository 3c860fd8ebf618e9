/*
 * Defines the first page of the application wizard, where the user enters a package and a simple
 * class name that are checked as they are typed and written into the shared ApplicationState. Both
 * text fields call updateStatus on every edit. That method turns Next and Finish on the wizard
 * host on or off, shows either an error or the target source file path, and stores the package and
 * the combined class name. activated loads the fields from the state, deactivated repeats the
 * checks with error dialogs and also saves the check boxes, and checkPage asks before an existing
 * application source file is overwritten.
 */
package com.borland.jbuilder.wizard.application;

import com.borland.jbuilder.wizard.common.ClassNameUtil;
import com.borland.jbuilder.wizard.common.OverWriteCheck;
import com.borland.primetime.util.ImageLoader;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.wizard.BasicWizardPage;
import com.borland.primetime.wizard.WizardHost;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ApplicationWizardPage1 extends BasicWizardPage implements DocumentListener {
    JCheckBox headerCheckBox;
    JCheckBox swingCheckBox;
    JLabel messageLabel;
    JLabel hintLabel;
    JTextField classNameField;
    JLabel classNameLabel;
    JTextField packageField;
    JLabel packageLabel;
    GridBagLayout gridBagLayout = new GridBagLayout();
    /**
     * Shared with the other wizard pages; set to null by shutDown, which is how a second shutDown
     * call is recognised and skipped.
     */
    private ApplicationState state;
    /**
     * Loaded once when the class is initialised and also used by ApplicationWizardPage2 as its
     * large icon.
     */
    public static final Icon ICON_APPLICATIONWIZARD;

    /**
     * Releases the state and detaches this page from both documents, so later edits no longer run
     * updateStatus against a null state; the null check makes repeated calls do nothing.
     */
    public void shutDown() {
        if(this.state != null) {
            this.state.shutDown();
            this.state = null;
            this.classNameField.getDocument().removeDocumentListener(this);
            this.packageField.getDocument().removeDocumentListener(this);
        }

    }

    private void jbInit() throws Exception {
        // Listeners are attached here, before any text is placed in the fields, so each later
        // setText (for example in activated) re-runs the validation.
        this.classNameField.getDocument().addDocumentListener(this);
        this.packageField.getDocument().addDocumentListener(this);
        this.setPageTitle(ApplicationStrings.getString(23));
        this.setInstructions(ApplicationStrings.getString(42) + ApplicationStrings.getString(43));
        this.setLargeIcon(ICON_APPLICATIONWIZARD);
        this.packageLabel.setText(ApplicationStrings.getString(54));
        this.packageLabel.setDisplayedMnemonic(ApplicationStrings.getString(55).charAt(0));
        this.packageLabel.setLabelFor(this.packageField);
        this.classNameLabel.setText(ApplicationStrings.getString(12));
        this.classNameLabel.setDisplayedMnemonic(ApplicationStrings.getString(13).charAt(0));
        this.classNameLabel.setLabelFor(this.classNameField);
        this.messageLabel.setFont(this.classNameField.getFont());
        this.messageLabel.setText(ApplicationStrings.getString(21));
        this.swingCheckBox.setSelected(true);
        this.headerCheckBox.setText(ApplicationStrings.getString(37));
        this.headerCheckBox.setMnemonic(ApplicationStrings.getString(38).charAt(0));
        this.headerCheckBox.setSelected(true);
        this.setLayout(this.gridBagLayout);
        // The fields have weightx 1, so they take all spare width.
        this.add(this.packageLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 4, 6), 0, 0));
        this.add(this.packageField, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 4, 2), 0, 0));
        this.add(this.classNameLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 4, 6), 0, 0));
        this.add(this.classNameField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 4, 2), 0, 0));
        this.add(this.messageLabel, new GridBagConstraints(0, 3, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 4, 2), 0, 0));
        this.add(this.headerCheckBox, new GridBagConstraints(0, 5, 2, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 4, 6), 0, 0));
        // An empty panel in the last row with weighty 1 takes all extra height, keeping the rows
        // above packed at the top of the page.
        this.add(new JPanel(), new GridBagConstraints(0, 6, 2, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * An empty package is accepted as the default package and returned as "". Any other text must
     * pass ClassNameUtil.validClass, or null is returned.
     */
    private String checkPackageName(String packageName) {
        return !packageName.equals("") && !ClassNameUtil.validClass(packageName)?null:packageName;
    }

    /**
     * Returns null for text that ClassNameUtil reports as having a package part or as not a valid
     * class name, so the class field accepts only a simple name.
     */
    private String checkClassName(String className) {
        return !ClassNameUtil.hasPackage(className) && ClassNameUtil.validClass(className)?className:null;
    }

    /**
     * Validates the package first and the class name only if the package passes, so only one error
     * message is shown at a time. When both pass, the state is updated and the label shows the
     * file that will be generated.
     */
    private void updateStatus() {
        String packageName = this.checkPackageName(this.packageField.getText().trim());
        if(packageName == null) {
            this.wizardHost.setFinishEnabled(false);
            this.wizardHost.setNextEnabled(false);
            this.messageLabel.setText(ApplicationStrings.getString(45));
        } else {
            // Both buttons are turned on here and then turned off again below if the class name
            // fails, so the last branch taken decides their final state.
            this.wizardHost.setNextEnabled(true);
            this.wizardHost.setFinishEnabled(true);
            String className = this.checkClassName(this.classNameField.getText().trim());
            if(className == null) {
                this.wizardHost.setFinishEnabled(false);
                this.wizardHost.setNextEnabled(false);
                this.messageLabel.setText(ApplicationStrings.getString(44));
            } else {
                this.wizardHost.setNextEnabled(true);
                this.wizardHost.setFinishEnabled(true);
                this.state.setPackageName(packageName);
                this.state.setClassName(ClassNameUtil.buildName(packageName, className));
                String sourcePath = null;
                // A separator is inserted only when both parts are non-empty. With base path "src"
                // and package "com.acme" on a slash-separator system this gives "src/com/acme".
                // With an empty package the base path is used as is, and with an empty base path
                // the package path alone is used.
                if(this.state.getBasePath().length() > 0 && this.state.getPackageName().length() > 0) {
                    sourcePath = this.state.getBasePath() + File.separator + this.state.getPackageName().replace('.', File.separatorChar);
                } else {
                    sourcePath = this.state.getBasePath() + this.state.getPackageName().replace('.', File.separatorChar);
                }

                this.messageLabel.setText(ClassNameUtil.getFile(sourcePath, className, ".java"));
            }
        }

    }

    /**
     * Every kind of document change, including insertions, removals and attribute changes, re-runs
     * the same validation, so the message follows each keystroke.
     */
    public void changedUpdate(DocumentEvent event) {
        this.updateStatus();
    }

    public void removeUpdate(DocumentEvent event) {
        this.updateStatus();
    }

    public void insertUpdate(DocumentEvent event) {
        this.updateStatus();
    }

    /**
     * Same checks as updateStatus, but failures are reported in a dialog. The check box values
     * reach state only when both names are valid.
     */
    public void deactivated() {
        String packageName = this.checkPackageName(this.packageField.getText().trim());
        if(packageName == null) {
            this.wizardHost.setFinishEnabled(false);
            JOptionPane.showMessageDialog(this.wizardHost.getDialogParent(), ApplicationStrings.getString(45), ApplicationStrings.getString(25), JOptionPane.ERROR_MESSAGE, null);
        } else {
            this.wizardHost.setNextEnabled(true);
            this.wizardHost.setFinishEnabled(true);
            String className = this.checkClassName(this.classNameField.getText().trim());
            if(className == null) {
                this.wizardHost.setFinishEnabled(false);
                this.wizardHost.setNextEnabled(false);
                JOptionPane.showMessageDialog(this.wizardHost.getDialogParent(), ApplicationStrings.getString(44), ApplicationStrings.getString(25), JOptionPane.ERROR_MESSAGE, null);
            } else {
                this.wizardHost.setNextEnabled(true);
                this.wizardHost.setFinishEnabled(true);
                this.state.setPackageName(packageName);
                this.state.setClassName(ClassNameUtil.buildName(packageName, className));
                this.state.setHasHeader(this.headerCheckBox.isSelected());
                this.state.setUsesSwing(this.swingCheckBox.isSelected());
            }
        }

    }

    /**
     * The superclass call comes before the setText calls, whose document events run updateStatus
     * and its calls on wizardHost. Finish is turned on first, and updateStatus may turn it off
     * again.
     */
    public void activated(WizardHost host) {
        super.activated(host);
        host.setFinishEnabled(true);
        String className = this.state.getClassName();
        this.packageField.setText(ClassNameUtil.getPackageName(className));
        this.classNameField.setText(ClassNameUtil.getClassName(className));
        this.headerCheckBox.setSelected(this.state.getHasHeader());
        this.swingCheckBox.setSelected(this.state.getUsesSwing());
        // Called explicitly because setting a field to the text it already holds may fire no
        // document event, which would leave the buttons and message stale.
        this.updateStatus();
    }

    /**
     * Passes without asking when the application source file does not exist yet. If it exists and
     * the user declines the overwrite confirmation, a VetoException stops the wizard from moving
     * on.
     */
    public void checkPage() throws VetoException {
        String fileName = this.state.getApplicationFileName();
        File file = new File(fileName);
        if(file.exists() && !OverWriteCheck.confirm(this.state.getHost(), fileName)) {
            throw new VetoException();
        }
    }

    /**
     * The components are created before jbInit because jbInit registers listeners on them and lays
     * them out. Any exception from jbInit is printed, and the page is still constructed.
     */
    public ApplicationWizardPage1(ApplicationState state) {
        this.packageLabel = new JLabel();
        this.packageField = new JTextField();
        this.classNameLabel = new JLabel();
        this.classNameField = new JTextField();
        this.hintLabel = new JLabel();
        this.messageLabel = new JLabel();
        this.swingCheckBox = new JCheckBox();
        this.headerCheckBox = new JCheckBox();
        this.state = state;

        try {
            this.jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static {
        ICON_APPLICATIONWIZARD = new ImageIcon(ImageLoader.loadFromResource("ApplicationWizardLarge.gif", ApplicationWizardPage1.class));
    }

}
