/*
 * Checks the BeanInfo that Introspector returns for Swing classes. A table drives the per-property
 * checks on description, editor class, and the expert and hidden flags. Further tests cover
 * descriptor attributes such as enumeration values and container delegates, the icons, and a plain
 * subclass that inherits the Swing descriptors. The UI open tools are initialized once before any
 * lookup.
 */
package com.borland.jbuilder.cmt.editors;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.PrimeTime;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Arrays;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The javax.swing BeanInfo classes as Introspector finds them. Needs the JVM options that patch
 * them into java.desktop (see the README).
 */
class SwingBeanInfoTest {

  @BeforeAll
  static void searchPath() {
    PrimeTime.initializeOpenTools("UI");
  }

  /**
   * Looks a property up by name in the introspected descriptors; orElseThrow fails the test with
   * NoSuchElementException when the class has no such property.
   */
  static PropertyDescriptor property(Class beanClass, String name) throws Exception {
    return Arrays.stream(Introspector.getBeanInfo(beanClass).getPropertyDescriptors())
        .filter(pd -> pd.getName().equals(name)).findFirst().orElseThrow();
  }

  @Test
  void eachClassDescribesItsProperties() throws Exception {
    // class, property, description, editor, "E" expert / "H" hidden
    Object[][] rows = {
      {AbstractButton.class, "mnemonic", "activating mnemonic key", MnemonicEditor.class, ""},
      {Box.class, "background", "background color", null, ""},
      {JButton.class, "horizontalAlignment", "horizontal alignment of icon and text", HorizontalAlignmentEditor.class, ""},
      {JComboBox.class, "editor", "selection editor", null, "E"},
      {JFrame.class, "contentPane", "The client area of the frame where child components are normally inserted.", null, "E"},
      {JLabel.class, "verticalTextPosition", "vertical position of text relative to icon", VerticalAlignmentEditor.class, ""},
      {JList.class, "selectionMode", "selection mode", ListSelectionModeEditor.class, ""},
      {JMenuBar.class, "selectionModel", "", null, "H"},
      {JMenu.class, "delay", "The delay between menu selection and making the popup menu visible", null, "E"},
      {JMenuItem.class, "armed", "Mouse release will fire an action event", null, ""},
      {JPanel.class, "debugGraphicsOptions", "diagnostic options for debugging graphics", DebugGraphicsEditor.class, "E"},
      {JPopupMenu.class, "invoker", "The invoking component for the popup menu", null, "E"},
      {JProgressBar.class, "model", "The data model used by the JProgressBar.", null, "E"},
      {JScrollPane.class, "viewportBorder", "The border around the viewport.", null, ""},
      {JSplitPane.class, "dividerSize", "The size of the divider.", null, ""},
      {JTabbedPane.class, "model", "The tabbedpane's SingleSelectionModel.", null, ""},
      {JTable.class, "autoResizeMode", "automatic column resizing policy", AutoResizeModeEditor.class, ""},
      {JTextComponent.class, "caretColor", "color of text insertion caret", null, ""},
      {JTextField.class, "columns", "number of columns to display", null, ""},
      {JToolBar.class, "floatable", "Can the toolbar be made to float by the user?", null, ""},
      {JTree.class, "largeModel", "large tree model", null, "H"},
    };
    // Every row is checked on all five columns, and the class-dot-property label names the failing
    // row in assertion messages.
    for (Object[] row : rows) {
      String where = row[0] + "." + row[1];
      assertEquals(row[0], Introspector.getBeanInfo((Class)row[0]).getBeanDescriptor().getBeanClass(), where);
      PropertyDescriptor pd = property((Class)row[0], (String)row[1]);
      assertEquals(row[2], pd.getShortDescription(), where);
      assertEquals(row[3], pd.getPropertyEditorClass(), where);
      // An empty flag string means neither expert nor hidden; "E" and "H" set the two flags
      // independently.
      assertEquals(((String)row[4]).contains("E"), pd.isExpert(), where);
      assertEquals(((String)row[4]).contains("H"), pd.isHidden(), where);
    }
  }

  @Test
  void attributesContainersAndIcons() throws Exception {
    // enumerationValues is a flat array of triples: the display name, the int value and the Java
    // initializer text.
    assertArrayEquals(new Object[] {"TOP", 1, "JTabbedPane.TOP", "LEFT", 2, "JTabbedPane.LEFT",
        "BOTTOM", 3, "JTabbedPane.BOTTOM", "RIGHT", 4, "JTabbedPane.RIGHT"},
        (Object[])property(JTabbedPane.class, "tabPlacement").getValue("enumerationValues"));
    assertEquals(Boolean.TRUE, property(JTabbedPane.class, "selectedIndex").getValue("lateSetting"));
    // JSplitPane has setDividerLocation overloads for int and double; the descriptor must use the
    // int one.
    assertEquals(int.class, property(JSplitPane.class, "dividerLocation").getWriteMethod().getParameterTypes()[0]);

    BeanDescriptor scrollPane = Introspector.getBeanInfo(JScrollPane.class).getBeanDescriptor();
    // The scroll pane accepts children through getViewport, while JButton carries an explicit
    // false rather than no isContainer value at all.
    assertEquals(Boolean.TRUE, scrollPane.getValue("isContainer"));
    assertEquals("getViewport", scrollPane.getValue("containerDelegate"));
    assertEquals(Boolean.FALSE, Introspector.getBeanInfo(JButton.class).getBeanDescriptor().getValue("isContainer"));

    BeanInfo button = Introspector.getBeanInfo(JButton.class);
    // JButton supplies a 16x16 colour icon, JFrame none.
    assertNotNull(button.getIcon(BeanInfo.ICON_COLOR_16x16));
    assertNull(Introspector.getBeanInfo(JFrame.class).getIcon(BeanInfo.ICON_COLOR_16x16));
  }

  /**
   * A subclass with no BeanInfo of its own, so Introspector builds its info from the superclass
   * chain.
   */
  static class UserButton extends JButton {
  }

  @Test
  void userSubclassInheritsTheSwingDescriptors() throws Exception {
    // mnemonic is declared on AbstractButton, two levels up, and still keeps its editor and
    // description.
    PropertyDescriptor mnemonic = property(UserButton.class, "mnemonic");
    assertEquals(MnemonicEditor.class, mnemonic.getPropertyEditorClass());
    assertEquals("activating mnemonic key", mnemonic.getShortDescription());
  }
}
