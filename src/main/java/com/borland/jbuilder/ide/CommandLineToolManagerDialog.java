/*
 * Shows the configured tools in a list, next to buttons that are each handled by a separate
 * listener object. The list is a static field shared by all instances; each new dialog replaces
 * it, and getToolList lets package code reach it without the dialog. The constructor builds the
 * controls first and then fills the list once from CommandLineToolManager.getTools, so the list
 * starts as a snapshot taken at construction.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal list of all configured tools, with add, edit, delete, help and close buttons.
 */
public class CommandLineToolManagerDialog
    extends DefaultDialog {
  JButton closeButton;
  JButton helpButton;
  JButton editButton;
  JButton deleteButton;
  JButton addButton;
  JLabel listLabel;
  /**
   * Fixed size. getMinimumSize and getPreferredSize both return it, so layout does not shrink the
   * dialog below 300 by 330.
   */
  private static final int DIALOG_HEIGHT = 330;
  private static final int DIALOG_WIDTH = 300;
  /**
   * Static and reassigned by every buildUi, so it refers to the list of the most recently built
   * dialog.
   */
  static JList toolList;

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  static JList getToolList() {
    return toolList;
  }

  public Dimension getPreferredSize() {
    return new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT);
  }

  private void buildUi() {
    JPanel p = new JPanel();
    listLabel = new JLabel(ResourceStrings.get(57));
    listLabel.setDisplayedMnemonic(ResourceStrings.get(58).charAt(0));
    toolList = new JList();
    listLabel.setLabelFor(toolList);
    toolList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The mouse listener receives no dialog reference, unlike the selection listener on the next
    // line.
    toolList.addMouseListener(new ToolListMouseListener());
    toolList.addListSelectionListener(new ToolSelectionListener(this));
    addButton = new JButton(ResourceStrings.get(0));
    addButton.setMnemonic(ResourceStrings.get(1).charAt(0));
    deleteButton = new JButton(ResourceStrings.get(13));
    deleteButton.setMnemonic(ResourceStrings.get(14).charAt(0));
    editButton = new JButton(ResourceStrings.get(15));
    editButton.setMnemonic(ResourceStrings.get(16).charAt(0));
    helpButton = new JButton(ResourceStrings.get(23));
    helpButton.setMnemonic(ResourceStrings.get(26).charAt(0));
    closeButton = new JButton(ResourceStrings.get(11));
    closeButton.setMnemonic(ResourceStrings.get(12).charAt(0));
    // Edit and delete start disabled because no row is selected yet.
    editButton.setEnabled(false);
    deleteButton.setEnabled(false);

    // Edit and add listeners get no dialog reference; the close, delete and help listeners receive
    // this dialog.
    editButton.addActionListener(new EditToolListener());
    addButton.addActionListener(new AddToolListener());
    closeButton.addActionListener(new CloseToolOptionsListener(this));
    deleteButton.addActionListener(new DeleteToolListener(this));
    helpButton.addActionListener(new ToolOptionsHelpListener(this));

    p.setLayout(new GridBagLayout());
    p.add(listLabel,
          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                 new Insets(0, 6, 6, 0), 0, 0));
    // The list spans columns 0-5 and rows 2-10 and takes all extra space. Buttons sit in column 7,
    // with help and close lower at rows 8 and 9.
    p.add(new JScrollPane(toolList),
          new GridBagConstraints(0, 2, 6, 9, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                 new Insets(0, 6, 6, 0), 0, 0));
    p.add(addButton,
          new GridBagConstraints(7, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                 new Insets(0, 6, 6, 6), 0, 0));
    p.add(deleteButton,
          new GridBagConstraints(7, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                 new Insets(0, 6, 6, 6), 0, 0));
    p.add(editButton,
          new GridBagConstraints(7, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                 new Insets(0, 6, 6, 6), 0, 0));
    p.add(helpButton,
          new GridBagConstraints(7, 8, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                 new Insets(0, 6, 6, 6), 0, 0));
    p.add(closeButton,
          new GridBagConstraints(7, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                 new Insets(0, 6, 6, 6), 0, 0));

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(p, BorderLayout.CENTER);
  }

  public CommandLineToolManagerDialog(Component component) {
    // Layout and size come from buildUi and the fixed constants; setSize runs after the controls
    // exist.
    super(component, ResourceStrings.get(56), true);
    buildUi();
    setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
    // The tools are read after buildUi, so toolList is already assigned when the model is set.
    CommandLineTool[] cmdTools = CommandLineToolManager.getTools();
    if (toolList != null) {
      toolList.setModel(new ToolListModel(cmdTools));
    }
  }
}
