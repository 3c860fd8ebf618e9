/*
 * Tests the BeanInsight dialog opened through its Tools action. It writes and compiles bean
 * sources into the project's classes folder, then loads JDK and project classes by name and
 * records the status lines and list entries each load shows. Expected JDK counts are taken from
 * Introspector, so they match the running JDK. Further cases cover a BeanInfo that names a
 * package-private editor, a class without a no-argument constructor that is later recompiled with
 * one, and a BeanInfo that throws.
 */
package com.borland.jbuilder.wizard.jbx;

import static com.borland.jbuilder.wizard.WizardTesting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.Url;

import java.awt.Color;
import java.awt.Window;
import java.beans.Introspector;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The limit allows for several javac runs plus a modal dialog.
 */
@Timeout(120)
class BeanInsightTest {
  @TempDir
  Path dir;

  @AfterEach
  void closeWindows() {
    for (Window w : Window.getWindows())
      w.dispose();
  }

  /**
   * Paths are taken relative to the project's src folder, and missing parent folders are created.
   */
  void write(String path, String text) throws Exception {
    Path p = dir.resolve("src/" + path);
    Files.createDirectories(p.getParent());
    Files.writeString(p, text);
  }

  /**
   * Compiles with the system javac into the classes folder and requires exit code 0.
   */
  void compile(String... paths) {
    List<String> args = new ArrayList<String>(List.of("-d", dir.resolve("classes").toString()));
    for (String p : paths)
      args.add(dir.resolve("src/" + p).toString());
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
  }

  /**
   * Adds " (red)" when the label is red, so the error colour can be checked as text, for example
   * "Meter is not a valid JavaBean (red)".
   */
  static String status(JLabel label) {
    return label.getText() + (Color.red.equals(label.getForeground()) ? " (red)" : "");
  }

  /** The six status lines, then the entries of the lists the names pick. */
  static List<String> load(BeanInsightDialog d, String className) {
    d.classNameField.setText(className);
    // loadBean reads the name from the field set just above; the six labels are read after it
    // returns.
    d.loadBean();
    List<String> seen = new ArrayList<String>(List.of(status(d.classStatus), status(d.beanInfoStatus),
        status(d.propertyStatus), status(d.eventStatus), status(d.editorStatus), status(d.customizerStatus)));
    // The "class " and "editor " prefixes tell apart entries from the two lists.
    for (Object entry : d.classEntries)
      seen.add("class " + entry);
    for (Object entry : d.editorEntries)
      seen.add("editor " + entry);
    return seen;
  }

  @Test
  void examinesJdkAndProjectClasses() throws Exception {
    JBProject project = newProject(dir);
    Browser browser = new Browser();
    browser.setActiveProject(project);
    write("com/acme/Gauge.java", "package com.acme;\npublic class Gauge {\n  public int getLevel() { return 0; }\n  public void setLevel(int level) {}\n"
        + "  public void addChangeListener(javax.swing.event.ChangeListener l) {}\n  public void removeChangeListener(javax.swing.event.ChangeListener l) {}\n}\n");
    write("com/acme/GaugeBeanInfo.java", "package com.acme;\nimport java.beans.*;\npublic class GaugeBeanInfo extends SimpleBeanInfo {\n"
        + "  public PropertyDescriptor[] getPropertyDescriptors() {\n    try {\n      PropertyDescriptor level = new PropertyDescriptor(\"level\", Gauge.class);\n"
        + "      level.setPropertyEditorClass(LevelEditor.class);\n      return new PropertyDescriptor[] {level};\n    }\n"
        + "    catch (IntrospectionException e) {\n      return null;\n    }\n  }\n}\nclass LevelEditor extends PropertyEditorSupport {\n}\n");
    write("Meter.java", "public class Meter {\n  public Meter(int scale) {}\n}\n");
    write("com/acme/Broken.java", "package com.acme;\npublic class Broken {\n}\n");
    write("com/acme/BrokenBeanInfo.java", "package com.acme;\npublic class BrokenBeanInfo extends java.beans.SimpleBeanInfo {\n"
        + "  public java.beans.PropertyDescriptor[] getPropertyDescriptors() {\n    throw new IllegalStateException();\n  }\n}\n");
    compile("com/acme/Gauge.java", "com/acme/GaugeBeanInfo.java", "Meter.java", "com/acme/Broken.java", "com/acme/BrokenBeanInfo.java");
    // Meter.java is made the active node so the dialog opens with "Meter" in its class field.
    browser.setActiveNode(project.getNode(new Url(dir.resolve("src/Meter.java").toFile())), true);

    List<List<String>> loads = new ArrayList<List<String>>();
    List<Object> seen = new ArrayList<Object>();
    onNext(BeanInsightDialog.class, d -> {
      seen.add(d.classNameField.getText());
      loads.add(load(d, "javax.swing.JButton"));
      // Both table models are kept so that assertSame can later check that the dialog and its
      // details dialog share one model.
      seen.add(d.getPropertyTableModel());
      seen.add(d.detailsDialog.propertyTable.getModel());
      loads.add(load(d, "com.acme.Gauge"));
      loads.add(load(d, "Meter"));
      try {
        write("Meter.java", "public class Meter {\n  public Meter() {}\n}\n");
      }
      catch (Exception e) {
        throw new RuntimeException(e);
      }
      compile("Meter.java");
      // Moves the new class file's time 10 seconds ahead, so it differs from the earlier compile's
      // time even if both compiles fall within one clock tick.
      dir.resolve("classes/Meter.class").toFile().setLastModified(System.currentTimeMillis() + 10000);
      loads.add(load(d, "Meter"));
      try {
        loads.add(load(d, "com.acme.Broken"));
      }
      finally {
        // Closing in finally lets the modal dialog end, and invokeAndWait return, even if a load
        // throws.
        d.closeButton.doClick();
      }
    });
    SwingUtilities.invokeAndWait(() -> BeanInsightAction.ACTION_BeanInsight.actionPerformed(browser));

    // Tools | BeanInsight starts on the active file's class.
    assertEquals("Meter", seen.get(0));
    List<String> button = loads.get(0);
    // Counts come from Introspector, so the expected lines match whichever JDK runs the test.
    int properties = Introspector.getBeanInfo(javax.swing.JButton.class).getPropertyDescriptors().length;
    int events = Introspector.getBeanInfo(javax.swing.JButton.class).getEventSetDescriptors().length;
    assertEquals(List.of("javax.swing.JButton found", "javax.swing.JButtonBeanInfo found", properties + " properties found",
        events + " event sets found"), button.subList(0, 4));
    assertEquals("No customizer", button.get(5));
    // The entries are compared with their leading spaces exactly as the list shows them.
    assertTrue(button.contains("class    javax.swing.AbstractButton"), button.toString());
    assertTrue(button.contains("class     javax.accessibility.Accessible"), button.toString());
    assertSame(seen.get(1), seen.get(2));
    javax.swing.table.TableModel table = (javax.swing.table.TableModel)seen.get(1);
    int text = 0;
    // Searches column 0 for the "text" row; columns 0 to 7 of that row are then compared, with the
    // bound flag taken from Introspector.
    while (!table.getValueAt(text, 0).equals("text"))
      text++;
    boolean bound = java.util.Arrays.stream(Introspector.getBeanInfo(javax.swing.JButton.class).getPropertyDescriptors())
        .filter(p -> p.getName().equals("text")).findFirst().get().isBound();
    assertEquals(List.of("text", "java.lang.String", true, true, false, false, bound, false),
        List.of(table.getValueAt(text, 0), table.getValueAt(text, 1), table.getValueAt(text, 2), table.getValueAt(text, 3),
            table.getValueAt(text, 4), table.getValueAt(text, 5), table.getValueAt(text, 6), table.getValueAt(text, 7)));

    // The project's BeanInfo names a package-private editor: reported as not public.
    List<String> gauge = loads.get(1);
    assertEquals(List.of("com.acme.Gauge found", "com.acme.GaugeBeanInfo found", "1 properties found", "1 event sets found",
        "Property editor errors found (red)", "No customizer"), gauge.subList(0, 6));
    assertTrue(gauge.contains("editor com.acme.LevelEditor is not public"), gauge.toString());

    // Without a public no-argument constructor the class is no bean; recompiled with one, it is.
    assertEquals("Meter is not a valid JavaBean (red)", loads.get(2).get(0));
    assertTrue(loads.get(2).contains("class " + ResourceStrings.getString(113)), loads.get(2).toString());
    assertEquals("Meter found", loads.get(3).get(0));
    assertTrue(loads.get(3).contains("class " + ResourceStrings.getString(38)), loads.get(3).toString());

    // The Introspector fails on the bean's BeanInfo: the load still runs through to the customizer.
    assertEquals(List.of("com.acme.Broken found", ResourceStrings.getString(115) + " (red)", "No customizer"),
        List.of(loads.get(4).get(0), loads.get(4).get(2), loads.get(4).get(5)));
  }
}
