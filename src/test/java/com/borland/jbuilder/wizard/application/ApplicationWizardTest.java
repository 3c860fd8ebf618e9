/*
 * Drives the Application wizard end to end against a real Browser. The tests cover writing and
 * compiling the application class, frame and about box, storing the run configuration, starting
 * the project wizard when no project is open, and asking before an existing file is overwritten.
 * The file keeps its own helpers: onNextDialog disposes the dialog after its action, click presses
 * every matching button in the content pane, and answer targets any showing JDialog that is not a
 * WizardDialog.
 */
package com.borland.jbuilder.wizard.application;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.runtime.ApplicationRunner;
import com.borland.primetime.editor.TextEditorKit;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Project;
import com.borland.primetime.runtime.RunConfiguration;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.viewer.TextNodeViewerFactory;
import com.borland.primetime.wizard.WizardDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApplicationWizardTest {
  @TempDir
  Path dir;
  Browser browser;

  /**
   * The node and viewer types are registered once for the class, before any project file is
   * opened.
   */
  @BeforeAll
  static void registerTypes() {
    JBProject.initOpenTool((byte)4, (byte)0);
    TextEditorKit.initOpenTool((byte)4, (byte)0);
    TextNodeViewerFactory.initOpenTool((byte)4, (byte)0);
  }

  @BeforeEach
  void openBrowser() throws Exception {
    browser = new Browser();
    // Each test starts with no active project, which the project-wizard test depends on.
    browser.setActiveProject(null);
  }

  @AfterEach
  void closeBrowser() {
    for (Window w : Window.getWindows())
      w.dispose();
  }

  /** Runs action on the wizard dialog that opens next (a modal dialog blocks the caller). */
  static void onNextDialog(Consumer<WizardDialog> action) {
    Timer t = new Timer(100, null);
    t.addActionListener(e -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof WizardDialog && w.isShowing()) {
          t.stop();
          try {
            action.accept((WizardDialog)w);
          }
          finally {
            // Disposing in finally lets show() return even when the action throws.
            w.dispose();
          }
        }
      }
    });
    t.start();
  }

  /**
   * Collects depth-first in component order, so callers can pick fields by their layout position,
   * for example fields.get(0).
   */
  static void find(Container c, Class kind, List found) {
    for (Component child : c.getComponents()) {
      if (kind.isInstance(child))
        found.add(child);
      if (child instanceof Container)
        find((Container)child, kind, found);
    }
  }

  static void click(WizardDialog d, String text) {
    List<AbstractButton> buttons = new ArrayList<AbstractButton>();
    find(d.getContentPane(), AbstractButton.class, buttons);
    for (AbstractButton b : buttons) {
      // Every button with this text is clicked, and no error is raised when none matches.
      if (text.equals(b.getText()))
        b.doClick();
    }
  }

  @Test
  void writesCompilingApplicationFrameAndAboutBox() throws Exception {
    File jpr = dir.resolve("App.jpr").toFile();
    jpr.createNewFile();
    Project project = Project.getProject(new Url(jpr));
    browser.setActiveProject(project);

    ApplicationWizard wizard = new ApplicationWizard();
    onNextDialog(d -> {
      wizard.page1.packageField.setText("com.acme");
      // The trailing space must not reach the file name: the label is expected to end in
      // com/acme/MyApp.java, using the platform separator.
      wizard.page1.classNameField.setText("MyApp ");
      assertTrue(wizard.page1.messageLabel.isShowing());
      assertTrue(wizard.page1.messageLabel.getText().endsWith("com" + File.separator + "acme" + File.separator + "MyApp.java"));
      click(d, "Next >");
      wizard.page2.classNameField.setText("MainFrame");
      wizard.page2.titleField.setText("Acme \"Main\"");
      click(d, "Finish");
    });
    SwingUtilities.invokeAndWait(() -> new WizardDialog(browser, wizard).show());

    File src = dir.resolve("src/com/acme").toFile();
    File[] written = {new File(src, "MyApp.java"), new File(src, "MainFrame.java"), new File(src, "MainFrame_AboutBox.java")};
    // Each of the three written sources must be a direct child of the project node.
    for (File f : written)
      assertSame(project, project.getNode(new Url(f)).getParent(), f.getPath());
    // After Finish, the frame source is expected to be the active node.
    assertEquals(new Url(written[1]), ((FileNode)browser.getActiveNode()).getUrl());
    assertEquals("com.acme", project.getProperty("DefaultPackage"));
    // Run configuration runtime.0 must name the main class and use the application runner.
    assertEquals("com.acme.MyApp", project.getProperty("runtime.0", ApplicationRunner.CLASS.getPropertyName()));
    assertEquals("com.borland.jbuilder.runtime.ApplicationRunner", project.getProperty("runtime.0", RunConfiguration.RUNNABLE_TYPE.getPropertyName()));

    // The wizard compiled the classes into the output path; running the application opens the frame.
    Class app = new URLClassLoader(new URL[] {dir.resolve("classes").toUri().toURL()}).loadClass("com.acme.MyApp");
    // Constructing MyApp is expected to show MainFrame; the loop below looks for it among the
    // showing frames by class name.
    app.getConstructor().newInstance();
    JFrame frame = null;
    for (Frame f : Frame.getFrames()) {
      if (f.getClass().getName().equals("com.acme.MainFrame") && f.isShowing())
        frame = (JFrame)f;
    }
    assertNotNull(frame);
    // The quotes typed into the title must survive into the compiled frame.
    assertEquals("Acme \"Main\"", frame.getTitle());
    assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
    assertEquals("Help", frame.getJMenuBar().getMenu(1).getText());
  }

  @Test
  void runConfigurationNamesTheStoredClassOnce() throws Exception {
    File jpr = dir.resolve("Run.jpr").toFile();
    jpr.createNewFile();
    Project project = Project.getProject(new Url(jpr));
    project.setProperty("DefaultPackage", "com.acme");
    // With only DefaultPackage set and no host, assert_() is expected to succeed and store
    // com.acme.Application1 as the run class.
    assertTrue(new ApplicationState(project, null).assert_());
    assertEquals("com.acme.Application1", project.getProperty("runtime.0", ApplicationRunner.CLASS.getPropertyName()));
  }

  @Test
  void withoutProjectTheProjectWizardRunsFirst() throws Exception {
    // Closing the project wizard cancels it, so the Application wizard never builds its pages and
    // no project becomes active.
    onNextDialog(d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
    ApplicationWizard cancelled = new ApplicationWizard();
    SwingUtilities.invokeAndWait(() -> new WizardDialog(browser, cancelled).show());
    assertNull(cancelled.page1);
    assertNull(browser.getProjectView().getActiveProject());

    onNextDialog(d -> {
      List<JTextField> fields = new ArrayList<JTextField>();
      find(d.getContentPane(), JTextField.class, fields);
      // By layout order, the first field takes the project name and the second takes its folder.
      fields.get(0).setText("Made");
      fields.get(1).setText(dir.resolve("made").toString());
      // The Application wizard follows on the new project; close it then.
      onNextDialog(next -> next.dispatchEvent(new WindowEvent(next, WindowEvent.WINDOW_CLOSING)));
      // OK leads into the Application wizard for the new project, which the nested onNextDialog
      // armed above closes.
      click(d, "OK");
    });
    ApplicationWizard started = new ApplicationWizard();
    SwingUtilities.invokeAndWait(() -> new WizardDialog(browser, started).show());
    assertNotNull(started.page1);
    Project made = browser.getProjectView().getActiveProject();
    // The new project is expected at made/Made.jpr under the folder that was typed.
    assertEquals(new Url(dir.resolve("made/Made.jpr").toFile()), made.getUrl());
  }

  /** Clicks the button of that text in the next option dialog (modal, over the wizard). */
  static void answer(String text) {
    Timer t = new Timer(100, null);
    t.addActionListener(e -> {
      for (Window w : Window.getWindows()) {
        // WizardDialog is excluded so that the wizard itself is not taken for the question box.
        if (w instanceof JDialog && !(w instanceof WizardDialog) && w.isShowing()) {
          t.stop();
          List<AbstractButton> buttons = new ArrayList<AbstractButton>();
          find(((JDialog)w).getContentPane(), AbstractButton.class, buttons);
          for (AbstractButton b : buttons) {
            if (text.equals(b.getText()))
              b.doClick();
          }
        }
      }
    });
    t.start();
  }

  @Test
  void anExistingFileAsksBeforeItIsOverwritten() throws Exception {
    File jpr = dir.resolve("Old.jpr").toFile();
    jpr.createNewFile();
    browser.setActiveProject(Project.getProject(new Url(jpr)));
    File old = dir.resolve("src/old/OldApp.java").toFile();
    old.getParentFile().mkdirs();
    Files.write(old.toPath(), "package old; class OldApp {}".getBytes());

    ApplicationWizard wizard = new ApplicationWizard();
    List<String> titles = new ArrayList<String>();
    onNextDialog(d -> {
      wizard.page1.packageField.setText("old");
      wizard.page1.classNameField.setText("OldApp");
      // Each answer is armed before Next > because the question is modal. "No" keeps step 1 and
      // "Yes" moves to step 2, as the two titles show.
      answer("No");
      click(d, "Next >");
      titles.add(d.getTitle());
      answer("Yes");
      click(d, "Next >");
      titles.add(d.getTitle());
    });
    SwingUtilities.invokeAndWait(() -> new WizardDialog(browser, wizard).show());
    assertEquals(List.of("Application Wizard - Step 1 of 2", "Application Wizard - Step 2 of 2"), titles);
  }
}
