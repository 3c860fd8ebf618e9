/*
 * Defines the second page of the application wizard, which collects the frame class name, its
 * title and the frame options, and stores them in the ApplicationState shared with the first page.
 * updateFrameState is the single point that validates the class name, turns Finish on or off,
 * shows the target file and copies every field into the state. It runs on class-name edits, on
 * activation and deactivation, and at the start of checkPage, so the title and check box values
 * reach the state only at those moments. checkPage then asks before overwriting existing frame or
 * About box source files.
 */
package com.borland.jbuilder.wizard.application;

import com.borland.jbuilder.wizard.common.ClassNameUtil;
import com.borland.jbuilder.wizard.common.OverWriteCheck;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.wizard.BasicWizardPage;
import com.borland.primetime.wizard.WizardHost;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ApplicationWizardPage2 extends BasicWizardPage implements DocumentListener {
    JCheckBox centeredCheckBox;
    JCheckBox aboutBoxCheckBox;
    JCheckBox statusBarCheckBox;
    JCheckBox toolBarCheckBox;
    JCheckBox menuBarCheckBox;
    FlowLayout flowLayout;
    JPanel optionsPanel;
    JTextField titleField;
    JLabel titleLabel;
    JLabel fileLabel;
    JLabel unusedLabel;
    JTextField classNameField;
    JLabel classNameLabel;
    JTextField statusField;
    JLabel unusedTitleLabel;
    GridBagLayout gridBagLayout = new GridBagLayout();
    /**
     * Set to null by shutDown, which also serves as the marker that shutdown has already happened.
     */
    private ApplicationState state;

    /**
     * Drops the state, detaches the class-name listener and removes all child components. A second
     * call finds the state already null and does nothing.
     */
    public void shutDown() {
        if(this.state != null) {
            this.state = null;
            this.classNameField.getDocument().removeDocumentListener(this);
            this.removeAll();
        }

    }

    /**
     * Accepts only a simple, valid class name: text that ClassNameUtil reports as having a package
     * part or as invalid is turned into null.
     */
    private String checkClassName(String className) {
        return !ClassNameUtil.hasPackage(className) && ClassNameUtil.validClass(className)?className:null;
    }

    /**
     * With an invalid class name only Finish is turned off and the state is left as it was.
     * Otherwise the frame settings are copied from the fields into the state.
     */
    private void updateFrameState() {
        String className = this.checkClassName(this.classNameField.getText().trim());
        if(className == null) {
            this.wizardHost.setFinishEnabled(false);
        } else {
            this.wizardHost.setFinishEnabled(true);
            String sourcePath = null;
            // The same path rule as on the first page: a separator is inserted only when both the
            // base path and the package are non-empty.
            if(this.state.getBasePath().length() > 0 && this.state.getPackageName().length() > 0) {
                sourcePath = this.state.getBasePath() + File.separator + this.state.getPackageName().replace('.', File.separatorChar);
            } else {
                sourcePath = this.state.getBasePath() + this.state.getPackageName().replace('.', File.separatorChar);
            }

            this.fileLabel.setText(ClassNameUtil.getFile(sourcePath, className, ".java"));
            // The frame class takes the package of the application class stored in the state, so
            // the frame is generated in the same package as the application class chosen on the
            // first page.
            this.state.setFrameClassName(ClassNameUtil.buildName(ClassNameUtil.getPackageName(this.state.getClassName()), className));
            this.state.setFrameTitle(this.titleField.getText());
            this.state.setFrameHasMenuBar(this.menuBarCheckBox.isSelected());
            this.state.setFrameHasToolBar(this.toolBarCheckBox.isSelected());
            this.state.setFrameHasStatusBar(this.statusBarCheckBox.isSelected());
            this.state.setFrameHasAboutBox(this.aboutBoxCheckBox.isSelected());
            this.state.setFrameIsCentered(this.centeredCheckBox.isSelected());
        }

    }

    /**
     * Reports an invalid class name in a modal error dialog on the host's dialog parent. Otherwise
     * it refreshes the state so the title and options are saved on leaving the page.
     */
    public void deactivated() {
        String className = this.checkClassName(this.classNameField.getText().trim());
        if(className == null) {
            this.wizardHost.setFinishEnabled(false);
            JOptionPane.showMessageDialog(this.wizardHost.getDialogParent(), ApplicationStrings.getString(44), ApplicationStrings.getString(25), JOptionPane.ERROR_MESSAGE, null);
        } else {
            this.wizardHost.setFinishEnabled(true);
            this.updateFrameState();
        }

    }

    /**
     * Recomputes Finish and the state on entry, since the fields may have been filled from the
     * state while no listener was running.
     */
    public void activated(WizardHost host) {
        super.activated(host);
        this.updateFrameState();
    }

    /**
     * updateFrameState runs first so the file names read from the state reflect the current
     * fields, including option boxes changed since the last class-name edit.
     */
    public void checkPage() throws VetoException {
        this.updateFrameState();
        String fileName = this.state.getFrameFileName();
        File file = new File(fileName);
        if(file.exists() && !OverWriteCheck.confirm(this.state.getHost(), fileName)) {
            throw new VetoException();
        } else {
            // The About box file is checked only after the frame file passes, and only when the
            // state returns a non-null name for it. Declining either overwrite throws a
            // VetoException.
            fileName = this.state.getAboutBoxFileName();
            if(fileName != null) {
                file = new File(fileName);
                if(file.exists() && !OverWriteCheck.confirm(this.state.getHost(), fileName)) {
                    throw new VetoException();
                }
            }

        }
    }

    /**
     * Handles AWT text events the same way as the document callbacks below, by recomputing the
     * state.
     */
    public void textValueChanged(TextEvent event) {
        this.updateFrameState();
    }

    public void changedUpdate(DocumentEvent event) {
        this.updateFrameState();
    }

    public void removeUpdate(DocumentEvent event) {
        this.updateFrameState();
    }

    public void insertUpdate(DocumentEvent event) {
        this.updateFrameState();
    }

    private void jbInit() throws Exception {
        this.setPageTitle(ApplicationStrings.getString(24));
        this.setInstructions(ApplicationStrings.getString(2) + ApplicationStrings.getString(3));
        this.setLargeIcon(ApplicationWizardPage1.ICON_APPLICATIONWIZARD);
        this.classNameLabel.setText(ApplicationStrings.getString(12));
        this.classNameLabel.setDisplayedMnemonic(ApplicationStrings.getString(13).charAt(0));
        this.classNameLabel.setLabelFor(this.classNameField);
        this.titleLabel.setText(ApplicationStrings.getString(63));
        this.titleLabel.setDisplayedMnemonic(ApplicationStrings.getString(64).charAt(0));
        this.titleLabel.setLabelFor(this.titleField);
        this.menuBarCheckBox.setText(ApplicationStrings.getString(32));
        this.menuBarCheckBox.setMnemonic(ApplicationStrings.getString(33).charAt(0));
        this.toolBarCheckBox.setText(ApplicationStrings.getString(35));
        this.toolBarCheckBox.setMnemonic(ApplicationStrings.getString(36).charAt(0));
        this.statusBarCheckBox.setText(ApplicationStrings.getString(29));
        this.statusBarCheckBox.setMnemonic(ApplicationStrings.getString(34).charAt(0));
        this.aboutBoxCheckBox.setText(ApplicationStrings.getString(30));
        this.aboutBoxCheckBox.setMnemonic(ApplicationStrings.getString(31).charAt(0));
        this.centeredCheckBox.setText(ApplicationStrings.getString(9));
        this.centeredCheckBox.setMnemonic(ApplicationStrings.getString(10).charAt(0));
        this.setLayout(this.gridBagLayout);
        this.add(this.classNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 4, 6), 0, 0));
        this.add(this.classNameField, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 4, 2), 0, 0));
        this.add(this.titleLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 4, 6), 0, 0));
        this.add(this.titleField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 4, 2), 0, 0));
        this.flowLayout.setAlignment(FlowLayout.LEFT);
        this.optionsPanel.setLayout(this.flowLayout);
        this.optionsPanel.add(this.menuBarCheckBox);
        this.optionsPanel.add(this.toolBarCheckBox);
        this.optionsPanel.add(this.statusBarCheckBox);
        this.optionsPanel.add(this.aboutBoxCheckBox);
        this.optionsPanel.add(this.centeredCheckBox);
        // The small preferred size stops the row of check boxes from widening the page's preferred
        // size; the panel takes its real size from its fill and weights.
        this.optionsPanel.setPreferredSize(new Dimension(10, 10));
        // This row takes all remaining space.
        this.add(this.optionsPanel, new GridBagConstraints(0, 3, 2, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The fields are filled from the state here, before the listener is added on the last
        // line, so these setText calls do not run updateFrameState during construction.
        this.classNameField.setText(ClassNameUtil.getClassName(this.state.getFrameClassName()));
        this.titleField.setText(this.state.getFrameTitle());
        this.menuBarCheckBox.setSelected(this.state.getFrameHasMenuBar());
        this.toolBarCheckBox.setSelected(this.state.getFrameHasToolBar());
        this.statusBarCheckBox.setSelected(this.state.getFrameHasStatusBar());
        this.aboutBoxCheckBox.setSelected(this.state.getFrameHasAboutBox());
        this.centeredCheckBox.setSelected(this.state.getFrameIsCentered());
        this.classNameField.getDocument().addDocumentListener(this);
    }

    /**
     * The state is assigned before jbInit because jbInit reads the frame settings from it to fill
     * the fields. Exceptions from jbInit are printed, and the page is still created.
     */
    public ApplicationWizardPage2(ApplicationState state) {
        this.unusedTitleLabel = new JLabel();
        this.statusField = new JTextField();
        this.classNameLabel = new JLabel();
        this.classNameField = new JTextField();
        this.unusedLabel = new JLabel();
        this.fileLabel = new JLabel();
        this.titleLabel = new JLabel();
        this.titleField = new JTextField();
        this.optionsPanel = new JPanel();
        this.flowLayout = new FlowLayout();
        this.menuBarCheckBox = new JCheckBox();
        this.toolBarCheckBox = new JCheckBox();
        this.statusBarCheckBox = new JCheckBox();
        this.aboutBoxCheckBox = new JCheckBox();
        this.centeredCheckBox = new JCheckBox();
        this.state = state;

        try {
            this.jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
