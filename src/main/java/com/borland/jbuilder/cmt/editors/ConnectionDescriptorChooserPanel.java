package com.borland.jbuilder.cmt.editors;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.jbuilder.cmt.CmtPropertyState;

import java.awt.BorderLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Custom editor of a connection: the fields of a ConnectionDescriptorEditPanel, from which it
 * builds the ConnectionDescriptor. The Database tested is the live instance whose property is
 * edited.
 */
class ConnectionDescriptorChooserPanel extends JPanel {
  ConnectionDescriptorEditor editor;
  CmtPropertyState propertyState;
  Database database;
  ConnectionDescriptor connectionDescriptor;
  String url;
  String userName;
  String password;
  String driver;
  boolean readOnly;
  boolean changed;
  /** Set while setConnectionDescriptorValue fills the fields, whose events then don't reach the editor. */
  boolean loading;
  ConnectionDescriptorEditPanel editPanel;

  ConnectionDescriptorChooserPanel(ConnectionDescriptorEditor editor) {
    super(new BorderLayout());
    this.editor = editor;
    editor.chooser = this;
    propertyState = editor.propertyState;
    if (propertyState != null && propertyState.getSubcomponent().getLiveInstance() instanceof Database)
      database = (Database)propertyState.getSubcomponent().getLiveInstance();
    editPanel = new ConnectionDescriptorEditPanel(this);
    add(editPanel, BorderLayout.CENTER);
    ConnectionDescriptor value = (ConnectionDescriptor)editor.getValue();
    setConnectionDescriptorValue(value != null ? value : new ConnectionDescriptor("", "", "", false, null));
    markChanged(false);
  }

  /** Builds the descriptor from the fields and keeps it as connectionDescriptor. */
  ConnectionDescriptor getConnectionDescriptorValue() {
    connectionDescriptor = new ConnectionDescriptor(url, userName, password,
        editPanel.promptPasswordCheckBox.isSelected(), driver);
    connectionDescriptor.setReadOnly(readOnly);
    return connectionDescriptor;
  }

  /** Shows the descriptor in the fields. */
  void setConnectionDescriptorValue(ConnectionDescriptor descriptor) {
    loading = true;
    JComboBox drivers = editPanel.databasePanel.getDriverComboBox();
    if (descriptor.getDriver() != null && ((DefaultComboBoxModel)drivers.getModel()).getIndexOf(descriptor.getDriver()) < 0)
      drivers.addItem(descriptor.getDriver());
    editPanel.setUrl(descriptor.getConnectionURL());
    editPanel.setUserName(descriptor.getUserName());
    editPanel.setPassword(descriptor.getPassword());
    editPanel.promptPasswordCheckBox.setSelected(descriptor.isPromptPassword());
    editPanel.setReadOnly(descriptor.isReadOnly());
    if (descriptor.getDriver() != null)
      editPanel.setDriver(descriptor.getDriver());
    connectionDescriptor = descriptor;
    loading = false;
  }

  /** A change of the fields becomes the editor's value. */
  void markChanged(boolean changed) {
    this.changed = changed;
    editPanel.updateTestButton();
    if (changed)
      editor.refresh();
  }
}
