/*
 * Runs the gallery class wizards (class, JavaBean, dialog, frame, panel, interface) through their
 * dialogs. Valid input must write sources that compile to the expected types, and bad names, bases
 * or existing files must be refused with the matching message. run drives one wizard: it fills the
 * first two text fields and the combo box, sets the check boxes, arms a message answerer and
 * presses OK. It cancels if the dialog stays open and returns the messages that were shown.
 */
package com.borland.jbuilder.wizard.jbx;

import static com.borland.jbuilder.wizard.WizardTesting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.wizard.WizardAction;
import com.borland.primetime.wizard.WizardDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(120)
class ClassWizardsTest {
  @TempDir
  Path dir;
  Browser browser;
  JBProject project;

  @BeforeEach
  void openProject() throws Exception {
    project = newProject(dir);
    browser = new Browser();
    browser.setActiveProject(project);
  }

  @AfterEach
  void closeWindows() {
    for (Window w : Window.getWindows())
      w.dispose();
  }

  /** Fills the page in the wizard's dialog, ticks the check boxes named and presses OK. */
  List<String> run(WizardAction wizard, String pkg, String name, String base, String tick) throws Exception {
    // An empty result means OK was accepted without any message box.
    List<String> messages = new ArrayList<String>();
    // A one-element array lets the lambda store the timer while the local stays effectively final.
    Timer[] answer = new Timer[1];
    onNext(WizardDialog.class, d -> {
      List<JTextField> fields = find(d.getContentPane(), JTextField.class);
      fields.get(0).setText(pkg);
      fields.get(1).setText(name);
      find(d.getContentPane(), JComboBox.class).get(0).setSelectedItem(base);
      for (JCheckBox box : find(d.getContentPane(), JCheckBox.class))
        box.setSelected(box.getText().equals(tick));
      // Armed before OK because a refusal box is modal and would otherwise block the click.
      answer[0] = answerNextMessage("OK", messages);
      click(d, "OK");
      // A refused input leaves the dialog open; Cancel closes it so that invokeWizard returns.
      if (d.isShowing())
        click(d, "Cancel");
    });
    SwingUtilities.invokeAndWait(() -> wizard.invokeWizard(browser));
    // Stops the answerer when no message came, so it cannot answer a box opened later.
    answer[0].stop();
    return messages;
  }

  @Test
  void galleryWizardsWriteClassesThatCompile() throws Exception {
    Object[][] runs = {
      {JbxWizards.WIZARD_NewClass, "Plain", "java.lang.Object"},
      {JbxWizards.WIZARD_NewJavaBean, "Bean", "javax.swing.JPanel"},
      {JbxWizards.WIZARD_NewDialog, "SwingDialog", "javax.swing.JDialog"},
      {JbxWizards.WIZARD_NewDialog, "AwtDialog", "java.awt.Dialog"},
      {JbxWizards.WIZARD_NewFrame, "MainFrame", "javax.swing.JFrame"},
      {JbxWizards.WIZARD_NewPanel, "AwtPanel", "java.awt.Panel"},
      {JbxWizards.WIZARD_NewInterface, "Listener", "java.beans.PropertyChangeListener"},
    };
    List<String> files = new ArrayList<String>();
    for (Object[] r : runs) {
      // Every run ticks "Generate main method" and must finish without any message.
      assertEquals(List.of(), run((WizardAction)r[0], "com.acme", (String)r[1], (String)r[2], "Generate main method"));
      File f = dir.resolve("src/com/acme/" + r[1] + ".java").toFile();
      assertTrue(f.exists(), f.getPath());
      assertSame(project, project.findNode(new Url(f)).getParent());
      // Each new file becomes the active node.
      assertSame(project.findNode(new Url(f)), browser.getActiveNode());
      files.add(f.getPath());
    }
    assertEquals("com.acme", project.getProperty("DefaultPackage"));

    File out = dir.resolve("test-out").toFile();
    files.add(0, out.getPath());
    // Puts "-d" and the output folder in front of the source paths, so the compile goes to
    // test-out instead of the project's classes folder.
    files.add(0, "-d");
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, files.toArray(new String[0])));
    ClassLoader loader = new URLClassLoader(new URL[] {out.toURI().toURL()});
    assertEquals(Object.class, loader.loadClass("com.acme.Plain").getSuperclass());
    assertTrue(Modifier.isPublic(loader.loadClass("com.acme.Bean").getConstructor().getModifiers()));
    assertEquals(javax.swing.JDialog.class, loader.loadClass("com.acme.SwingDialog").getSuperclass());
    Class awt = loader.loadClass("com.acme.AwtDialog");
    assertEquals(java.awt.Dialog.class, awt.getSuperclass());
    // The AWT dialog must declare its own processWindowEvent.
    assertNotNull(awt.getDeclaredMethod("processWindowEvent", java.awt.event.WindowEvent.class));
    assertNotNull(loader.loadClass("com.acme.MainFrame").getMethod("main", String[].class));
    assertEquals(java.awt.Panel.class, loader.loadClass("com.acme.AwtPanel").getSuperclass());
    Class listener = loader.loadClass("com.acme.Listener");
    assertTrue(listener.isInterface());
    assertEquals(java.beans.PropertyChangeListener.class, listener.getInterfaces()[0]);
  }

  @Test
  void refusesBadNamesAndBasesAndExistingFiles() throws Exception {
    File taken = dir.resolve("src/com/acme/Taken.java").toFile();
    taken.getParentFile().mkdirs();
    taken.createNewFile();
    Object[][] cases = {
      {JbxWizards.WIZARD_NewClass, "com..acme", "Ok", "java.lang.Object", ResourceStrings.getString(88)},
      {JbxWizards.WIZARD_NewClass, "com.acme", "Not ok", "java.lang.Object", ResourceStrings.getString(87)},
      {JbxWizards.WIZARD_NewClass, "com.acme", "Ok", "com.acme.Missing", ResourceStrings.getString(19)},
      {JbxWizards.WIZARD_NewClass, "com.acme", "Ok", "java.lang.String", ResourceStrings.getString(154)},
      {JbxWizards.WIZARD_NewClass, "com.acme", "Ok", "java.lang.Runnable", ResourceStrings.getString(179)},
      {JbxWizards.WIZARD_NewFrame, "com.acme", "Ok", "java.lang.Object", ResourceStrings.getString(158)},
      {JbxWizards.WIZARD_NewDialog, "com.acme", "Ok", "javax.swing.JFrame", ResourceStrings.getString(157)},
      {JbxWizards.WIZARD_NewPanel, "com.acme", "Ok", "javax.swing.JLabel", ResourceStrings.getString(189)},
      {JbxWizards.WIZARD_NewInterface, "com.acme", "Ok", "java.lang.Object", ResourceStrings.getString(159)},
      {JbxWizards.WIZARD_NewClass, "com.acme", "Taken", "java.lang.Object", Strings.format(ResourceStrings.getString(57), "Taken.java", "com.acme")},
    };
    for (Object[] c : cases) {
      // Each bad case must yield exactly its one message, and no file may be written; Ok.java is
      // checked below.
      assertEquals(List.of(c[4]), run((WizardAction)c[0], (String)c[1], (String)c[2], (String)c[3], null));
    }
    // Box has no no-argument constructor: a JavaBean base only while "Allow only JavaBeans" is off.
    assertEquals(List.of(ResourceStrings.getString(173)), run(JbxWizards.WIZARD_NewJavaBean, "com.acme", "Boxed", "javax.swing.Box", ResourceStrings.getString(171)));
    assertFalse(dir.resolve("src/com/acme/Ok.java").toFile().exists());
    assertFalse(dir.resolve("src/com/acme/Boxed.java").toFile().exists());
    // With tick null, every box is cleared, including the one ticked in the previous run, so the
    // same Box base is now accepted.
    assertEquals(List.of(), run(JbxWizards.WIZARD_NewJavaBean, "com.acme", "Boxed", "javax.swing.Box", null));
    assertTrue(dir.resolve("src/com/acme/Boxed.java").toFile().exists());
  }

  @Test
  void fileNewClassRunsTheClassWizard() throws Exception {
    List<String> titles = new ArrayList<String>();
    onNext(WizardDialog.class, d -> {
      titles.add(d.getTitle());
      click(d, "Cancel");
    });
    // The browser is the event source.
    SwingUtilities.invokeAndWait(() -> JbxWizards.ACTION_NewClass.actionPerformed(new ActionEvent(browser, 0, null)));
    // The title must start with the class wizard's title string.
    assertTrue(titles.get(0).startsWith(ResourceStrings.getString(175)), titles.toString());
  }
}
