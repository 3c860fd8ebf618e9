/*
 * Builds a form that shows a PaneConstraints' name and split component as labels and its position
 * and proportion as editable fields. The constructor creates the components, lays them out through
 * jbInit, and then fills them from the constraints. Callers read the edited values back from the
 * public position and proportion fields. A "Root" position limits the choices to Root and disables
 * proportion editing.
 */
package com.borland.jbuilder.cmt.editors;

import com.borland.jbcl.layout.PaneConstraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * PaneConstraints editor showing name, split component, position and proportion.
 */
public class PaneConstraintsCustomEditor extends JPanel {
  public JTextField proportion;
  JLabel proportionLabel;
  public JComboBox position;
  JLabel positionLabel;
  public JLabel splitLabel;
  JLabel splitCaptionLabel;
  public JLabel nameLabel;
  /**
   * Only this label is created when the object is constructed; every other component is created in
   * the constructor.
   */
  JLabel nameCaptionLabel = new JLabel();

  /**
   * This must run after the constructor creates the components, because they are null until then.
   * It also fills the combo box before any item is selected.
   */
  public void jbInit(PaneConstraints constraints) {
    setLayout(new GridBagLayout());

    nameCaptionLabel.setText(Messages.getString(96));
    splitCaptionLabel.setText(Messages.getString(101));

    positionLabel.setText(Messages.getString(97));
    // The first character of the message is used as the mnemonic, and setLabelFor moves focus to
    // the linked field when that mnemonic is pressed.
    positionLabel.setDisplayedMnemonic(Messages.getString(98).charAt(0));
    positionLabel.setLabelFor(position);

    proportionLabel.setText(Messages.getString(99));
    proportionLabel.setDisplayedMnemonic(Messages.getString(100).charAt(0));
    proportionLabel.setLabelFor(proportion);

    // A root pane is offered only "Root", and every other pane is offered the four sides.
    if (constraints.position != null && constraints.position.equals("Root")) {
      position.addItem("Root");
    }
    else {
      position.addItem("Top");
      position.addItem("Bottom");
      position.addItem("Left");
      position.addItem("Right");
    }

    // The grid has two columns. Captions in column 0 have weight 0, while values in column 1 have
    // weight 1.0 and fill horizontally to take any extra width. The larger insets on the first and
    // last rows form the outer margin.
    this.add(nameCaptionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 8, 3, 2), 0, 0));
    this.add(nameLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
      , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 0, 3, 8), 0, 0));
    this.add(splitCaptionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
      , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 8, 3, 2), 0, 0));
    this.add(splitLabel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
      , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 8), 0, 0));
    this.add(positionLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
      , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 8, 3, 2), 0, 0));
    this.add(position, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
      , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 8), 0, 0));
    this.add(proportionLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
      , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 8, 8, 2), 0, 0));
    this.add(proportion, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
      , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 8, 8), 0, 0));
  }

  /**
   * The same fixed text is returned whatever the constraints hold.
   */
  public String toString(){
    return "PaneConstraints";
  }

  public PaneConstraintsCustomEditor( PaneConstraints constraints) {
    nameLabel = new JLabel();
    splitCaptionLabel = new JLabel();
    splitLabel = new JLabel();
    positionLabel = new JLabel();
    position = new JComboBox();
    proportionLabel = new JLabel();
    proportion = new JTextField();

    try {
      jbInit(constraints);
      if (constraints.position != null) {
        // Selection happens after jbInit has added the items. A non-editable JComboBox ignores an
        // item missing from its list, so the first item stays selected in that case.
        position.setSelectedItem(constraints.position);
      }
      proportion.setText(String.valueOf(constraints.proportion));
      splitLabel.setText( constraints.splitComponentName);
      nameLabel.setText(constraints.name);
      // For the root pane, the proportion is shown but cannot be edited.
      if (constraints.position != null && constraints.position.equals("Root"))
        proportion.setEnabled(false);
    } catch (Exception ex) {
      // A setup failure is only printed, and the partly filled panel is still returned.
      ex.printStackTrace();
    }
  }
}
