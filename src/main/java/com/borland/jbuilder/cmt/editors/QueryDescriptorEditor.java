/*
 * Provides the query-editing page of a QueryDescriptor property editor: a database combo box, a
 * SQL text area or a QueryPropertySqlBuilder, and controls for open parameters, load option and a
 * preferred-resource flag. Every edit is written straight into the shared
 * QueryDescriptorChooserPanel fields (database, queryText, openParameter, loadOption, row), and
 * chooserPanel.markChanged records that the value differs. The execute button tests the current
 * text, either through chooserPanel.executeQuery or by briefly installing the query on the edited
 * DataSet. populateDatabases must run before the database combo box reports selections, since it
 * is the only place its item listener is attached.
 */
package com.borland.jbuilder.cmt.editors;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbuilder.cmt.CmtSubcomponent;
import com.borland.jbuilder.designer.DesignerPropertyGroup;
import com.borland.jbuilder.designer.ExceptionDialog;
import com.borland.jbuilder.wizard.datamodeler.QueryPropertySqlBuilder;
import com.borland.jbuilder.wizard.datamodeler.SqlBuilderDialog;
import com.borland.primetime.ide.Browser;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Properties;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Serves as its own document, action and item listener, and uses the event source to route each
 * event to the control that raised it.
 */
class QueryDescriptorEditor extends JPanel
        implements DocumentListener, ActionListener, ItemListener {

  /**
   * When true, query text is read from sqlBuilder instead of queryTextArea; layoutPanel(true) sets
   * it back to false.
   */
  boolean useSqlBuilder;

  static private final String resourceKey = "jbuilder.preference.queryDescriptorEditor.Resource";
  /**
   * Mirrors preferredResourceCheckBox and is copied into preferences under resourceKey as "true"
   * or "false".
   */
  boolean preferredResource = false;

  /**
   * Only written when non-null; nothing in this class assigns it.
   */
  Properties preferences;

  /**
   * Sets whether layoutPanel(false) shows the SQL builder button.
   */
  boolean browseVisible;

  /**
   * Shared model for databaseComboBox; once it holds any entry, populateDatabases returns at once,
   * so the list is built only once.
   */
  DefaultComboBoxModel databaseModel = new DefaultComboBoxModel();

  QueryPropertySqlBuilder sqlBuilder;
  JLabel sqlLabel;
  JLabel statusLabel;

  JButton executeButton;
  JButton sqlBuilderButton;
  JButton browseButton;
  DataSetLoadOptionChooserPanel loadOptionChooser;
  JCheckBox preferredResourceCheckBox;
  JCheckBox openParameterCheckBox;
  JTextArea queryTextArea;
  JComboBox databaseComboBox;
  QueryDescriptorChooserPanel chooserPanel;

  /**
   * With no edited DataSet or property key, the descriptor runs through chooserPanel.executeQuery.
   * Otherwise the new descriptor is placed on the DataSet, which is opened and closed to test it,
   * and the previous value is put back. The status label shows the running, success or failure
   * message.
   */
  void runQuery() {
    DataSet dataSet = chooserPanel.dataSet;
    Object key = chooserPanel.propertyKey;

    // Plain path: nothing to swap, so the query executes directly and any exception only changes
    // the status text.
    if (dataSet == null || key == null) {
      QueryDescriptor query = chooserPanel.getQueryDescriptorValue();

      try {
        statusLabel.setText(Messages.get(194));
        chooserPanel.executeQuery(query);
        statusLabel.setText(Messages.get(191));
      }
      catch (Exception ex) {
        statusLabel.setText(Messages.get(188));
      }
    }
    else {
      QueryDescriptor oldQuery = null;
      try {
        // The old value is needed for the restore below; if it cannot be read, the method returns
        // before touching the DataSet or the status label.
        oldQuery = (QueryDescriptor)chooserPanel.getPropertyValue(key);
      }
      catch(Exception ex) {
        return;
      }
      if (oldQuery == null) {
        // An empty descriptor stands in for an unset property, so the restore step still has a
        // value to write back.
        oldQuery = new QueryDescriptor(null, null);
      }
      statusLabel.setText(Messages.get(194));
      QueryDescriptor query = chooserPanel.getQueryDescriptorValue();
      // Execute-on-open makes open() actually run the SQL, which is the whole test.
      query.setExecuteOnOpen(true);
      try {
        // Closed first so the following open() runs the newly set descriptor.
        dataSet.close();
        chooserPanel.setPropertyValue(key, query);
        // Error display is on only for the test open and is turned off again on both success and
        // failure.
        dataSet.setDisplayErrors(true);
        dataSet.open();
        dataSet.close();
        dataSet.setDisplayErrors(false);
        statusLabel.setText(Messages.get(191));
      }
      catch (Exception ex) {
        statusLabel.setText(Messages.get(188));
        ExceptionDialog.handleException(dataSet, this, ex, true);
        dataSet.setDisplayErrors(false);
        queryTextArea.requestFocus();
      }
      // Runs after both success and failure, so the DataSet's property always goes back to
      // oldQuery and the test leaves the edited value unchanged.
      try {
        chooserPanel.setPropertyValue(key, oldQuery);
      }
      catch(Exception ex) {
        ExceptionDialog.handleException(dataSet, this, ex, true);
        queryTextArea.requestFocus();
      }

    }
  }

  /**
   * Each of the three document callbacks stores the current text with applyChanges true, so every
   * keystroke that changes the text marks the panel changed.
   */
  public void insertUpdate(DocumentEvent e) {
    getQueryText(true); // Capture changes which take place in the query text
  }

  public void removeUpdate(DocumentEvent e) {
    getQueryText(true); // Capture changes which take place in the query text
  }

  public void changedUpdate(DocumentEvent e) {
    getQueryText(true); // Capture changes which take place in the query text
  }

  void reset() {
  }

  /**
   * Each branch copies one control's state into chooserPanel; all but the preferred-resource
   * branch also mark the value changed, because that flag is an editor preference rather than part
   * of the query.
   */
  public void itemStateChanged(ItemEvent e) {
    ItemSelectable source = e.getItemSelectable();

    if (source == databaseComboBox) {
      onDatabaseChanged();
      chooserPanel.markChanged(true);
    }
    else if (source == openParameterCheckBox) {
      // The checkbox state is stored before setOpenParameter(null) is called.
      chooserPanel.openParameter = openParameterCheckBox.isSelected();
      chooserPanel.setOpenParameter(null);
      chooserPanel.markChanged(true);
    }
    else if (source == loadOptionChooser.getComponent()) {
      chooserPanel.loadOption = loadOptionChooser.getLoadOption();
      chooserPanel.markChanged(true);
    }
    else if (source == preferredResourceCheckBox) {
      preferredResource = preferredResourceCheckBox.isSelected();
      if (preferences != null) {
        preferences.put(resourceKey, preferredResource ? "true" : "false");
      }
    }
  }

  public void itemDeselected(ItemEvent i) {
  }

  public void itemSelected(ItemEvent i) {
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();

    if (browseButton == source) {
      // Disabled while browseTables runs and enabled again afterwards.
      browseButton.setEnabled(false);
      chooserPanel.browseTables();
      browseButton.setEnabled(true);
      // Return focus to queryText
      queryTextArea.requestFocus();
    }
    else if (sqlBuilderButton == source) {
      // Display the SqlBuilder as a Dialog
      Component parent;
      // Finds the nearest JDialog ancestor; parentDlg stays null when the editor is not inside
      // one.
      for (parent = getParent(); parent != null && !(parent instanceof JDialog); parent = parent.getParent());
      JDialog parentDlg = null;
      if (parent != null && parent instanceof JDialog) {
        parentDlg = (JDialog) parent;
      }

      QueryDescriptor query = chooserPanel.getQueryDescriptorValue();
      CmtSubcomponent[] subcomponents = new CmtSubcomponent[1];
      subcomponents[0] = getSelectedSubcomponent();
      Browser browser = Browser.getActiveBrowser();
      // The builder gets the current descriptor plus a one-element array holding the selected
      // database subcomponent, which may be null.
      SqlBuilderDialog dlg = new SqlBuilderDialog(parentDlg, browser, query, subcomponents);
      dlg.setLocationRelativeTo(parentDlg);
      dlg.show();

      // update the query text
      if (dlg.isOk()) {
        queryTextArea.setText(dlg.getQueryString());
        getQueryText(true);
      }
    }

    else if (executeButton == source) {
      runQuery();
    }
  }

  /**
   * Browsing needs a selected database. When the connection is used, a connection URL starting
   * with the jdbc:BorlandBridge prefix also disables it; a null descriptor or URL leaves browsing
   * enabled.
   */
  void updateBrowseEnabled() {
    boolean allowBrowse = (chooserPanel.database != null);
    if (chooserPanel.useConnection && allowBrowse) {
      ConnectionDescriptor desc = chooserPanel.database.getConnection();
      String url = desc == null ? null : desc.getConnectionURL();
      if (url != null && url.startsWith("jdbc:BorlandBridge")) allowBrowse = false;//$NON-NLS-1$
    }
    browseButton.setEnabled(allowBrowse);
  }

  /**
   * Called from the combo listener, which marks the change itself. A descriptor is rebuilt only
   * when the database really differs. The browse state and chooser refresh run either way.
   */
  void onDatabaseChanged() {
    Database database = getSelectedDatabase();
    if (database != chooserPanel.database) {
      chooserPanel.database = database;
      // getQueryText(false) reads the text without marking a change, since this call already
      // reports a new descriptor.
      QueryDescriptor query = chooserPanel.newQueryDescriptor(chooserPanel.database,
          getQueryText(false), chooserPanel.row, chooserPanel.openParameter,
          chooserPanel.loadOption);
      chooserPanel.queryDescriptorChanged(query);
    }
    updateBrowseEnabled();
    chooserPanel.refresh();
  }

  /**
   * Maps the combo's text to a live Database subcomponent by case-insensitive name. For example,
   * items [none entry, "database1"] with "DATABASE1" selected match the subcomponent named
   * database1. With no owner or no match, the current chooserPanel.database is returned unchanged.
   */
  Database getSelectedDatabase() {
    Database database = chooserPanel.database;
    String databaseName = null;
    if (databaseComboBox.getItemCount() > 0) {
      databaseName = (String) databaseComboBox.getSelectedItem();
      // No selection falls back to the first item, which after populateDatabases is the none
      // entry, so the result is null.
      if (databaseName == null) {
        databaseName = (String) databaseComboBox.getItemAt(0);
      }
    }

    // No database selected
    if (Messages.get(121).equals(databaseName)) {
      // The first entry added by populateDatabases means no database.
      return null;
    }

    if (chooserPanel.owner != null && databaseName != null) {
      CmtSubcomponent[] subcomponents = chooserPanel.owner.getSubcomponent().getOuterComponent().
          getSubcomponents();

      for (int i = 0; i < subcomponents.length; i++) {
        if (subcomponents[i].getLiveInstance() instanceof Database &&
            databaseName.equalsIgnoreCase(subcomponents[i].getName())) {
          database = (Database) subcomponents[i].getLiveInstance();
          break;
        }
      }

    }
    return database;
  }

  /**
   * Same name lookup as getSelectedDatabase, but it returns the subcomponent itself, for the SQL
   * builder. It stays null when the none entry is selected or no owner exists.
   */
  CmtSubcomponent getSelectedSubcomponent() {
    CmtSubcomponent selectedSubcomponent = null;
    Database database = getSelectedDatabase();
    if (chooserPanel.owner != null && database != null) {
      String databaseName = (String) databaseComboBox.getSelectedItem();

      CmtSubcomponent[] subcomponents = chooserPanel.owner.getSubcomponent().getOuterComponent().
          getSubcomponents();

      for (int i = 0; i < subcomponents.length; i++) {
        if (subcomponents[i].getLiveInstance() instanceof Database &&
            databaseName.equalsIgnoreCase(subcomponents[i].getName())) {
          selectedSubcomponent = subcomponents[i];
          break;
        }
      }

    }
    return selectedSubcomponent;
  }

  /**
   * Fills the combo with the none entry followed by the name of each live Database subcomponent,
   * then selects the entry for chooserPanel.database.
   */
  void populateDatabases() {
    if (databaseComboBox == null || chooserPanel.owner == null) {
      return;
    }

    if (databaseModel.getSize() > 0) {
      return;
    }
    // Detached while filling, because the first addElement to an empty DefaultComboBoxModel
    // selects that element and would otherwise fire onDatabaseChanged and markChanged.
    databaseComboBox.removeItemListener(this);

    // Add None item
    String noDatabaseName = Messages.get(121);
    databaseComboBox.setModel(databaseModel);
    databaseModel.addElement(noDatabaseName);

    // Index 0 is the none entry, so database names start at 1. Example: subcomponents [Database A,
    // a DataSet, Database B that is current] give items [none, A, B] and databaseIndex 2.
    int databaseIndex = 0;
    int itemIndex = 1;

    // Add any Database objects
    CmtSubcomponent[] subcomponents;

    if (chooserPanel.owner != null) {
      subcomponents = chooserPanel.owner.getSubcomponent().getOuterComponent().getSubcomponents();
      for (int i = 0; i < subcomponents.length; i++) {
        Object liveInstance = subcomponents[i].getLiveInstance();
        if (liveInstance != null && liveInstance instanceof Database) {
          databaseModel.addElement(subcomponents[i].getName());
          // Keep the current database selected
          if (liveInstance == chooserPanel.database) {
            databaseIndex = itemIndex;
          }
          itemIndex++;
        }
      }
    }

    // Re-attached before the selection is set, so selecting a non-zero index reaches
    // itemStateChanged and marks the panel changed.
    databaseComboBox.addItemListener(this);

    databaseComboBox.setSelectedIndex(databaseIndex);
  }

  /**
   * Like onDatabaseChanged but marks the change itself and leaves the browse state and chooser
   * untouched; nothing happens if the database is the same.
   */
  void setDatabase(Database database) {
    if (database != chooserPanel.database) {
      chooserPanel.database = database;
      QueryDescriptor query = chooserPanel.newQueryDescriptor(chooserPanel.database,
          getQueryText(false), chooserPanel.row, chooserPanel.openParameter,
          chooserPanel.loadOption);
      chooserPanel.queryDescriptorChanged(query);
      chooserPanel.markChanged(true);
    }
  }

  /**
   * Copies text from the active source into chooserPanel.queryText and returns that field.
   * Exceptions are swallowed, so the result can be the previously stored text or null.
   */
  String getQueryText(boolean applyChanges) {
    try {
      if (this.useSqlBuilder) {
        storeQueryText(sqlBuilder.getQueryString(), applyChanges);
      }
      else {
        storeQueryText(queryTextArea.getText(), applyChanges);
      }
    }
    catch (Exception e) {
    }

    return chooserPanel.queryText;
  }

  /**
   * A null stored value never equals a new string, so the first real text after construction
   * always counts as a change when applyChanges is true.
   */
  void storeQueryText(String queryString, boolean applyChanges) {
    // null is not a valid SQL statement, so don't record it
    if (queryString == null) return;

    String oldQueryText = chooserPanel.queryText;

    // Store the query text
    chooserPanel.queryText = queryString;

    // if the query has changed, mark the panel as changed
    if (applyChanges && !chooserPanel.queryText.equals(oldQueryText)) {
      chooserPanel.markChanged(true);
    }
  }

  /**
   * Sets the button and label texts for the expanded or compact mode, then adds grid rows 0 to 3
   * (database, buttons, SQL label, editor). The constructor places rows 4 to 6. The label, button
   * panel and scroll pane are new objects on each call.
   */
  void layoutPanel(boolean expanded) {
    if (expanded) {
      useSqlBuilder = false;

      executeButton.setLabel(Messages.get(192));
      browseButton.setText(Messages.get(28));
      sqlLabel.setText(Messages.get(164));
      sqlBuilderButton.setVisible(false);
    }
    else {
      executeButton.setLabel(Messages.get(193));
      browseButton.setText(Messages.get(29));
      sqlLabel.setText(Messages.get(165));
      sqlBuilderButton.setVisible(browseVisible);
    }

    // Regenerate the gridbag layout

    GridBagConstraints c = new GridBagConstraints();
    // The constraint object is reused; each section changes only the fields it needs, so values
    // carry over into later adds.
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(0, 15, 0, 15);

    // Database
    //
    JLabel databaseLabel = new JLabel();
    databaseLabel.setText(Messages.get(57));
    databaseLabel.setHorizontalAlignment(SwingConstants.LEFT);
    // The database, buttons and label rows are added only in text-area mode.
    if (!useSqlBuilder) {
      add(databaseLabel, c);
    }
    c.gridy = 1;
    c.anchor = GridBagConstraints.CENTER;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0, 15, 2, 15);
    if (!useSqlBuilder) {
      c.ipadx = 60;
      add(databaseComboBox, c);
    }

    // Browse and SQL builder
    //
    JPanel browseButtonsPanel = new JPanel();
    GridLayout buttonsLayout = new GridLayout();
    buttonsLayout.setHgap(5);
    browseButtonsPanel.setLayout(buttonsLayout);
    c.gridx = 1;
    c.gridwidth = 2;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.NORTHEAST;
    c.insets = new Insets(0, 0, 0, 15);
    if (!useSqlBuilder) {
      add(browseButtonsPanel, c);
    }
    // The buttons go into the sub-panel even when the sub-panel itself is not added.
    browseButtonsPanel.add(sqlBuilderButton);
    browseButtonsPanel.add(browseButton);

    // SQL/SQL Statements Label
    //
    c.anchor = GridBagConstraints.EAST;
    c.gridx = 0;
    c.gridy = 2;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(0, 15, 0, 15);
    if (!useSqlBuilder) {
      add(sqlLabel, c);
    }

    // SQL text area
    //
    c.gridy = 3;
    c.gridwidth = 3;
    c.ipady = 60;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;
    if (!useSqlBuilder) {
      JScrollPane scrollPane = new JScrollPane();
      scrollPane.getViewport().add(queryTextArea);
      add(scrollPane, c);
    }
    else {
      add(sqlBuilder, c);
      // The builder's own SQL document reports to the same callbacks, so edits made there also
      // update queryText.
      sqlBuilder.getSqlTextArea().getDocument().addDocumentListener(this);
    }

    // Pack the dialog
    Component parent = null;
    // Packs the enclosing AWT Dialog so its size follows the new layout.
    for (parent = getParent();
         parent != null && !(parent instanceof Dialog);
         parent = parent.getParent())
      ;
    if (parent != null && parent instanceof Dialog) {
      ( (Dialog) parent).pack();
    }
  }

  /**
   * Removes the children and every listener this editor attached to its controls, and drops the
   * builder.
   */
  public void removeNotify() {
    super.removeNotify();
    removeAll();
    databaseComboBox.removeItemListener(this);
    queryTextArea.getDocument().removeDocumentListener(this);
    openParameterCheckBox.removeItemListener(this);
    preferredResourceCheckBox.removeItemListener(this);
    loadOptionChooser.removeItemListener(this);
    browseButton.removeActionListener(this);
    sqlBuilderButton.removeActionListener(this);
    executeButton.removeActionListener(this);
    if (sqlBuilder != null) {
      if (sqlBuilder.getSqlTextArea() != null) {
        sqlBuilder.getSqlTextArea().getDocument().removeDocumentListener(this);
      }
    }
    sqlBuilder = null;
  }

  /**
   * Builds the controls and adds rows 4 to 6 (open parameter, preferred resource with execute,
   * load option with status). The upper rows are left to layoutPanel. Query text starts as null so
   * the first stored text registers as a change.
   */
  QueryDescriptorEditor(QueryDescriptorChooserPanel chooserPanel) {
    this.chooserPanel = chooserPanel;
    // Start out with no query text
    chooserPanel.queryText = null;

    setLayout(new GridBagLayout());

    // Several constraint values below are set without a following add; only the values in effect
    // at each add are used.
    GridBagConstraints c = new GridBagConstraints();

    // Database
    //
    databaseComboBox = new JComboBox();
    c.gridy = 1;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.NONE;

    // Browse
    //
    browseButton = new JButton(Messages.get(29));
    c.gridx = 1;
    c.gridwidth = 2;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.EAST;
    c.insets = new Insets(0, 0, 0, 15);
    sqlBuilderButton = new JButton(Messages.get(143));
    c.anchor = GridBagConstraints.EAST;

    // SQL text area
    //
    // SQL label
    sqlLabel = new JLabel();
    sqlLabel.setText(Messages.get(165));
    sqlLabel.setHorizontalAlignment(SwingConstants.LEFT);
    // Label for SQL text field
    c.gridx = 0;
    c.gridy = 2;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(0, 15, 0, 15);

    queryTextArea = new JTextArea();
    c.gridy = 3;
    c.gridwidth = 3;
    c.ipadx = -90;
    c.ipady = -40;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;
    if (useSqlBuilder) {
      sqlBuilder = new QueryPropertySqlBuilder(Browser.getActiveBrowser());
    }

    openParameterCheckBox = new JCheckBox(Messages.get(68));
    c.gridx = 0;
    c.gridy = 4;
    c.gridwidth = 2;
    c.ipadx = 0;
    c.ipady = 0;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(10, 15, 0, 5);
    // Placed with the constraints in effect at this add: row 4 spanning two columns on the left.
    add(openParameterCheckBox, c);

    preferredResourceCheckBox = new JCheckBox(Messages.get(147));
    c.gridx = 0;
    c.gridy = 5;
    c.gridwidth = 2;
    c.ipadx = 0;
    c.ipady = 0;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(10, 15, 0, 5);
    add(preferredResourceCheckBox, c);

    // Shares row 5 with the preferred-resource box, in column 2 and aligned east.
    executeButton = new JButton(Messages.get(193));
    add(executeButton);
    c.gridx = 2;
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.EAST;
    c.insets = new Insets(10, 0, 0, 15);
    add(executeButton, c);

    loadOptionChooser = new DataSetLoadOptionChooserPanel();
    c.insets = new Insets(0, 15, 0, 5);
    c.gridx = 0;
    c.gridy = 6;
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.WEST;
    add(loadOptionChooser, c);

    statusLabel = new JLabel(Messages.get(195));
    c.gridx = 2;
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.EAST;
    c.insets = new Insets(0, 0, 0, 15);
    add(statusLabel, c);

    // Tab is unbound so it no longer acts in the text area. Ctrl+Tab and Shift+Ctrl+Tab are bound,
    // firing on key release, to actions that are given this editor.
    databaseComboBox.setEnabled(true);
    queryTextArea.setEnabled(true);
    queryTextArea.setLineWrap(true);

    // Remove existing key binding for VK_TAB
    queryTextArea.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    // Add a binding for CTRL+TAB
    queryTextArea.registerKeyboardAction(new CtrlTabAction(this),
        KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_MASK, true),
        JComponent.WHEN_FOCUSED);
    // Add a binding for SHIFT+CTRL+TAB
    queryTextArea.registerKeyboardAction(new ShiftCtrlTabAction(this),
        KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
            KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK, true),
        JComponent.WHEN_FOCUSED);

    openParameterCheckBox.setEnabled(true);
    preferredResourceCheckBox.setEnabled(true);
    loadOptionChooser.setEnabled(true);
    // Browse starts disabled until updateBrowseEnabled runs for a selected database.
    browseButton.setEnabled(false);
    executeButton.setEnabled(true);
    statusLabel.setEnabled(true);

    sqlBuilderButton.setEnabled(false);
    sqlBuilderButton.setVisible(false);
    sqlBuilderButton.addActionListener(this);
    browseVisible = true;
    sqlBuilderButton.setVisible(browseVisible);
    // databaseComboBox gets no listener here; populateDatabases attaches it.
    queryTextArea.getDocument().addDocumentListener(this);
    openParameterCheckBox.addItemListener(this);
    preferredResourceCheckBox.addItemListener(this);
    loadOptionChooser.addItemListener(this);
    browseButton.addActionListener(this);
    executeButton.addActionListener(this);

    // Set after the listener is attached, so a change from the default unchecked state goes
    // through itemStateChanged and updates preferredResource and preferences.
    preferredResource = DesignerPropertyGroup.PREFERRED_RESOURCE_STATE.getBoolean();
    preferredResourceCheckBox.setSelected(preferredResource);

  }

}
