package com.borland.jbuilder.cmt.editors;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.ReadWriteRow;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbuilder.cmt.CmtPropertyEditor;
import com.borland.jbuilder.cmt.CmtPropertyState;
import com.borland.jbuilder.cmt.CmtSubcomponent;
import com.borland.jbuilder.cmt.jb.JbSubcomponent;
import com.borland.jbuilder.designer.ExceptionDialog;
import com.borland.primetime.util.Strings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Property editor of a query data set's query, and its own custom editor: a query page
 * (QueryDescriptorEditor) and a parameter-row page (RowChooserPanel). Each change of the fields
 * becomes the editor's value and is announced as a "value" property change.
 */
public class QueryDescriptorChooserPanel extends JPanel implements CmtPropertyEditor {
  CmtPropertyState owner;
  DataSet dataSet;
  Object propertyKey;
  Database database;
  ReadWriteRow row;
  boolean openParameter = true;
  int loadOption;
  String queryText;
  boolean useConnection = true;
  boolean changed;
  /** Set while showValue fills the fields, whose events then announce nothing. */
  boolean loading;
  QueryDescriptor queryDescriptor;
  QueryDescriptorEditor queryEditor;
  RowChooserPanel rowPanel;

  public QueryDescriptorChooserPanel() {
    super(new BorderLayout());
    queryEditor = new QueryDescriptorEditor(this);
    queryEditor.layoutPanel(false);
    rowPanel = new RowChooserPanel(this);
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab(Messages.getString(0), queryEditor);
    tabs.addTab(Messages.getString(1), rowPanel);
    add(tabs, BorderLayout.CENTER);
  }

  /** The edited property is that of the state's subcomponent (a data set). */
  public void setPropertyState(CmtPropertyState state) {
    owner = state;
    dataSet = null;
    propertyKey = null;
    if (state != null) {
      propertyKey = state.getName();
      if (state.getSubcomponent().getLiveInstance() instanceof DataSet)
        dataSet = (DataSet)state.getSubcomponent().getLiveInstance();
    }
    showValue(queryDescriptor);
  }

  void showValue(QueryDescriptor query) {
    loading = true;
    database = query == null ? null : query.getDatabase();
    row = query == null ? null : query.getParameterRow();
    openParameter = query == null || query.isExecuteOnOpen();
    loadOption = query == null ? QueryDescriptor.LOAD_ALL : query.getLoadOption();
    queryEditor.queryTextArea.setText(query == null ? "" : query.getQueryString());
    queryEditor.openParameterCheckBox.setSelected(openParameter);
    queryEditor.loadOptionChooser.setLoadOption(loadOption);
    queryEditor.databaseComboBox.removeItemListener(queryEditor);
    queryEditor.databaseModel.removeAllElements();
    queryEditor.populateDatabases();
    queryEditor.updateBrowseEnabled();
    rowPanel.populateRows();
    queryDescriptor = query;
    changed = false;
    loading = false;
  }

  QueryDescriptor newQueryDescriptor(Database database, String queryText, ReadWriteRow row,
                                     boolean openParameter, int loadOption) {
    QueryDescriptor query = new QueryDescriptor(database, queryText);
    query.setParameterRow(row);
    query.setExecuteOnOpen(openParameter);
    query.setLoadOption(loadOption);
    return query;
  }

  /** A new descriptor from the fields. */
  QueryDescriptor getQueryDescriptorValue() {
    return newQueryDescriptor(database, queryText, row, openParameter, loadOption);
  }

  void queryDescriptorChanged(QueryDescriptor query) {
    queryDescriptor = query;
    if (!loading)
      firePropertyChange("value", null, query);
  }

  void markChanged(boolean changed) {
    this.changed = changed;
    if (changed)
      queryDescriptorChanged(getQueryDescriptorValue());
  }

  /** Applies openParameter (whether the query runs when its data set opens) to the query, or to the fields' query when null. */
  void setOpenParameter(QueryDescriptor query) {
    if (query == null)
      query = getQueryDescriptorValue();
    query.setExecuteOnOpen(openParameter);
    queryDescriptorChanged(query);
  }

  void refresh() {
    rowPanel.populateRows();
    revalidate();
    repaint();
  }

  /** Runs the query once in a data set of its own. */
  void executeQuery(QueryDescriptor query) throws Exception {
    QueryDataSet test = new QueryDataSet();
    query.setExecuteOnOpen(true);
    test.setQuery(query);
    test.open();
    test.close();
  }

  PropertyDescriptor property(Object key) throws Exception {
    PropertyDescriptor[] pds = Introspector.getBeanInfo(dataSet.getClass()).getPropertyDescriptors();
    for (int i = 0; i < pds.length; i++) {
      if (pds[i].getName().equals(key))
        return pds[i];
    }
    throw new NoSuchMethodException(dataSet.getClass().getName() + "." + key);
  }

  /** The live data set's property named by key. */
  Object getPropertyValue(Object key) throws Exception {
    return property(key).getReadMethod().invoke(dataSet);
  }

  void setPropertyValue(Object key, Object value) throws Exception {
    property(key).getWriteMethod().invoke(dataSet, value);
  }

  /** Lets the user pick a table of the database and queries all of its rows. */
  void browseTables() {
    try {
      List tables = new ArrayList();
      ResultSet rs = database.getJdbcConnection().getMetaData().getTables(null, null, "%", new String[] {"TABLE", "VIEW"});
      while (rs.next())
        tables.add(rs.getString("TABLE_NAME"));
      rs.close();
      Object table = JOptionPane.showInputDialog(this, Messages.getString(8),
          Strings.format(Messages.getString(9), databaseName()), JOptionPane.QUESTION_MESSAGE, null,
          tables.toArray(), null);
      if (table != null)
        queryEditor.queryTextArea.setText("SELECT * FROM " + table);
    }
    catch (Exception ex) {
      ExceptionDialog.handleException(null, this, ex, true);
    }
  }

  /** The name of the subcomponent holding the database, or "null". */
  String databaseName() {
    CmtSubcomponent[] subcomponents = owner == null ? new CmtSubcomponent[0] : owner.getSubcomponent().getOuterComponent().getSubcomponents();
    for (int i = 0; i < subcomponents.length; i++) {
      if (database != null && subcomponents[i].getLiveInstance() == database)
        return subcomponents[i].getName();
    }
    return "null";
  }

  ////////////////// PropertyEditor implementation /////////////////////

  public void setValue(Object value) {
    showValue((QueryDescriptor)value);
  }

  public Object getValue() {
    return queryDescriptor;
  }

  public boolean isPaintable() {
    return false;
  }

  public void paintValue(Graphics gfx, Rectangle box) {
  }

  /** The two-argument constructor over the database's field; adds its import to the source. */
  public String getJavaInitializationString() {
    if (queryDescriptor == null)
      return "null";
    ((JbSubcomponent)owner.getSubcomponent()).addImport("com.borland.dx.sql.dataset.*");
    String sql = queryDescriptor.getQueryString();
    return "new QueryDescriptor(" + databaseName() + ", "
        + ConnectionDescriptorEditor.literal(sql) + ")";
  }

  public String getAsText() {
    return queryDescriptor == null ? "" : queryDescriptor.getQueryString();
  }

  public void setAsText(String text) {
    queryText = text;
    queryDescriptorChanged(getQueryDescriptorValue());
  }

  public String[] getTags() {
    return null;
  }

  public Component getCustomEditor() {
    return this;
  }

  public boolean supportsCustomEditor() {
    return true;
  }
}
