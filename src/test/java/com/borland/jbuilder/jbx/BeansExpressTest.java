/*
 * Drives the Bean tab of the browser against a throwaway project holding acme.Base and acme.Gauge,
 * checking both the text the pages write into Gauge.java and that the result compiles. Each test
 * gets a fresh temp folder, project and browser from makeProject, then calls openBeanTab to reach
 * the BeanExpressPanel and its controller, whose private fields it reads by reflection through
 * get. Actions that may raise message boxes go through answering, which runs them on the event
 * thread while a Swing timer answers and records each JOptionPane. compileAll runs the system Java
 * compiler over every source and fails on any error. closeBrowser clears a read-only or immutable
 * flag and disposes all windows so the next test starts clean.
 */
package com.borland.jbuilder.jbx;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.editor.TextEditorKit;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;
import com.borland.primetime.viewer.TextNodeViewerFactory;
import com.borland.primetime.vfs.Url;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.TableModel;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Bean tab of a class acme.Gauge extends acme.Base (property "name") in a project. */
class BeansExpressTest {
  /**
   * JUnit makes a new folder for each test, so every test writes its own Beans.jpr and sources.
   */
  @TempDir
  Path dir;
  Browser browser;
  JBProject project;
  File gauge;
  /**
   * Set by openBeanTab; null until a test calls it.
   */
  BeanExpressPanel panel;
  /**
   * Read from the panel's private jbxInfo field; tests drive generation through it directly as
   * well as through the pages.
   */
  BeanInfoController controller;

  /**
   * Runs once, before any test makes a project, browser or node.
   */
  @BeforeAll
  static void registerTypes() {
    JBProject.initOpenTool((byte)4, (byte)0);
    TextEditorKit.initOpenTool((byte)4, (byte)0);
    TextNodeViewerFactory.initOpenTool((byte)4, (byte)0);
    BeanNodeViewerFactory.initOpenTool((byte)4, (byte)0);
  }

  @BeforeEach
  void makeProject() throws Exception {
    File src = dir.resolve("src/acme").toFile();
    src.mkdirs();
    // Base carries the name property with getter and setter, so Gauge inherits it; the property
    // page test expects it as the second table row.
    Files.writeString(new File(src, "Base.java").toPath(), "package acme;\n\npublic class Base {\n  private String name;\n\n"
        + "  public String getName() {\n    return name;\n  }\n\n  public void setName(String name) {\n    this.name = name;\n  }\n}\n");
    gauge = new File(src, "Gauge.java");
    // Gauge starts empty, so every change in the tests is one a page or the controller made.
    Files.writeString(gauge.toPath(), "package acme;\n\npublic class Gauge extends Base {\n}\n");
    File jpr = dir.resolve("Beans.jpr").toFile();
    jpr.createNewFile();
    project = (JBProject) Project.getProject(new Url(jpr));
    browser = new Browser();
    browser.setActiveProject(project);
  }

  @AfterEach
  void closeBrowser() throws Exception {
    // After readOnlyFileShowsErrorCard set the immutable flag, canWrite stays false; clearing it
    // first lets setWritable work and lets JUnit delete the folder.
    if (!gauge.canWrite())
      new ProcessBuilder("chattr", "-i", gauge.getPath()).start().waitFor();
    gauge.setWritable(true);
    // Disposes every window, the browser and any dialog a failed test left open alike.
    for (Window w : Window.getWindows())
      w.dispose();
  }

  /** Opens Gauge.java and switches to its Bean tab, as the user does. */
  void openBeanTab() throws Exception {
    // Keeps the last viewer titled Bean; if there is none, bean stays null and getViewerComponent
    // throws a NullPointerException.
    FileNode node = project.getNode(new Url(gauge));
    browser.setActiveNode(node, true);
    NodeViewer bean = null;
    for (NodeViewer v : browser.getViewers(node))
      if (v.getViewerTitle().equals("Bean"))
        bean = v;
    browser.setActiveViewer(node, bean, true);
    panel = (BeanExpressPanel) bean.getViewerComponent();
    controller = (BeanInfoController) get(panel, "jbxInfo");
  }

  static Object get(Object o, String name) throws Exception {
    // getDeclaredField sees only the object's own class, so a field declared in a superclass
    // throws NoSuchFieldException.
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  static String text(int n, Object arg) {
    // Builds the expected text of a message by formatting resource string n with arg.
    return Strings.format(ResourceStrings.getString(n), arg);
  }

  static List<String> texts(int... n) {
    // Looks up each resource string in order, so texts(96, 72) gives a two-element list to compare
    // with what answering recorded.
    return Arrays.stream(n).mapToObj(ResourceStrings::getString).collect(Collectors.toList());
  }

  interface Action {
    void run() throws Exception;
  }

  /** Runs action on the event thread, answering each message box with option; the messages shown. */
  static List<String> answering(int option, Action action) throws Exception {
    // The action runs inside invokeAndWait, so the test thread blocks until it ends; a modal
    // message box shown meanwhile keeps the event queue pumping, which lets the timer, polling
    // every 50 ms, find the pane, record its message and set the option as its value to close it.
    List<String> shown = Collections.synchronizedList(new ArrayList<String>());
    Timer t = new Timer(50, e -> {
      for (Window w : Window.getWindows()) {
        JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((Container)w, JOptionPane.class) : null;
        // A pane whose value is already set has been answered, so checking for UNINITIALIZED_VALUE
        // keeps one box from being recorded twice before it closes.
        if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
          shown.add(String.valueOf(pane.getMessage()));
          pane.setValue(Integer.valueOf(option));
        }
      }
    });
    t.start();
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          action.run();
        }
        catch (Exception ex) {
          // A checked exception is wrapped here; invokeAndWait then rethrows it wrapped in an
          // InvocationTargetException.
          throw new RuntimeException(ex);
        }
      });
    }
    finally {
      // Stopped even when the action fails, so no timer outlives the test and answers boxes of the
      // next one.
      t.stop();
    }
    return shown;
  }

  /**
   * Depth-first over the children in order, returning the first match; c itself is not tested.
   */
  static <T> T find(Container c, Class<T> kind) {
    for (Component child : c.getComponents()) {
      if (kind.isInstance(child))
        return kind.cast(child);
      T inner = child instanceof Container ? find((Container)child, kind) : null;
      if (inner != null)
        return inner;
    }
    return null;
  }

  static void click(Object dialog, String button) throws Exception {
    ((AbstractButton)get(dialog, button)).doClick();
  }

  String source() throws Exception {
    return Files.readString(gauge.toPath());
  }

  /** Compiles every source of the project; the output folder. */
  File compileAll() throws Exception {
    // Output goes to out under the temp folder; -nowarn keeps warnings quiet while the return code
    // of 0 is what proves the generated code is valid.
    File out = dir.resolve("out").toFile();
    out.mkdirs();
    List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-d", out.getPath()));
    // Closing the walk stream releases the open directory handles.
    try (Stream<Path> files = Files.walk(dir.resolve("src"))) {
      args.addAll(files.map(Path::toString).filter(s -> s.endsWith(".java")).collect(Collectors.toList()));
    }
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
    return out;
  }

  @Test
  void generalPageSwitchesSerializationSupport() throws Exception {
    openBeanTab();
    Object page = get(panel, "generalPage");
    assertEquals("Gauge", ((JLabel)get(page, "beanNameLabel")).getText());
    assertEquals("acme", ((JLabel)get(page, "packageNameLabel")).getText());
    assertEquals("Base", ((JLabel)get(page, "superNameLabel")).getText());
    JCheckBox box = (JCheckBox)get(page, "serializableCheckBox");
    assertEquals(List.of(), answering(0, () -> box.setSelected(true)));
    controller.supportSerialization(true);
    String on = source();
    assertTrue(on.contains("public class Gauge extends Base implements java.io.Serializable"), on);
    // Splitting on the signature and subtracting one counts its occurrences, so exactly one
    // writeObject must be present.
    assertEquals(1, on.split("void writeObject\\(java.io.ObjectOutputStream oos\\) throws java.io.IOException").length - 1, on);
    assertTrue(on.contains("private void readObject(java.io.ObjectInputStream ois) throws ClassNotFoundException, java.io.IOException"), on);
    compileAll();

    // Answering No to message 20 must leave the box checked and the source unchanged; answering
    // Yes then removes every trace of serialization.
    assertEquals(texts(20), answering(JOptionPane.NO_OPTION, () -> box.setSelected(false)));
    assertTrue(box.isSelected());
    assertEquals(on, source());
    assertEquals(texts(20), answering(JOptionPane.YES_OPTION, () -> box.setSelected(false)));
    String off = source();
    assertFalse(off.contains("Serializable") || off.contains("writeObject") || off.contains("readObject"), off);
    compileAll();
  }

  @Test
  void addPropertyWritesAccessorsAndRefusesBadInput() throws Exception {
    openBeanTab();
    PropertyPage page = (PropertyPage)get(panel, "propertyPage");
    AddPropertyDialog d = new AddPropertyDialog(page, controller);
    ((JTextField)get(d, "nameField")).setText("Level");
    ((JTextField)get(d, "typeField")).setText("java.awt.Color");
    ((JComboBox)get(d, "boundCombo")).setSelectedIndex(2);
    assertEquals(List.of(), answering(0, () -> click(d, "okButton")));
    String src = source();
    assertTrue(src.contains("import java.awt.Color;") && src.contains("private Color level;"), src);
    assertTrue(src.contains("public void setLevel(Color newLevel) throws java.beans.PropertyVetoException"), src);
    assertTrue(src.contains("vetoableChangeListeners.fireVetoableChange(\"level\", oldLevel, newLevel);"), src);
    assertTrue(src.contains("propertyChangeListeners.firePropertyChange(\"level\", oldLevel, newLevel);"), src);
    assertTrue(src.contains("public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l)"), src);
    compileAll();
    // Rebuilds the table from the source; row 0 is the new level with resource string 12 in column
    // 4, row 1 the inherited name with type java.lang.String and true in column 5.
    page.fillTable();
    TableModel rows = ((JTable)find(page, JTable.class)).getModel();
    assertEquals("level", rows.getValueAt(0, 0));
    assertEquals(ResourceStrings.getString(12), rows.getValueAt(0, 4));
    assertEquals(List.of("name", "java.lang.String", true), List.of(rows.getValueAt(1, 0), rows.getValueAt(1, 1), rows.getValueAt(1, 5)));

    // An invalid identifier, an unknown type, the level just added, and the inherited name with a
    // different and with the same type are each refused, with messages 79, 17, 113, 114 and 115 in
    // that order.
    String[][] refused = {{"1x", "int"}, {"count", "Nope"}, {"level", "int"}, {"name", "int"}, {"name", "String"}};
    List<String> expected = List.of(text(79, "1x"), text(17, "Nope"), text(113, "level"), text(114, "name"), text(115, "name"));
    List<String> shown = new ArrayList<String>();
    for (String[] in : refused) {
      AddPropertyDialog bad = new AddPropertyDialog(page, controller);
      ((JTextField)get(bad, "nameField")).setText(in[0]);
      ((JTextField)get(bad, "typeField")).setText(in[1]);
      shown.addAll(answering(JOptionPane.NO_OPTION, () -> click(bad, "okButton")));
    }
    assertEquals(expected, shown);
    // None of the refused inputs may change Gauge.java.
    assertEquals(src, source());
  }

  @Test
  void beanInfoPageGeneratesBeanInfo() throws Exception {
    openBeanTab();
    PropertyInfo p = new PropertyInfo();
    p.name = "level";
    p.type = "int";
    p.readMethod = "getLevel";
    p.writeMethod = "setLevel";
    p.exposed = true;
    controller.addProperty(p, false);
    Object page = get(panel, "iconPage");
    TableModel table = ((JTable)get(page, "beanInfoTable")).getModel();
    assertEquals("level", table.getValueAt(0, 0));
    // Column 2 holds the display name, which must reach the compiled BeanInfo.
    table.setValueAt("Fill level", 0, 2);
    ((BeanInfoPage.BrowseField)get(page, "firstIconField")).setText("gauge16.gif");
    ((JCheckBox)get(page, "serializableCheckBox")).setSelected(true);
    ((BeanInfoIconPage)page).actionPerformed(new ActionEvent(get(page, "generateButton"), 0, ""));

    File info = new File(gauge.getParentFile(), "GaugeBeanInfo.java");
    assertTrue(Files.readString(info.toPath()).contains("private String iconColor16x16 = \"gauge16.gif\";"));
    File out = compileAll();
    // A fresh class loader over out lets the Introspector find the generated acme.GaugeBeanInfo
    // beside acme.Gauge; the display name Fill level proves it is used.
    try (URLClassLoader loader = new URLClassLoader(new URL[] {out.toURI().toURL()})) {
      PropertyDescriptor[] all = Introspector.getBeanInfo(loader.loadClass("acme.Gauge")).getPropertyDescriptors();
      PropertyDescriptor level = Arrays.stream(all).filter(d -> d.getName().equals("level")).findFirst().get();
      assertEquals("Fill level", level.getDisplayName());
      assertEquals("setLevel", level.getWriteMethod().getName());
      assertTrue(java.io.Serializable.class.isAssignableFrom(loader.loadClass("acme.GaugeBeanInfo")));
    }
  }

  @Test
  void eventsPageFiresListensCreatesAndImportsEventSets() throws Exception {
    openBeanTab();
    EventPage page = (EventPage)get(panel, "eventPage");
    JList fired = EventPage.getEventList(page);
    JList listened = EventPage.getAdaptorList(page);
    ListModel sets = fired.getModel();
    List<String> names = new ArrayList<String>();
    // The set names come from the fired list's model; the listened list is toggled at the index
    // found there.
    for (int i = 0; i < sets.getSize(); i++)
      names.add(sets.getElementAt(i).toString());
    new EventPage.ListEditor(page, fired).toggle(names.indexOf("java.awt.event.ActionListener"));
    new EventPage.ListEditor(page, listened).toggle(names.indexOf("java.awt.event.KeyListener"));
    String src = source();
    assertTrue(src.contains("public synchronized void addActionListener(ActionListener l)"), src);
    assertTrue(src.contains("protected void fireActionPerformed(ActionEvent e)"), src);
    assertTrue(src.contains("extends Base implements KeyListener") && src.contains("public void keyTyped(KeyEvent e)"), src);

    // Creating Alarm writes AlarmEvent.java and AlarmListener.java beside Gauge, the listener
    // declaring dataChanged.
    NewEventDialog d = new NewEventDialog(page, controller);
    ((JTextField)get(d, "classNameField")).setText("Alarm");
    assertEquals(List.of(), answering(0, () -> click(d, "okButton")));
    assertTrue(new File(gauge.getParentFile(), "AlarmEvent.java").exists());
    assertTrue(Files.readString(new File(gauge.getParentFile(), "AlarmListener.java").toPath())
        .contains("public void dataChanged(AlarmEvent e);"));
    CustomEventInfo alarm = controller.getEventInfo("acme.AlarmListener");
    controller.setEventFired(alarm, true);
    assertTrue(source().contains("protected void fireDataChanged(AlarmEvent e)"));
    compileAll();
    // Turning ActionListener firing off again must remove both its add method and its listener
    // field.
    controller.setEventFired((CustomEventInfo)sets.getElementAt(names.indexOf("java.awt.event.ActionListener")), false);
    assertFalse(source().contains("addActionListener") || source().contains("actionListeners"));
    compileAll();

    // Seven entries yield six messages, so one of them is accepted without a message; afterwards
    // CaretListener is the last event set in the list.
    String[] typed = {"", "1x", "acme.Nothing", "java.lang.String", "AlarmListener", "javax.swing.event.CaretListener",
        "javax.swing.event.CaretListener"};
    List<String> shown = new ArrayList<String>();
    ImportEventSetDialog imp = new ImportEventSetDialog(page, controller);
    for (String t : typed) {
      imp.itemEdit.setText(t);
      shown.addAll(answering(0, () -> imp.applyButton.doClick()));
    }
    assertEquals(texts(96, 72, 19, 100, 45, 45), shown);
    assertEquals("javax.swing.event.CaretListener", sets.getElementAt(sets.getSize() - 1).toString());
  }

  @Test
  void propertyEditorPageWritesFourKindsAndImports() throws Exception {
    openBeanTab();
    Object page = get(panel, "beanInfoPage");
    String[][] kinds = {{"ListEditor", "addStringListButton"}, {"ShapeEditor", "addStringTagButton"},
        {"SizeEditor", "addIntegerTagButton"}, {"DialEditor", null}};
    for (int k = 0; k < 4; k++) {
      NewPropertyEditorDialog d = new NewPropertyEditorDialog((Component)page, controller);
      ((JTextField)get(d, "editorNameField")).setText(kinds[k][0]);
      ((JComboBox)get(d, "editorTypeCombo")).setSelectedIndex(k);
      if (kinds[k][1] != null) {
        click(d, kinds[k][1]);
        click(d, kinds[k][1]);
      }
      // Only index 1 uses the string tag model; rows are filled only for indexes 1 and 2, in
      // column k.
      TableModel tags = (TableModel)get(d, k == 1 ? "stringTagModel" : "integerTagModel");
      for (int row = 0; (k == 1 || k == 2) && row < 2; row++)
        tags.setValueAt("Gauge.SIZE" + row, row, k);
      ((JTextField)get(d, "customClassField")).setText("DialPanel");
      ((JCheckBox)get(d, "customCheckBox")).setSelected(true);
      assertEquals(List.of(), answering(0, () -> click(d, "okButton")));
    }
    // The editor list starts with the default entry, followed by the four editors in creation
    // order.
    assertEquals(List.of(PropertyUtils.defaultEditorString, "acme.ListEditor", "acme.ShapeEditor", "acme.SizeEditor",
        "acme.DialEditor"), Arrays.asList(controller.getEditorStrings()));
    assertTrue(new File(gauge.getParentFile(), "DialPanel.java").exists());
    File out = compileAll();
    try (URLClassLoader loader = new URLClassLoader(new URL[] {out.toURI().toURL()})) {
      PropertyEditor size = (PropertyEditor)loader.loadClass("acme.SizeEditor").getConstructor().newInstance();
      // tag2 is the second row, so SizeEditor yields value 1 and the Java text Gauge.SIZE1 written
      // into that row.
      size.setAsText("tag2");
      assertEquals(1, size.getValue());
      assertEquals("Gauge.SIZE1", size.getJavaInitializationString());
      assertTrue(((PropertyEditor)loader.loadClass("acme.DialEditor").getConstructor().newInstance()).isPaintable());
    }

    List<String> shown = new ArrayList<String>();
    ImportPropertyEditorDialog imp = new ImportPropertyEditorDialog((Component)page, controller);
    // Three imports give two messages, 101 and 33; PropertyEditorSupport is accepted and
    // registered under its own name.
    for (String t : new String[] {"java.lang.String", "SizeEditor", "java.beans.PropertyEditorSupport"}) {
      imp.itemEdit.setText(t);
      shown.addAll(answering(0, () -> imp.applyButton.doClick()));
    }
    assertEquals(texts(101, 33), shown);
    assertEquals("java.beans.PropertyEditorSupport", controller.getPropertyEditor("java.beans.PropertyEditorSupport"));
  }

  @Test
  void readOnlyFileShowsErrorCard() throws Exception {
    gauge.setWritable(false);
    // The superuser writes any file but an immutable one.
    if (gauge.canWrite())
      new ProcessBuilder("chattr", "+i", gauge.getPath()).start().waitFor();
    // Skips the test when the file stays writable, for example where chattr is missing.
    assumeFalse(gauge.canWrite());
    openBeanTab();
    assertTrue(((Component)get(panel, "errorPanel")).isVisible());
    assertFalse(((Component)get(panel, "tabbedPane")).isVisible());
    assertEquals(ResourceStrings.getString(117), ((JLabel)get(panel, "errorLabel")).getText());
  }

  @Test
  void unpaidEditionDisablesGatedControls() throws Exception {
    openBeanTab();
    String[][] gated = {{"generalPage", "serializableCheckBox"}, {"iconPage", "generateButton"},
        {"iconPage", "firstIconField"}, {"eventPage", "addListenerButton"}, {"eventPage", "importEventSetButton"},
        {"beanInfoPage", "newButton"}, {"beanInfoPage", "importButton"}};
    for (String[] g : gated)
      assertFalse(((Component)get(get(panel, g[0]), g[1])).isEnabled(), g[1]);
    assertTrue(((Component)get(get(panel, "propertyPage"), "addButton")).isEnabled());
  }
}
