/*
 * Tests MetaDataUpdateEditor, which edits an int made of MetaDataUpdate flags. It covers the text
 * form reading back exactly, and the Java initializer together with the import it adds to the
 * parsed source. It checks that the check box panel mirrors the bits. Setting the property on an
 * open QueryDataSet must reopen it with the new flags, or report a failure through a dialog and an
 * exception.
 */
package com.borland.jbuilder.cmt.editors;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.dx.dataset.MetaDataUpdate;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbuilder.cmt.CmtPropertyChangeException;
import com.borland.jbuilder.cmt.jb.JbPropertyState;
import com.borland.jbuilder.cmt.jb.JbSubcomponent;
import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MetaDataUpdateEditorTest {

  @Test
  void textReadsBackItsOwnOutput() {
    MetaDataUpdateEditor editor = new MetaDataUpdateEditor();
    // TABLENAME plus PRECISION is a two-flag mix, while ALL and NONE are the full and empty sets;
    // in each case the text must parse back to the same int.
    for (int flags : new int[] {MetaDataUpdate.TABLENAME + MetaDataUpdate.PRECISION, MetaDataUpdate.ALL, MetaDataUpdate.NONE}) {
      editor.setValue(flags);
      String text = editor.getAsText();
      editor.setAsText(text);
      assertEquals(flags, editor.getValue(), text);
    }
    // 5 is that same two-flag mix, written as names joined by a comma and space.
    editor.setValue(5);
    assertEquals("TableName, Precision", editor.getAsText());
  }

  @Test
  void initializerImportsTheFlagsAndCheckBoxesEditThem() {
    CompilationUnit source = StaticJavaParser.parse("package p; class Frame1 {}");
    JbSubcomponent dataSet = new JbSubcomponent(new JbSubcomponent(null, source), "queryDataSet1", new QueryDataSet());
    MetaDataUpdateEditor editor = new MetaDataUpdateEditor();
    editor.setPropertyState(new JbPropertyState(dataSet, "metaDataUpdate"));
    editor.setValue(5);
    assertEquals("MetaDataUpdate.TABLENAME+MetaDataUpdate.PRECISION", editor.getJavaInitializationString());
    // Generating the initializer adds an on-demand import of the dataset package to the source, so
    // the short MetaDataUpdate name compiles.
    assertEquals("com.borland.dx.dataset", source.getImport(0).getNameAsString());
    assertTrue(source.getImport(0).isAsterisk());
    // 31 matches ALL, so a single constant is written instead of every flag joined by plus signs.
    editor.setValue(31);
    assertEquals("MetaDataUpdate.ALL", editor.getJavaInitializationString());

    List<Object> events = new ArrayList<>();
    editor.addPropertyChangeListener(e -> events.add(e.getNewValue()));
    MetaDataUpdatePanel panel = (MetaDataUpdatePanel)editor.getCustomEditor();
    ((JCheckBox)panel.getComponent(1)).setSelected(false);
    assertEquals(List.of(29), events);
    // 8 alone is SCALE; the panel follows setValue by checking the fourth box and clearing the
    // first.
    editor.setValue(8);
    assertTrue(((JCheckBox)panel.getComponent(3)).isSelected());
    assertFalse(((JCheckBox)panel.getComponent(0)).isSelected());
    assertEquals("MetaDataUpdate.SCALE", editor.getJavaInitializationString());
  }

  @Test
  void liveQueryDataSetIsReopenedWithTheNewFlags() throws Exception {
    String url = "jdbc:h2:mem:metadataupdate;DB_CLOSE_DELAY=-1";
    try (Connection c = DriverManager.getConnection(url)) {
      c.createStatement().execute("CREATE TABLE T(ID INT PRIMARY KEY, NAME VARCHAR(20))");
      c.createStatement().execute("INSERT INTO T VALUES(1, 'one')");
    }
    Database database = new Database();
    database.setConnection(new ConnectionDescriptor(url, "", "", false, "org.h2.Driver"));
    QueryDataSet dataSet = new QueryDataSet();
    dataSet.setQuery(new QueryDescriptor(database, "SELECT ID, NAME FROM T"));
    dataSet.open();
    assertEquals("T", dataSet.getTableName());

    JbSubcomponent outer = new JbSubcomponent(null, StaticJavaParser.parse("class Frame1 {}"));
    JbPropertyState state = new JbPropertyState(new JbSubcomponent(outer, "queryDataSet1", dataSet), "metaDataUpdate");
    MetaDataUpdateEditor editor = new MetaDataUpdateEditor();
    editor.setPropertyState(state);
    // The value is set through the property state rather than the editor, which applies it to the
    // live data set.
    state.setValue(MetaDataUpdate.PRECISION);
    assertTrue(dataSet.isOpen());
    assertEquals(1, dataSet.getRowCount());
    assertEquals(MetaDataUpdate.PRECISION, state.getValue());
    // With only PRECISION requested, the table name is not fetched and comes back null. NAME keeps
    // its precision of 20, and the scale, which was not asked for, stays -1.
    assertNull(dataSet.getTableName());
    assertEquals(20, dataSet.getPrecision(1));
    assertEquals(-1, dataSet.getScale(1));

    // Dropping the table and closing the database's connection make the next reopen fail.
    try (Connection c = DriverManager.getConnection(url)) {
      c.createStatement().execute("DROP TABLE T");
    }
    database.closeConnection();
    List<String> shown = new ArrayList<>();
    Thread closer = Dialogs.onNextDialog(d -> shown.add(d.getTitle()));
    // The set runs on the event thread with the dialog watcher already started, because the
    // failure is shown in a modal dialog before CmtPropertyChangeException reaches the caller.
    SwingUtilities.invokeAndWait(() -> assertThrows(CmtPropertyChangeException.class, () -> state.setValue(MetaDataUpdate.ALL)));
    closer.join();
    assertEquals(1, shown.size());
    // After the failure the data set is left with error display turned off.
    assertFalse(dataSet.isDisplayErrors());
  }
}
