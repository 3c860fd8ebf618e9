/*
 * Edits one CommandLineTool through a form with title, program, service flag and parameters.
 * Beside the form is a list of MacroListItem entries built from MacroTable's parallel name and
 * description arrays. The constructor decides which tool is shown, a blank one when given null,
 * before buildUi copies its values into the fields, so that order must stay. Buttons and the macro
 * list are wired to separate listener objects that each receive the dialog itself. Package code
 * can read the dialog's tool and editing flag through the static getTool and isEditing accessors.
 * The dialog keeps a fixed 540 by 440 size.
 */
package com.borland.jbuilder.ide;

import com.borland.primetime.ui.DefaultDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class CommandLineToolDialog
    extends DefaultDialog {
  /**
   * Static accessors take the dialog as an argument, so package code holding only a dialog
   * reference can read its private state.
   */
  static CommandLineTool getTool(CommandLineToolDialog dialog) {
    return dialog.tool;
  }

  static boolean isEditing(CommandLineToolDialog dialog) {
    return dialog.editing;
  }

  DefaultListModel macroModel;
  JList macroList;
  JTextField paramsField;
  JTextField programField;
  JTextField titleField;
  JButton insertButton;
  JButton browseButton;
  JButton helpButton;
  JButton cancelButton;
  JButton okButton;
  JCheckBox serviceCheckBox;
  JLabel macroLabel;
  JLabel paramsLabel;
  JLabel programLabel;
  JLabel titleLabel;
  private static final int DIALOG_HEIGHT = 440;
  private static final int DIALOG_WIDTH = 540;
  /**
   * False when the dialog was opened with no tool and is creating a new one; true when it edits an
   * existing instance.
   */
  private boolean editing = true;
  /**
   * Set by the constructor before buildUi reads it. When editing, this is the very instance that
   * was passed in.
   */
  private CommandLineTool tool;

  /**
   * Appends the selected macro's name in parentheses to the parameters text, so "-x" with macro N
   * selected becomes "-x(N)". Nothing happens without a selection. Any exception, such as a
   * selected value that is not a MacroListItem, is swallowed.
   */
  public void insertMacro() {
    try {
      MacroListItem item = (MacroListItem) macroList.getSelectedValue();
      if (item != null) {
        paramsField.setText(paramsField.getText() + "(" + item.getName() + ")");
      }
    }
    catch (Exception e) {}
  }

  /**
   * Minimum equals preferred, so layout never sizes the dialog below 540 by 440.
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public Dimension getPreferredSize() {
    return new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT);
  }

  private void buildUi() {
    JPanel p = new JPanel();

    // Each label's mnemonic is the first character of the next resource string. setLabelFor below
    // makes pressing that mnemonic focus the matching field.
    titleLabel = new JLabel(ResourceStrings.get(51));
    titleLabel.setDisplayedMnemonic(ResourceStrings.get(52).charAt(0));
    programLabel = new JLabel(ResourceStrings.get(42));
    programLabel.setDisplayedMnemonic(ResourceStrings.get(43).charAt(0));
    paramsLabel = new JLabel(ResourceStrings.get(40));
    paramsLabel.setDisplayedMnemonic(ResourceStrings.get(41).charAt(0));
    macroLabel = new JLabel(ResourceStrings.get(33));
    macroLabel.setDisplayedMnemonic(ResourceStrings.get(34).charAt(0));

    serviceCheckBox = new JCheckBox(ResourceStrings.get(47));
    serviceCheckBox.setMnemonic(ResourceStrings.get(48).charAt(0));

    okButton = new JButton(ResourceStrings.get(37));
    // Makes OK the default button, so Enter in the dialog triggers it.
    getRootPane().setDefaultButton(okButton);
    cancelButton = new JButton(ResourceStrings.get(8));
    helpButton = new JButton(ResourceStrings.get(25));
    helpButton.setMnemonic(ResourceStrings.get(26).charAt(0));
    browseButton = new JButton(ResourceStrings.get(5));
    browseButton.setMnemonic(ResourceStrings.get(6).charAt(0));
    insertButton = new JButton(ResourceStrings.get(28));
    insertButton.setMnemonic(ResourceStrings.get(29).charAt(0));

    // tool must already be set here. Its current title, program and params become the initial
    // field text.
    titleField = new JTextField(tool.getTitle());
    titleLabel.setLabelFor(titleField);
    programField = new JTextField(tool.getProgram());
    programLabel.setLabelFor(programField);
    paramsField = new JTextField(tool.getParams());
    paramsLabel.setLabelFor(paramsField);
    macroList = new MacroListView();
    macroList.setToolTipText("current value");
    // The list gets a fresh model, filled from MacroTable below. Single selection matches
    // insertMacro, which reads only one selected value.
    macroList.setModel(new DefaultListModel());
    macroList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    macroLabel.setLabelFor(macroList);

    // Explicit focus cycle: the fields, then the macro list, then the buttons, with insertButton
    // wrapping back to titleField.
    titleField.setNextFocusableComponent(programField);
    programField.setNextFocusableComponent(serviceCheckBox);
    serviceCheckBox.setNextFocusableComponent(paramsField);
    paramsField.setNextFocusableComponent(macroList);
    macroList.setNextFocusableComponent(okButton);
    okButton.setNextFocusableComponent(cancelButton);
    cancelButton.setNextFocusableComponent(helpButton);
    helpButton.setNextFocusableComponent(browseButton);
    browseButton.setNextFocusableComponent(insertButton);
    insertButton.setNextFocusableComponent(titleField);

    String[] macros = MacroTable.getMacros();
    String[] macroDescr = MacroTable.getMacroDescriptions();
    // macroDescr is read with the same index as macros, so it must have at least as many entries.
    for (int i = 0; i < macros.length; i++) {
      ( (DefaultListModel) macroList.getModel()).addElement(new MacroListItem(
          macros[i], macroDescr[i]));
    }
    // Each listener receives this dialog rather than a copy of any field value, so it sees the
    // dialog's state at the moment it fires.
    insertButton.addActionListener(new InsertMacroListener(this));
    cancelButton.addActionListener(new CancelToolListener(this));
    browseButton.addActionListener(new BrowseProgramListener(this));
    okButton.addActionListener(new CommandLineToolSaveListener(this));
    helpButton.addActionListener(new ToolHelpListener(this));
    macroList.addMouseListener(new MacroListMouseListener(this));

    // The checkbox starts from the tool's current service flag; the text fields were filled from
    // the tool above.
    serviceCheckBox.setSelected(tool.isService());

    // Column 0 holds labels, column 1 fields and column 2 buttons.
    p.setLayout(new GridBagLayout());
    p.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                             new Insets(6, 6, 6, 6), 0, 0));
    p.add(programLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 6, 6, 6), 0, 0));
    p.add(paramsLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                              new Insets(0, 6, 6, 6), 0, 0));
    p.add(macroLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                             new Insets(0, 6, 6, 6), 0, 0));
    p.add(titleField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                             new Insets(6, 0, 6, 6), 0, 0));
    p.add(programField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 6, 6), 0, 0));
    p.add(serviceCheckBox, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(0, 0, 6, 6), 0, 0));
    p.add(paramsField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                              new Insets(0, 0, 6, 6), 0, 0));
    JScrollPane sp = new JScrollPane();
    sp.getViewport().add(macroList);
    // The macro list spans rows 4 and 5 and has the only nonzero vertical weight, so it takes all
    // extra height.
    p.add(sp, new GridBagConstraints(1, 4, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                     new Insets(0, 0, 6, 6), 0, 0));
    p.add(okButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                           new Insets(6, 6, 6, 6), 0, 0));
    p.add(cancelButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 6, 6, 6), 0, 0));
    p.add(helpButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                              new Insets(0, 6, 6, 6), 0, 0));
    p.add(browseButton, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 6, 6, 6), 0, 0));
    p.add(insertButton, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 6, 6, 6), 0, 0));

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(p, BorderLayout.CENTER);
  }

  public CommandLineToolDialog(Component frame, CommandLineTool t) {
    super(frame, ResourceStrings.get(53), true, false);
    // A null tool means a new entry: the dialog works on a blank tool with empty title, program
    // and params and no service flag.
    if (t == null) {
      tool = new CommandLineTool("", "", "", false);
      editing = false;
    }
    else {
      tool = t;
      editing = true;
    }
    // buildUi must follow the assignment of tool, because it dereferences tool when filling the
    // fields.
    buildUi();
    setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
  }
}
