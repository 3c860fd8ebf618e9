/*
 * Drives ConnectionDescriptorEditor against an in-memory H2 database, starting from a descriptor
 * whose password is wrong. The test connection fails at first and succeeds once the right password
 * is typed. The browse dialog then picks back a remembered URL, and the prompt and driver controls
 * update the value. Finally the generated initializer is compiled and run, and it must rebuild an
 * equal descriptor. Modal dialogs are answered by Dialogs.onNextDialog on a side thread, so the
 * clicks that open them go through invokeAndWait and the thread is joined afterwards.
 */
package com.borland.jbuilder.cmt.editors;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.jbuilder.cmt.jb.JbPropertyState;
import com.borland.jbuilder.cmt.jb.JbSubcomponent;
import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.Modifier;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

class ConnectionDescriptorEditorTest {

  @Test
  void editsTestsAndBrowsesConnections() throws Exception {
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this first connection closes, so
    // the table and the login still exist when the editor connects later.
    String url = "jdbc:h2:mem:connectioneditor;DB_CLOSE_DELAY=-1";
    try (Connection c = DriverManager.getConnection(url, "sa", "secret")) {
      c.createStatement().execute("CREATE TABLE T(ID INT)");
    }
    Database database = new Database();
    CompilationUnit source = StaticJavaParser.parse("public class DataModule1 {}");
    JbSubcomponent outer = new JbSubcomponent(null, source);
    ConnectionDescriptorEditor editor = new ConnectionDescriptorEditor();
    // The property state places the editor on a database1 component inside DataModule1, whose
    // parsed source later receives the initializer.
    editor.setPropertyState(new JbPropertyState(new JbSubcomponent(outer, "database1", database), "connection"));
    editor.setValue(new ConnectionDescriptor(url, "sa", "wrong", false, "org.h2.Driver"));
    List<Object> events = new ArrayList<>();
    editor.addPropertyChangeListener(e -> events.add(e));
    ConnectionDescriptorChooserPanel chooser = (ConnectionDescriptorChooserPanel)editor.getCustomEditor();
    JDialog host = new JDialog();
    host.getContentPane().add(chooser);
    ConnectionDescriptorEditPanel panel = chooser.editPanel;
    assertEquals(url, panel.databasePanel.getUrlTextField().getText());
    assertEquals("org.h2.Driver", panel.databasePanel.getDriverComboBox().getSelectedItem());
    // Setting the value and building the custom editor fire no change event; only edits made in
    // the panel do.
    assertTrue(events.isEmpty());

    List<String> shown = new ArrayList<>();
    // The failed test connection opens a modal dialog; the side thread records its title and
    // disposes of it so the click can return.
    Thread closer = Dialogs.onNextDialog(d -> shown.add(d.getTitle()));
    SwingUtilities.invokeAndWait(panel.testButton::doClick);
    closer.join();
    assertEquals("Failed", panel.statusLabel.getText());
    assertEquals(1, shown.size());

    panel.passwordField.setText("secret");
    // Typing into the password field is enough to change the editor's value and fire events.
    ConnectionDescriptor value = (ConnectionDescriptor)editor.getValue();
    assertEquals("secret", value.getPassword());
    assertEquals(url, value.getConnectionURL());
    assertFalse(events.isEmpty());
    panel.testButton.doClick();
    assertEquals("Success", panel.statusLabel.getText());
    // After a successful connection its descriptor is first in BrowseURLPanel.remembered, the list
    // the browse dialog offers.
    assertEquals(url, ((ConnectionDescriptor)BrowseURLPanel.remembered.get(0)).getConnectionURL());

    // The URL is changed first so that picking the remembered one in the browse dialog shows up as
    // a change.
    panel.databasePanel.getUrlTextField().setText("jdbc:h2:mem:other");
    closer = Dialogs.onNextDialog(d -> {
      BrowseURLDialog browse = (BrowseURLDialog)d;
      browse.panel.list.setSelectedValue(url, false);
      browse.okButton.doClick();
    });
    SwingUtilities.invokeAndWait(panel.browseButton::doClick);
    closer.join();
    assertEquals(url, panel.databasePanel.getUrlTextField().getText());
    assertEquals(url, ((ConnectionDescriptor)editor.getValue()).getConnectionURL());
    // Picking a URL in the browse dialog leaves the typed password in place.
    assertEquals("secret", new String(panel.passwordField.getPassword()));

    panel.promptPasswordCheckBox.doClick();
    assertTrue(((ConnectionDescriptor)editor.getValue()).isPromptPassword());
    // The lower-case driver name is not among the combo box items, so it is added before it is
    // selected.
    panel.databasePanel.getDriverComboBox().addItem("org.h2.driver");
    panel.databasePanel.getDriverComboBox().setSelectedItem("org.h2.driver");
    assertEquals("org.h2.driver", ((ConnectionDescriptor)editor.getValue()).getDriver());
    int heard = events.size();
    panel.databasePanel.getDriverComboBox().setSelectedItem("org.h2.Driver");
    assertTrue(events.size() > heard);
    // A quote and a backslash in the password check that the initializer escapes them inside a
    // Java string literal; the round trip below compares them exactly.
    panel.passwordField.setText("se\"c\\ret");
    ConnectionDescriptor edited = (ConnectionDescriptor)editor.getValue();
    assertEquals("org.h2.Driver", edited.getDriver());

    // The initializer becomes the body of a static make method in DataModule1. It is compiled with
    // the system compiler, whose run returns 0 on success. It is then invoked through a new class
    // loader whose parent is the test's loader, so the descriptor classes resolve.
    source.getClassByName("DataModule1").get().addMethod("make", Modifier.Keyword.PUBLIC, Modifier.Keyword.STATIC)
        .setType(Object.class).createBody().addStatement("return " + editor.getJavaInitializationString() + ";");
    File dir = Files.createTempDirectory("init").toFile();
    File java = new File(dir, "DataModule1.java");
    Files.writeString(java.toPath(), source.toString());
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, java.getPath()));
    ConnectionDescriptor rebuilt = (ConnectionDescriptor)new URLClassLoader(new URL[] {dir.toURI().toURL()}, getClass().getClassLoader())
        .loadClass("DataModule1").getMethod("make").invoke(null);
    assertEquals(List.of(url, "sa", "se\"c\\ret", true, "org.h2.Driver"), List.of(rebuilt.getConnectionURL(), rebuilt.getUserName(),
        rebuilt.getPassword(), rebuilt.isPromptPassword(), rebuilt.getDriver()));
  }
}
