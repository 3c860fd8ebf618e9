/*
 * Opens the project Properties dialog on a run configuration and drives its pages as a user would,
 * for the application runner and the JSP runner. Each test writes an empty p.jpr whose runtime.0
 * configuration names the runner class, shows the dialog later on the event thread with open, and
 * polls with await until the wanted dialog shows. Most component reads and changes happen inside
 * invokeAndWait, and buttons are clicked through invokeLater so a dialog they open doesn't block
 * the test thread. Results are checked in the project's properties and, for the VM parameters, in
 * the saved file.
 */
package com.borland.jbuilder.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.node.FileType;
import com.borland.primetime.node.Project;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.runtime.RunConfiguration;
import com.borland.primetime.vfs.Url;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RunPagesTest {
  @TempDir Path dir;

  @BeforeAll
  static void register() {
    // Registers the project type only when jpr is unknown, so an earlier registration in the same
    // JVM is not repeated.
    if (FileType.getFileType("jpr") == null) {
      JBProject.initOpenTool((byte) 4, (byte) 0);
    }
    RunPropertyPageFactory.initOpenTool((byte) 4, (byte) 0);
  }

  /**
   * Depth-first; collects every match at any depth in component order, not testing root itself.
   */
  static <T> List<T> find(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) {
        found.add(type.cast(c));
      }
      if (c instanceof Container) {
        found.addAll(find((Container) c, type));
      }
    }
    return found;
  }

  /**
   * Runs the probe on the event thread every 50 ms, up to 200 times, about 10 seconds; a null
   * result means keep waiting.
   */
  static <T> T await(Callable<T> probe) throws Exception {
    for (int i = 0; i < 200; i++) {
      T[] box = (T[]) new Object[1];
      SwingUtilities.invokeAndWait(() -> {
        try {
          box[0] = probe.call();
        }
        catch (Exception ex) {
          throw new RuntimeException(ex);
        }
      });
      if (box[0] != null) {
        return box[0];
      }
      Thread.sleep(50);
    }
    throw new AssertionError("not shown");
  }

  /**
   * Returns the first showing JDialog holding a component of the class, or null, which makes it
   * usable as an await probe.
   */
  static JDialog showing(Class<?> holding) {
    for (Window w : Window.getWindows()) {
      if (w.isShowing() && w instanceof JDialog && !find((JDialog) w, holding).isEmpty()) {
        return (JDialog) w;
      }
    }
    return null;
  }

  /**
   * Clicks the first button with exactly this text, later on the event thread; the method returns
   * before the click runs.
   */
  static void click(Container root, String text) throws Exception {
    for (AbstractButton b : find(root, AbstractButton.class)) {
      if (text.equals(b.getText())) {
        SwingUtilities.invokeLater(b::doClick);
        return;
      }
    }
    fail("no button " + text);
  }

  JBProject project(String runner) throws Exception {
    File file = dir.resolve("p.jpr").toFile();
    // createFile fails if p.jpr exists, so each test builds one project.
    Files.createFile(file.toPath());
    JBProject project = (JBProject) Project.getProject(new Url(file));
    project.setProperty("runtime.0", RunConfiguration.RUNNABLE_TYPE.getPropertyName(), runner);
    return project;
  }

  void open(JBProject project) {
    // invokeLater keeps the test thread free to find and drive the dialog while it shows.
    SwingUtilities.invokeLater(() -> PropertyManager.showPropertyDialog(null, "Properties", project,
        ResourceStrings.getString(73)));
  }

  @Test
  void javaConfigurationShowsItsVmParametersAndStoresThem() throws Exception {
    JBProject project = project(ApplicationRunner.class.getName());
    open(project);
    JDialog dialog = await(() -> showing(RunPropertyPage.class));
    JavaRuntimePropertyPage page = find(dialog, JavaRuntimePropertyPage.class).get(0);
    SwingUtilities.invokeAndWait(() -> {
      // A width and height above zero show the field is laid out and visible.
      assertTrue(page.vmField.getWidth() > 0 && page.vmField.getHeight() > 0);
      page.vmField.setText("-Xmx64m");
    });
    click(dialog, "OK");
    // The probe returns the dialog once it is hidden, ending the wait.
    await(() -> dialog.isShowing() ? null : dialog);
    assertEquals("-Xmx64m", project.getProperty("runtime.0", "VmParameters"));
    assertTrue(new String(Files.readAllBytes(dir.resolve("p.jpr"))).contains("-Xmx64m"));
  }

  @Test
  void jspConfigurationSavedWithoutAFileStoresNoFile() throws Exception {
    // Pressing OK without choosing a file stores an empty JspFile and the default port 8080.
    JBProject project = project(JspRunner.class.getName());
    open(project);
    JDialog dialog = await(() -> showing(JspPropertyPage.class));
    click(dialog, "OK");
    await(() -> dialog.isShowing() ? null : dialog);
    assertEquals("", project.getProperty("runtime.0", "JspFile"));
    assertEquals("8080", project.getProperty("runtime.0", "Port"));
  }

  @Test
  void jspConfigurationReadsDefaultsAndWritesRelativePaths() throws Exception {
    File jsp = dir.resolve("web/index.jsp").toFile();
    jsp.getParentFile().mkdirs();
    Files.createFile(jsp.toPath());
    JBProject project = project(JspRunner.class.getName());
    open(project);
    JDialog dialog = await(() -> showing(JspPropertyPage.class));
    JspPropertyPage page = find(dialog, JspPropertyPage.class).get(0);
    // Field 0 holds the port, field 1 the host and field 3 the document base, which defaults to
    // the project folder with a trailing separator.
    List<javax.swing.JTextField> fields = find(page, javax.swing.JTextField.class);
    String[] shown = new String[4];
    SwingUtilities.invokeAndWait(() -> {
      for (int i = 0; i < 4; i++) {
        shown[i] = fields.get(i).getText();
      }
    });
    assertTrue(fields.get(0).getWidth() > 0 && fields.get(3).getHeight() > 0);
    assertEquals("8080", shown[0]);
    assertEquals("localhost", shown[1]);
    assertEquals(dir.toFile().getPath() + File.separator, shown[3]);
    click(page, ResourceStrings.getString(69));
    JDialog chooser = await(() -> showing(JFileChooser.class));
    JFileChooser files = find(chooser, JFileChooser.class).get(0);
    SwingUtilities.invokeAndWait(() -> {
      files.setSelectedFile(jsp);
      files.approveSelection();
    });
    // The invalid port 80x makes OK show message 35 instead of closing.
    SwingUtilities.invokeAndWait(() -> fields.get(0).setText("80x"));
    click(dialog, "OK");
    JDialog refusal = await(() -> showing(JOptionPane.class));
    JOptionPane message = find(refusal, JOptionPane.class).get(0);
    assertEquals(ResourceStrings.getString(35), message.getMessage());
    click(refusal, "OK");
    // Half a second lets a second message appear if one were coming; exactly one is expected, and
    // focus must return to the port field.
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(() -> assertNull(showing(JOptionPane.class), "one message"));
    await(() -> fields.get(0).isFocusOwner() ? page : null);
    SwingUtilities.invokeAndWait(() -> fields.get(0).setText("8081"));
    click(dialog, "OK");
    await(() -> dialog.isShowing() ? null : dialog);
    // The chosen JSP is stored relative to the project folder, and the default document base is
    // stored empty.
    assertEquals("web/index.jsp", project.getProperty("runtime.0", "JspFile"));
    assertEquals("8081", project.getProperty("runtime.0", "Port"));
    assertEquals("", project.getProperty("runtime.0", "DocBase"));
    open(project);
    JDialog again = await(() -> showing(JspPropertyPage.class));
    JspPropertyPage reread = find(again, JspPropertyPage.class).get(0);
    SwingUtilities.invokeAndWait(() -> {
      // On reopening, label 1 shows only the file name while the document base field again shows
      // the project folder.
      assertEquals("index.jsp", find(reread, javax.swing.JLabel.class).get(1).getText());
      assertEquals(dir.toFile().getPath() + File.separator, find(reread, javax.swing.JTextField.class).get(3).getText());
      again.dispose();
    });
  }
}
