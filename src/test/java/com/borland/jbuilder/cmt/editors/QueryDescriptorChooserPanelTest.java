/*
 * Exercises QueryDescriptorChooserPanel over a parsed Frame1 holding a database, two query data
 * sets and a parameter row. The combo boxes list the fitting sibling components. Edits to the
 * query text or the parameter row rebuild the value and fire events. The execute button reports
 * success or failure and leaves the data set's own query alone. Frame1's components are registered
 * by creating JbSubcomponent children of the outer one.
 */
package com.borland.jbuilder.cmt.editors;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.dx.dataset.ReadWriteRow;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbuilder.cmt.jb.JbPropertyState;
import com.borland.jbuilder.cmt.jb.JbSubcomponent;
import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class QueryDescriptorChooserPanelTest {

  /**
   * Copies the combo box items in order so that whole lists can be compared with List.of.
   */
  static List<Object> items(JComboBox combo) {
    List<Object> items = new ArrayList<>();
    for (int i = 0; i < combo.getItemCount(); i++)
      items.add(combo.getItemAt(i));
    return items;
  }

  @Test
  void picksDatabaseTestsQueryAndListsParameterRows() throws Exception {
    String url = "jdbc:h2:mem:queryeditor;DB_CLOSE_DELAY=-1";
    try (Connection c = DriverManager.getConnection(url)) {
      c.createStatement().execute("CREATE TABLE T(ID INT)");
    }
    Database database = new Database();
    database.setConnection(new ConnectionDescriptor(url, "", "", false, "org.h2.Driver"));
    QueryDataSet dataSet = new QueryDataSet();
    QueryDescriptor original = new QueryDescriptor(database, "SELECT * FROM T");
    dataSet.setQuery(original);
    CompilationUnit source = StaticJavaParser.parse("class Frame1 {}");
    JbSubcomponent outer = new JbSubcomponent(null, source);
    // Created only to register database1 under Frame1; the reference is not kept.
    new JbSubcomponent(outer, "database1", database);
    JbSubcomponent edited = new JbSubcomponent(outer, "queryDataSet1", dataSet);
    new JbSubcomponent(outer, "queryDataSet2", new QueryDataSet());
    ReadWriteRow parameters = new ReadWriteRow(new String[] {"ID"});
    new JbSubcomponent(outer, "parameterRow1", parameters);

    QueryDescriptorChooserPanel chooser = new QueryDescriptorChooserPanel();
    chooser.setValue(original);
    chooser.setPropertyState(new JbPropertyState(edited, "query"));
    QueryDescriptorEditor editor = chooser.queryEditor;
    assertEquals(List.of("<none>", "database1"), items(editor.databaseComboBox));
    assertEquals("database1", editor.databaseComboBox.getSelectedItem());
    assertEquals("SELECT * FROM T", editor.queryTextArea.getText());
    // queryDataSet1, the data set being edited, is left out, while the other data set and the
    // parameter row are both offered as parameter sources.
    assertEquals(List.of("<none>", "queryDataSet2", "parameterRow1"), items(chooser.rowPanel.rowComboBox));
    // The initializer refers to the database by its field name and adds the sql.dataset import to
    // the source.
    assertEquals("new QueryDescriptor(database1, \"SELECT * FROM T\")", chooser.getJavaInitializationString());
    assertEquals("com.borland.dx.sql.dataset", source.getImport(0).getNameAsString());

    List<Object> values = new ArrayList<>();
    chooser.addPropertyChangeListener("value", e -> values.add(e.getNewValue()));
    // parameterRow1 is to supply the value for the ? placeholder in the query typed next.
    chooser.rowPanel.rowComboBox.setSelectedItem("parameterRow1");
    editor.queryTextArea.setText("SELECT * FROM T WHERE ID = ?");
    QueryDescriptor value = (QueryDescriptor)chooser.getValue();
    assertSame(parameters, value.getParameterRow());
    assertEquals("SELECT * FROM T WHERE ID = ?", value.getQueryString());
    // The last "value" event carries the same descriptor object that getValue returns.
    assertSame(value, values.get(values.size() - 1));

    // Giving ID a value lets the parameterized query run.
    parameters.setObject("ID", 1);
    editor.executeButton.doClick();
    assertEquals("Success", editor.statusLabel.getText());
    // Executing only tests the query; the data set still holds its original descriptor.
    assertSame(original, dataSet.getQuery());

    editor.queryTextArea.setText("SELECT * FROM NOPE");
    List<String> shown = new ArrayList<>();
    // A failure opens a modal dialog, so the click goes through invokeAndWait while the watcher
    // thread closes it.
    Thread closer = Dialogs.onNextDialog(d -> shown.add(d.getTitle()));
    SwingUtilities.invokeAndWait(editor.executeButton::doClick);
    closer.join();
    assertEquals("Failed", editor.statusLabel.getText());
    assertEquals(1, shown.size());
    assertSame(original, dataSet.getQuery());

    editor.databaseComboBox.setSelectedItem("<none>");
    assertNull(((QueryDescriptor)chooser.getValue()).getDatabase());
  }

  @Test
  void noDatabaseIsSelectedBeforeTheListIsFilled() {
    // A fresh panel has no database list yet, and getSelectedDatabase then returns null.
    assertNull(new QueryDescriptorChooserPanel().queryEditor.getSelectedDatabase());
  }
}
