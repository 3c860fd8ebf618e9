// Small stand-in replacing the maker's separate database-tools library: the URL field and the
// driver combo (the JDBC drivers DriverManager knows, and the given database's driver).
package com.borland.dbtools.jdbcx.dialogs;

import com.borland.dbtools.jdbcx.metadata.DatabaseInfo;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.DriverManager;
import java.util.Enumeration;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditDatabasePanel extends JPanel {
  JTextField urlTextField = new JTextField(30);
  JComboBox driverComboBox = new JComboBox();

  public EditDatabasePanel(Frame owner, DatabaseInfo info, boolean editableDriver) {
    DefaultComboBoxModel drivers = new DefaultComboBoxModel();
    for (Enumeration e = DriverManager.getDrivers(); e.hasMoreElements(); )
      drivers.addElement(e.nextElement().getClass().getName());
    if (info != null) {
      urlTextField.setText(info.getUrl());
      if (drivers.getIndexOf(info.getDriver()) < 0)
        drivers.addElement(info.getDriver());
      drivers.setSelectedItem(info.getDriver());
    }
    driverComboBox.setModel(drivers);
    driverComboBox.setEditable(editableDriver);
    setLayout(new GridBagLayout());
    add(new JLabel("URL"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    add(urlTextField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    add(new JLabel("Driver"), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    add(driverComboBox, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
  }

  public JTextField getUrlTextField() {
    return urlTextField;
  }

  public JComboBox getDriverComboBox() {
    return driverComboBox;
  }
}
