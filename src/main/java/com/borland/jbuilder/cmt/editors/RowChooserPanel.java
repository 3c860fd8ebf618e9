/*
 * Lets the user pick a ReadWriteRow from the outer component's subcomponents and stores it in the
 * shared QueryDescriptorChooserPanel.row. populateRows rebuilds the combo from the live
 * subcomponents each time it runs. A selection event resolves the chosen name back to an instance
 * and marks the chooser changed.
 */
package com.borland.jbuilder.cmt.editors;

import com.borland.dx.dataset.ReadWriteRow;
import com.borland.jbuilder.cmt.CmtSubcomponent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class RowChooserPanel extends JPanel implements ItemListener {

  GridBagLayout layout = new GridBagLayout();
  JComboBox rowComboBox = new JComboBox();
  QueryDescriptorChooserPanel chooserPanel;

  /**
   * Any selection change on the combo writes the resolved row and marks the chooser changed.
   */
  public void itemStateChanged(ItemEvent e) {
    ItemSelectable source = e.getItemSelectable();
    if (source == rowComboBox) {
      chooserPanel.row = getSelectedRow();
      chooserPanel.markChanged(true);
    }
  }

  public void itemDeselected(ItemEvent e) {
  }

  public void itemSelected(ItemEvent e) {
  }

  /**
   * The none entry gives null. Otherwise the name is matched case-insensitively against
   * ReadWriteRow subcomponents. With no match, no owner, or any exception (including one from a
   * null selected item), the current chooserPanel.row is returned.
   */
  ReadWriteRow getSelectedRow() {
    ReadWriteRow row = chooserPanel.row;

    String rowName = null;

    try {
      if (rowComboBox.getItemCount() > 0) {
        rowName = (String) rowComboBox.getSelectedItem();

        // No row selected
        if (rowName.equals(Messages.get(121))) {
          return null;
        }
        if (chooserPanel.owner != null && rowName != null) {
          CmtSubcomponent[] subcomponents = chooserPanel.owner.getSubcomponent().
              getOuterComponent().getSubcomponents();

          for (int i = 0; i < subcomponents.length; i++) {
            if (subcomponents[i].getLiveInstance() instanceof ReadWriteRow &&
                rowName.equalsIgnoreCase(subcomponents[i].getName())) {
              row = (ReadWriteRow) subcomponents[i].getLiveInstance();
              break;
            }
          }
        }
      }
    } catch (Exception e) {
    }

    return row;
  }

  void populateRows() {
    if (rowComboBox == null || chooserPanel.owner == null) {
      return;
    }

    // A new model is built on each call, so the list always matches the current subcomponents.
    DefaultComboBoxModel rowModel = new DefaultComboBoxModel();

    // Add None item
    String rowName = Messages.get(121);
    rowModel.addElement(rowName);

    // Add any ReadWriteRow objects
    CmtSubcomponent[] subcomponents;
    if (chooserPanel.owner != null) {
      subcomponents = chooserPanel.owner.getSubcomponent().getOuterComponent().
          getSubcomponents();
      for (int i = 0; i < subcomponents.length; i++) {
        Object liveInstance = subcomponents[i].getLiveInstance();
        // The DataSet being edited is left out of the list.
        if (liveInstance != null && liveInstance instanceof ReadWriteRow &&
            liveInstance != chooserPanel.dataSet) {
          rowModel.addElement(subcomponents[i].getName());
          // Keep the current row selected
          if (liveInstance == chooserPanel.row) {
            rowName = subcomponents[i].getName();
          }
        }
      }
    }
    // The current row's name is selected, or the none entry when the current row is not listed.
    rowModel.setSelectedItem(rowName);
    rowComboBox.setModel(rowModel);
  }

  public void removeNotify() {
    super.removeNotify();
    removeAll();
    rowComboBox.removeItemListener(this);
  }

  RowChooserPanel(QueryDescriptorChooserPanel queryDescriptorChooserPanel) {
    this.chooserPanel = queryDescriptorChooserPanel;
    // A read-only description sits above the combo box.
    JTextArea rowTextArea = new JTextArea(Messages.get(131), 5, 60);
    rowTextArea.setColumns(58);
    rowTextArea.setRows(4);
    rowTextArea.setEditable(false);

    setLayout(layout);
    this.add(rowTextArea, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(0, 20, 20, 20), 10, 40));

    // Add the row combo box below the description
    this.add(rowComboBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 188, 0));

    rowComboBox.addItemListener(this);

  }
}
