/*
 * Lists connection URLs from two sources: the static remembered list, newest first, then the
 * DatabaseRegistry entries. The connections list and the list model are filled in the same order,
 * so a selected row's index finds its full descriptor (driver, user, password) in applyTo. All
 * panels share the remembered list, which rememberConnection keeps to one entry per URL.
 */
package com.borland.jbuilder.cmt.editors;

import com.borland.dbtools.jdbcx.dbregistry.DatabaseRegistry;
import com.borland.dbtools.jdbcx.metadata.DatabaseInfo;
import com.borland.dx.sql.dataset.ConnectionDescriptor;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lists the URLs of the registered databases and of the connections that passed a test in this
 * session, the latest first.
 */
class BrowseURLPanel extends JPanel {
  /**
   * Shared by every panel; the newest entry is at index 0.
   */
  static List remembered = new ArrayList();

  List connections = new ArrayList();
  DefaultListModel urls = new DefaultListModel();
  JList list = new JList(urls);

  static void rememberConnection(ConnectionDescriptor descriptor) {
    // Walks backwards so that removing an entry doesn't shift the indices still to be checked.
    for (int i = remembered.size() - 1; i >= 0; i--) {
      if (((ConnectionDescriptor)remembered.get(i)).getConnectionURL().equals(descriptor.getConnectionURL()))
        remembered.remove(i);
    }
    // Stores a new descriptor at the front, so later changes to the caller's object don't alter
    // the remembered entry.
    remembered.add(0, new ConnectionDescriptor(descriptor.getConnectionURL(), descriptor.getUserName(),
        descriptor.getPassword(), descriptor.isPromptPassword(), descriptor.getDriver()));
  }

  BrowseURLPanel(String selectedUrl) {
    super(new BorderLayout(0, 4));
    connections.addAll(remembered);
    DatabaseInfo[] databases = DatabaseRegistry.getDatabases();
    for (int i = 0; i < databases.length; i++) {
      // Registry entries carry no password and don't prompt for one.
      connections.add(new ConnectionDescriptor(databases[i].getUrl(), databases[i].getUserName(),
          null, false, databases[i].getDriver()));
    }
    // Index i of the model and of connections name the same descriptor; a URL found in both
    // sources shows twice.
    for (int i = 0; i < connections.size(); i++)
      urls.addElement(((ConnectionDescriptor)connections.get(i)).getConnectionURL());
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Selects the first equal row; with no match the selection stays empty and applyTo returns
    // false.
    list.setSelectedValue(selectedUrl, true);
    add(new JLabel(Messages.getString(10)), BorderLayout.NORTH);
    add(new JScrollPane(list), BorderLayout.CENTER);
  }

  /** Copies the chosen connection into the descriptor; false when none is chosen. */
  boolean applyTo(ConnectionDescriptor descriptor) {
    int index = list.getSelectedIndex();
    if (index < 0)
      return false;
    // Valid because the model rows were added in the order of connections.
    ConnectionDescriptor chosen = (ConnectionDescriptor)connections.get(index);
    descriptor.setConnectionURL(chosen.getConnectionURL());
    descriptor.setDriver(chosen.getDriver());
    descriptor.setUserName(chosen.getUserName());
    descriptor.setPassword(chosen.getPassword());
    return true;
  }
}
