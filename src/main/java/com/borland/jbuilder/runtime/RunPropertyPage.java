/*
 * Lists the project's run configurations, read from property groups runtime.0, runtime.1 and on up
 * to the first empty group, and shows the selected one's page in a card panel. Each page edits its
 * own group's map, and every page shares the one remove button, which the selected page enables.
 * Removing drops a page from the list only; writeProperties then renumbers the remaining groups
 * from 0 and empties the groups left over. A validity check selects the first page that fails.
 */
package com.borland.jbuilder.runtime;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.runtime.RunConfiguration;
import com.borland.primetime.util.Strings;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The project's run configurations (property groups "runtime.N"), each edited by the page its
 * runner class hands out.
 */
class RunPropertyPage extends PropertyPage implements ListSelectionListener, ActionListener {
  private JBProject project;
  private ArrayList pages;
  /**
   * Number of runtime groups stored in the project, set by the reading loop and after each write;
   * writeProperties clears the groups from pages.size() up to it.
   */
  private int count;
  private DefaultListModel names = new DefaultListModel();
  private JList list = new JList(names);
  private CardLayout cards = new CardLayout();
  private JPanel pagePanel = new JPanel(cards);
  private JButton removeButton = new JButton(ResourceStrings.getString(77));

  RunPropertyPage(JBProject project) {
    this.project = project;
    ArrayList read = new ArrayList();
    // Reading stops at the first empty group, so with runtime.0 and runtime.2 set and runtime.1
    // empty only runtime.0 is listed.
    for (Map map; !(map = project.getProperties("runtime." + count)).isEmpty(); count++) {
      JavaRuntimePropertyPage page = createPage(map);
      page.removeButton = removeButton;
      read.add(page);
      names.addElement(Strings.format(ResourceStrings.getString(78), String.valueOf(count)));
      // Each card is keyed by its page's identity hash rather than by list position, so the key
      // stays tied to the page after earlier entries are removed.
      pagePanel.add(page, String.valueOf(System.identityHashCode(page)));
    }
    pages = read;
    setLayout(new BorderLayout());
    JPanel top = new JPanel(new BorderLayout());
    top.add(new JLabel(ResourceStrings.getString(74)), BorderLayout.NORTH);
    top.add(new JScrollPane(list), BorderLayout.CENTER);
    top.add(removeButton, BorderLayout.EAST);
    add(top, BorderLayout.NORTH);
    add(pagePanel, BorderLayout.CENTER);
    // Off until a selection arrives; valueChanged then lets the selected page decide through
    // updateRemoveButton.
    removeButton.setEnabled(false);
    removeButton.addActionListener(this);
    list.addListSelectionListener(this);
    if (!pages.isEmpty()) {
      list.setSelectedIndex(0);
    }
  }

  /**
   * The page of the configuration's runner, through its static createPropertyPage(JBProject, Map).
   */
  private JavaRuntimePropertyPage createPage(Map map) {
    try {
      // RUNNABLE_TYPE holds the runner's class name. Any failure here (class not found, no such
      // static method, or a page that is not a JavaRuntimePropertyPage, which raises
      // ClassCastException) falls to the catch and gives a plain JavaRuntimePropertyPage.
      Class runner = Class.forName(RunConfiguration.RUNNABLE_TYPE.getValue(map));
      return (JavaRuntimePropertyPage) runner.getMethod("createPropertyPage",
          new Class[] {JBProject.class, Map.class}).invoke(null, new Object[] {project, map});
    }
    catch (Exception ex) {
      return new JavaRuntimePropertyPage(project, map);
    }
  }

  public void valueChanged(ListSelectionEvent e) {
    int index = list.getSelectedIndex();
    if (index < 0) {
      removeButton.setEnabled(false);
      return;
    }
    // List index and pages index match because actionPerformed removes from both at the same
    // index.
    JavaRuntimePropertyPage page = (JavaRuntimePropertyPage) pages.get(index);
    cards.show(pagePanel, String.valueOf(System.identityHashCode(page)));
    page.updateRemoveButton();
  }

  public void actionPerformed(ActionEvent e) {
    int index = list.getSelectedIndex();
    if (index >= 0) {
      pagePanel.remove((JavaRuntimePropertyPage) pages.remove(index));
      names.remove(index);
      // Keeps a selection near the removed entry: removing index 2 of 3 entries leaves 2, and
      // Math.min selects index 1.
      list.setSelectedIndex(Math.min(index, names.size() - 1));
    }
  }

  public void readProperties() {
    for (int i = 0; i < pages.size(); i++) {
      ((JavaRuntimePropertyPage) pages.get(i)).readProperties();
    }
  }

  /**
   * Writes the configurations back as runtime.0 to runtime.n-1 and clears the groups of removed
   * ones.
   */
  public void writeProperties() {
    for (int i = 0; i < pages.size(); i++) {
      JavaRuntimePropertyPage page = (JavaRuntimePropertyPage) pages.get(i);
      page.writeProperties();
      // Each remaining page writes into the map it was built with, so group i gets the i-th
      // remaining configuration; with 3 groups and index 1 removed, runtime.0 stays, runtime.1
      // gets old runtime.2's map, and the next loop empties runtime.2.
      project.setProperties("runtime." + i, page.propertyMap);
    }
    for (int i = pages.size(); i < count; i++) {
      project.setProperties("runtime." + i, new HashMap());
    }
    // Without this reset a second write would clear groups that were already cleared, beyond the
    // current ones.
    count = pages.size();
  }

  public boolean isValid() {
    if (!isChecking()) {
      return super.isValid();
    }
    for (int i = 0; i < pages.size(); i++) {
      JavaRuntimePropertyPage page = (JavaRuntimePropertyPage) pages.get(i);
      if (!page.isValid()) {
        // Selecting the failing configuration shows its page, so the user sees what to correct.
        list.setSelectedIndex(i);
        return false;
      }
    }
    return true;
  }
}
