/*
 * Loads a class named in a text field through the project's JotPackages, runs a series of
 * JavaBeans checks on it and on the BeanInfo that Introspector builds for it, and reports each
 * result in coloured status labels and per-category entry lists. loadBean drives the flow:
 * resetDisplay clears every status label and replaces the lists, the bean class and its "BeanInfo"
 * companion are loaded, the class hierarchy is walked, the check methods run in a fixed order, and
 * buildDisplayList merges the hierarchy into the class list. The checks share mutable fields:
 * checkProperties fills editorClasses, which checkPropertyEditors reads later, so their order
 * matters. The getter methods expose the collected results, and a lazily created DetailsDialog is
 * given a reference to this dialog. The constructor builds and lays out the components, fills in
 * the class name from the given file node, and shows the modal dialog.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.compiler.frontend.csg3ReflImpl;
import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.ide.PackageBrowserTree;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.node.JBPackages;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.ui.DefaultDialog;
import com.borland.primetime.util.ImageLoader;
import com.borland.primetime.util.Strings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Handles its own events: layoutComponents registers this instance as the window listener and as
 * the action listener of every button.
 */
public class BeanInsightDialog extends DefaultDialog
    implements WindowListener, ActionListener {
  /**
   * Convenience method for calling Class.forName()
   */
  static Class forName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exc) {
      // Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError and keeps
      // only its message, so callers need no try block.
      throw new NoClassDefFoundError(exc.getMessage());
    }
  }

  JLabel iconLabel;
  JButton helpButton;
  JButton closeButton;
  JButton loadButton;
  JButton browseButton;
  JLabel statusLabel;
  JButton detailsButton;
  JLabel customizerStatus;
  JLabel editorStatus;
  JLabel eventStatus;
  JLabel propertyStatus;
  JLabel beanInfoStatus;
  JLabel classStatus;
  JLabel customizerCaption;
  JLabel editorCaption;
  JLabel eventCaption;
  JLabel propertyCaption;
  JLabel beanInfoCaption;
  JLabel classCaption;
  JTextField classNameField;
  JLabel classNameLabel;
  /**
   * Four slots, replaced by resetDisplay on each load. checkBeanInfo fills them in the order color
   * 16x16, color 32x32, mono 16x16, mono 32x32. They stay null unless the named BeanInfo class
   * passes its checks.
   */
  Image icons[];
  DefaultTableModel propertyTableModel;
  DefaultListModel listModel;
  /**
   * Distinct property editor classes that checkProperties collects from the property descriptors.
   * checkPropertyEditors validates them afterwards, so it must run after checkProperties.
   */
  ArrayList editorClasses;
  /**
   * loadBean fills this list and superclassEntries during its hierarchy walk, and buildDisplayList
   * appends both to classEntries below header entries.
   */
  ArrayList interfaceEntries;
  ArrayList superclassEntries;
  ArrayList beanDescriptorEntries;
  ArrayList customizerEntries;
  ArrayList editorEntries;
  ArrayList eventEntries;
  ArrayList propertyEntries;
  ArrayList beanInfoEntries;
  /**
   * Holds the checkBeanClass results first and the hierarchy sections after them. buildDisplayList
   * copies the whole list into listModel.
   */
  ArrayList classEntries;
  /**
   * Created on first use by viewDetails or loadBean and disposed by close. Null means no details
   * dialog exists.
   */
  DetailsDialog detailsDialog = null;
  /**
   * Taken from the project in the constructor. Every class load and source-file read in this
   * dialog goes through it.
   */
  JotPackages packages;
  JBProject project;
  private Frame owner;

  public void windowDeactivated(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    // Sends the window close box through the same path as the Close button, so an open details
    // dialog is disposed as well.
    close();
  }

  public void actionPerformed(ActionEvent evt) {
    // Dispatches by comparing the source by identity with the button fields. Events from any other
    // source fall through and are ignored.
    Object source = evt.getSource();
    if (source == browseButton) {
      browseClass();
    }
    else if (source == loadButton) {
      loadBean();
    }
    else if (source == closeButton) {
      close();
    }
    else if (source == helpButton) {
      showHelp();
    }
    else if (source == detailsButton) {
      viewDetails();
    }
  }

  public Dimension getPreferredSize() {
    // Enforces a minimum width of 600 pixels and keeps the computed height. For example, a
    // computed 480x300 becomes 600x300, while 720x300 is returned unchanged.
    Dimension size = super.getPreferredSize();
    if (size.width < 600) {
      size.width = 600;
    }
    return size;
  }

  Image[] getIcons() {
    return icons;
  }

  DefaultListModel getBeanDescriptorModel() {
    // Builds a new model from the entries on every call. The model reflects the list at call time,
    // and adding to or removing from it does not change beanDescriptorEntries. The customizer,
    // editor, event and BeanInfo getters below work the same way.
    DefaultListModel beanDescriptorModel = new DefaultListModel();
    for (int i = 0; i < beanDescriptorEntries.size(); i++) {
      beanDescriptorModel.addElement(beanDescriptorEntries.get(i));
    }
    return beanDescriptorModel;
  }

  DefaultListModel getCustomizerModel() {
    DefaultListModel customizerModel = new DefaultListModel();
    for (int i = 0; i < customizerEntries.size(); i++) {
      customizerModel.addElement(customizerEntries.get(i));
    }
    return customizerModel;
  }

  DefaultListModel getEditorModel() {
    DefaultListModel editorModel = new DefaultListModel();
    for (int i = 0; i < editorEntries.size(); i++) {
      editorModel.addElement(editorEntries.get(i));
    }
    return editorModel;
  }

  DefaultListModel getEventModel() {
    DefaultListModel eventModel = new DefaultListModel();
    for (int i = 0; i < eventEntries.size(); i++) {
      eventModel.addElement(eventEntries.get(i));
    }
    return eventModel;
  }

  DefaultTableModel getPropertyTableModel() {
    // Returns the live model rather than a copy. resetDisplay replaces it on every load, so a
    // caller holding an earlier model keeps seeing the old rows.
    return propertyTableModel;
  }

  DefaultListModel getBeanInfoModel() {
    DefaultListModel beanInfoModel = new DefaultListModel();
    for (int i = 0; i < beanInfoEntries.size(); i++) {
      beanInfoModel.addElement(beanInfoEntries.get(i));
    }
    return beanInfoModel;
  }

  DefaultListModel getListModel() {
    // Null until buildDisplayList has run after a load that found the class. resetDisplay does not
    // replace it, so after a failed load it still holds the earlier bean's list.
    return listModel;
  }

  private void buildDisplayList() {
    // A section is added only when it is not empty, and it starts with a blank entry and a header
    // entry of kind 3. Superclasses keep the order of the hierarchy walk, nearest first.
    // Interfaces are sorted with EntryComparator first, and an interface declared at several
    // levels keeps every occurrence.
    if (superclassEntries.size() > 0) {
      classEntries.add(new ListEntry("", 0));
      classEntries.add(new ListEntry(ResourceStrings.getString(76), 3));
      for (int i = 0; i < superclassEntries.size(); i++) {
        classEntries.add(superclassEntries.get(i));
      }
    }
    if (interfaceEntries.size() > 0) {
      Collections.sort(interfaceEntries, new EntryComparator());
      classEntries.add(new ListEntry("", 0));
      classEntries.add(new ListEntry(ResourceStrings.getString(74), 3));
      for (int i = 0; i < interfaceEntries.size(); i++) {
        classEntries.add(interfaceEntries.get(i));
      }
    }
    listModel = new DefaultListModel();
    // Rebuilt from scratch, so the model holds the checkBeanClass entries followed by the
    // hierarchy sections.
    for (int i = 0; i < classEntries.size(); i++) {
      listModel.addElement(classEntries.get(i));
    }
  }

  private void setStatus(JLabel label, String message, boolean success) {
    // Only a failure changes the colour, and a success leaves the colour the label already had.
    // resetDisplay therefore sets every status label back to SystemColor.controlText before each
    // load.
    label.setText(message);
    if (!success) {
      label.setForeground(Color.red);
    }
  }

  public void browseClass() {
    String originalClassName = classNameField.getText();
    String className = PackageBrowserTree.browseClass(
        project, this, ResourceStrings.getString(151), originalClassName);
    // A null or empty result leaves the field unchanged and loads nothing. Otherwise the chosen
    // name replaces the text, the caret moves to the start with nothing selected, and the bean is
    // loaded at once.
    if ( (className != null) && (className.length() > 0)) {
      classNameField.setText(className);
      classNameField.select(0, 0);
      loadBean();
    }
  }

  private void showHelp() {
    JBuilderHelp.TOPIC_WBeanInsight.show(this);
  }

  private void close() {
    // Clearing the reference means a later viewDetails or loadBean creates a new details dialog
    // instead of reusing a disposed one.
    if (detailsDialog != null) {
      detailsDialog.dispose();
      detailsDialog = null;
    }
    setVisible(false);
    dispose();
  }

  public void viewDetails() {
    // The class name is set only when the dialog is created here. loadBean sets it again after
    // every load that finds the class, which keeps an existing dialog in step with the last loaded
    // bean.
    if (detailsDialog == null) {
      detailsDialog = new DetailsDialog(owner, this);
      detailsDialog.setClassName(classNameField.getText());
    }
    detailsDialog.setVisible(true);
  }

  /**
   * Two methods match when their names are equal and their parameter types are the same Class
   * objects in the same order. Return types and declaring classes are not compared. The comparison
   * is by reference, so types with the same name from different class loaders do not match.
   */
  private boolean sameSignature(Method method1, Method method2) {
    if (method1.getName().equals(method2.getName())) {
      Class parms1[] = method1.getParameterTypes();
      Class parms2[] = method2.getParameterTypes();
      if (parms1.length == parms2.length) {
        for (int i = 0; i < parms1.length; i++) {
          if (parms1[i] != parms2[i]) {
            return false;
          }
        }
        return true;
      }
      else {
        return false;
      }
    }
    return false;
  }

  private boolean hasMatchingMethod(Method method, Method methods[]) {
    // Linear search that returns true at the first signature match. An empty array gives false.
    for (int i = 0; i < methods.length; i++) {
      if (sameSignature(method, methods[i])) {
        return true;
      }
    }
    return false;
  }

  /**
   * Null beanInfo: no descriptor. Lists the descriptor's name, display name, short description,
   * expert and hidden flags and any named attributes. It then checks the customizer class for not
   * being an interface, for public access and for implementing java.beans.Customizer. Returns
   * false only when a customizer fails a check; no descriptor or no customizer counts as success.
   */
  private boolean checkBeanDescriptor(Class beanClass, BeanInfo beanInfo) {
    boolean success = true;
    BeanDescriptor beanDescriptor = (beanInfo != null) ? beanInfo.getBeanDescriptor() : null;
    if (beanDescriptor != null) {
      beanDescriptorEntries.add(new ListEntry(Strings.format(
          ResourceStrings.getString(5), "Name", beanDescriptor.getName()),
                                              0));
      beanDescriptorEntries.add(new ListEntry(Strings.format(
          ResourceStrings.getString(5), "Display Name",
          beanDescriptor.getDisplayName()), 0));
      beanDescriptorEntries.add(new ListEntry(Strings.format(
          ResourceStrings.getString(5), "Short Description",
          beanDescriptor.getShortDescription()), 0));
      beanDescriptorEntries.add(new ListEntry(Strings.format(ResourceStrings.getString(5), "isExpert", new Boolean(beanDescriptor.isExpert()).toString()), 0));
      beanDescriptorEntries.add(new ListEntry(Strings.format(ResourceStrings.getString(5), "isHidden", new Boolean(beanDescriptor.isHidden()).toString()), 0));
      // Each named attribute becomes one entry formatted like the fixed fields above. When the
      // descriptor has no attributes, a single fixed resource-string entry is added instead.
      Enumeration keys = beanDescriptor.attributeNames();
      if ( (keys != null) && keys.hasMoreElements()) {
        while (keys.hasMoreElements()) {
          String key = keys.nextElement().toString();
          beanDescriptorEntries.add(new ListEntry(Strings.format(
              ResourceStrings.getString(5), key,
              beanDescriptor.getValue(key).toString()), 0));
        }
      }
      else {
        beanDescriptorEntries.add(new ListEntry(ResourceStrings.getString(110),
            0));
      }
      Class customizerImplementation = null;
      Class customizerClass = beanDescriptor.getCustomizerClass();
      if (customizerClass != null) {
        String customizerClassName = customizerClass.getName();
        try {
          // The Customizer interface is resolved through packages, the same route that loads the
          // bean class, rather than through the dialog's own class loader.
          customizerImplementation = packages.loadClass("java.beans.Customizer");
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        // The three checks are independent, so each failing check adds its own failure entry (kind
        // 1). classFound records whether any of them failed.
        boolean classFound = true;
        if (customizerClass.isInterface()) {
          customizerEntries.add(new ListEntry(Strings.format(
              ResourceStrings.getString(20), customizerClassName),
                                              1));
          classFound = false;
        }
        if (! (Modifier.isPublic(customizerClass.getModifiers()))) {
          customizerEntries.add(new ListEntry(Strings.format(
              ResourceStrings.getString(27), customizerClassName),
                                              1));
          classFound = false;
        }
        if (! (customizerImplementation.isAssignableFrom(customizerClass))) {
          customizerEntries.add(new ListEntry(Strings.format(
              ResourceStrings.getString(119), customizerClassName),
                                              1));
          setStatus(customizerStatus,
                    Strings.format(ResourceStrings.getString(35),
                                   customizerClassName), false);
          classFound = false;
        }
        if (classFound) {
          customizerEntries.add(new ListEntry(Strings.format(
              ResourceStrings.getString(162), customizerClassName),
                                              0));
          setStatus(customizerStatus,
                    Strings.format(ResourceStrings.getString(162),
                                   customizerClassName), true);
        }
        else {
          setStatus(customizerStatus,
                    Strings.format(ResourceStrings.getString(35),
                                   customizerClassName), false);
          success = false;
        }
      }
      else {
        customizerEntries.add(new ListEntry(ResourceStrings.getString(112),
                                            0));
        setStatus(customizerStatus, ResourceStrings.getString(112), true);
      }
    }
    else {
      beanDescriptorEntries.add(new ListEntry(ResourceStrings.getString(110),
                                              0));
      setStatus(customizerStatus, ResourceStrings.getString(112), true);
    }
    return success;
  }

  private boolean checkPropertyEditors(Class beanClass) {
    boolean success = true;
    // An empty list means that no property descriptor named an editor class. In that case the
    // status still counts as success.
    if (editorClasses.size() == 0) {
      setStatus(editorStatus, ResourceStrings.getString(117), true);
      editorEntries.add(new ListEntry(ResourceStrings.getString(117),
                                      0));
    }
    else {
      Class editorImplementation = null;
      try {
        // Each editor goes through the same interface, public-access and assignability checks as a
        // customizer, here against java.beans.PropertyEditor.
        editorImplementation = packages.loadClass("java.beans.PropertyEditor");

        for (int i = 0; i < editorClasses.size(); i++) {
          Class editorClass = (Class) editorClasses.get(i);
          String editorClassName = editorClass.getName();
          boolean classFound = true;
          if (editorClass.isInterface()) {
            editorEntries.add(new ListEntry(Strings.format(
                ResourceStrings.getString(20), editorClassName),
                                            1));
            classFound = false;
          }
          if (! (Modifier.isPublic(editorClass.getModifiers()))) {
            editorEntries.add(new ListEntry(Strings.format(
                ResourceStrings.getString(27), editorClassName),
                                            1));
            classFound = false;
          }
          if (! (editorImplementation.isAssignableFrom(editorClass))) {
            editorEntries.add(new ListEntry(Strings.format(
                ResourceStrings.getString(120), editorClassName),
                                            1));
            classFound = false;
          }
          if (classFound) {
            editorEntries.add(new ListEntry(Strings.format(
                ResourceStrings.getString(163), editorClassName),
                                            0));
          }
          else {
            success = false;
          }
        }

      }
      catch (Exception e) {
        // If an exception is thrown, for example while loading the PropertyEditor interface, the
        // rest of the editors are not checked.
        e.printStackTrace();
      }
      String message = null;
      if (success) {
        // The success message carries the number of distinct editors. For example, three editor
        // classes that all pass are formatted into string 141 with "3".
        message = Strings.format(ResourceStrings.getString(141),
                                 Integer.toString(editorClasses.size()));
        setStatus(editorStatus, message, true);
      }
      else {
        message = ResourceStrings.getString(139);
        setStatus(editorStatus, message, false);
      }
    }

    return success;
  }

  private boolean checkEvents(Class beanClass, BeanInfo beanInfo) {
    // Lists the event sets sorted with EventSetComparator. Each set becomes an entry of kind 3,
    // followed by its listener method names indented by three spaces.
    boolean success = true;
    EventSetDescriptor esd[] = null;
    if (beanInfo != null) {
      try {
        esd = beanInfo.getEventSetDescriptors();
        if (esd != null) {
          ArrayList list = new ArrayList();
          for (int i = 0; i < esd.length; i++) {
            list.add(esd[i]);
          }
          Collections.sort(list, new EventSetComparator());
          for (int i = 0; i < list.size(); i++) {
            EventSetDescriptor eventSetDescriptor = (EventSetDescriptor) list.
                get(i);
            String name = eventSetDescriptor.getName();
            eventEntries.add(new ListEntry(name, 3));
            Method methods[] = eventSetDescriptor.getListenerMethods();
            for (int j = 0; j < methods.length; j++) {
              eventEntries.add(new ListEntry("   " + methods[j].getName(),
                                             0));
            }
          }
        }
      }
      catch (Exception exc) {
        // Only a ClassNotFoundException produces a status message here. Other exceptions are
        // ignored.
        if (exc instanceof ClassNotFoundException) {
          String exceptionMessage = exc.getMessage();
          setStatus(eventStatus,
                    ResourceStrings.getString(26) +
                    exceptionMessage, false);
        }
      }
    }
    // The count is the number of event sets, not of listener methods. For example, two sets with
    // five methods between them report 2.
    if ( (esd != null) && (esd.length > 0)) {
      setStatus(eventStatus,
                Strings.format(ResourceStrings.getString(53),
                               Integer.toString(esd.length)), true);
    }
    else {
      // No event sets, including the case of a null BeanInfo, is shown in the failure colour, but
      // the returned value stays true.
      setStatus(eventStatus, ResourceStrings.getString(114), false);
    }
    return success;
  }

  private boolean checkProperties(Class beanClass, BeanInfo beanInfo) {
    // Works in two passes. The first pass keeps descriptor order, records the names and collects
    // the distinct editor classes. The second pass sorts with PropertyComparator and adds one
    // eight-column table row per property, in the column order that resetDisplay sets.
    boolean success = true;
    PropertyDescriptor pd[] = null;
    Method methods[] = null;
    try {
      methods = beanClass.getMethods();
    }
    catch (SecurityException e) {
      e.printStackTrace();
    }
    if (beanInfo != null) {
      try {
        pd = beanInfo.getPropertyDescriptors();
      }
      catch (Exception exc) {
        // After any exception pd stays null, so the no-properties branch below runs.
        if (exc instanceof ClassNotFoundException) {
          String exceptionMessage = exc.getMessage();
          setStatus(editorStatus,
                    ResourceStrings.getString(26) +
                    exceptionMessage, false);
        }
      }
    }
    if (pd != null) {
      boolean pdOK = true;
      ArrayList list = new ArrayList();

      for (int i = 0; i < pd.length; i++) {
        String name = pd[i].getName();
        propertyEntries.add(new ListEntry(name, 0));
        list.add(pd[i]);
        Class editor = pd[i].getPropertyEditorClass();
        // contains uses equals, which for Class is identity, so an editor shared by several
        // properties is recorded once.
        if ( (editor != null) && (editorClasses.contains(editor) == false)) {
          editorClasses.add(editor);
        }
      }

      if (pdOK) {
        setStatus(propertyStatus,
                  Strings.format(ResourceStrings.getString(138),
                                 Integer.toString(pd.length)), true);
      }
      else {
        setStatus(propertyStatus, ResourceStrings.getString(137), false);
      }
      Collections.sort(list, new PropertyComparator());
      for (int i = 0; i < list.size(); i++) {
        PropertyDescriptor propertyDescriptor = (PropertyDescriptor) list.get(i);
        String name = propertyDescriptor.getName();
        String typeName = "";
        Class type = propertyDescriptor.getPropertyType();
        if (type != null) {
          // Array types are unwrapped to their element type, and one "[]" is added per dimension.
          // For example, for int[][] the walk sees int[] and then int, so array is 2 and the name
          // becomes "int[][]" instead of the JVM form "[[I".
          Class componentType = type.getComponentType();
          int array = 0;

          while (componentType != null) {
            array++;
            type = componentType;
            componentType = type.getComponentType();
          }
          typeName = type.getName();
          for (int arrayIndex = 0; arrayIndex < array; arrayIndex++) {
            typeName = typeName + "[]";
          }
        }
        else {
          // A null property type is shown as a fixed resource string instead of a class name.
          typeName = ResourceStrings.getString(75);
        }
        Method read = propertyDescriptor.getReadMethod();
        Method write = propertyDescriptor.getWriteMethod();
        // Readable and writable only record whether the descriptor has an accessor method. The
        // methods themselves are not inspected.
        Boolean readable = new Boolean(read != null);
        Boolean writable = new Boolean(write != null);
        Boolean expert = new Boolean(propertyDescriptor.isExpert());
        Boolean hidden = new Boolean(propertyDescriptor.isHidden());
        Boolean bound = new Boolean(propertyDescriptor.isBound());
        Boolean constrained = new Boolean(propertyDescriptor.isConstrained());
        // The order of these values must match the column identifiers set in resetDisplay: name,
        // type, readable, writable, hidden, expert, bound, constrained.
        Vector rowData = new Vector();
        rowData.addElement(name);
        rowData.addElement(typeName);
        rowData.addElement(readable);
        rowData.addElement(writable);
        rowData.addElement(hidden);
        rowData.addElement(expert);
        rowData.addElement(bound);
        rowData.addElement(constrained);
        propertyTableModel.addRow(rowData);
      }
    }
    else {
      // A null descriptor array, which includes the case of a null BeanInfo, marks the properties
      // as failed and also sets the bottom status line.
      setStatus(propertyStatus, ResourceStrings.getString(115), false);
      statusLabel.setText(ResourceStrings.getString(116));
    }
    return success;
  }

  private boolean checkBeanInfo(Class beanClass, Class beanInfoClass,
                                BeanInfo beanInfo) {
    // The class checked here is the one loadBean found under the bean name plus "BeanInfo". The
    // beanInfo argument is the Introspector result and is used only for the icons.
    String beanInfoClassName = beanClass.getName() + "BeanInfo";
    boolean success = true;
    if (beanInfoClass == null) {
      // A missing class adds two failure entries and returns false without touching
      // beanInfoStatus. loadBean has already set that label to not-found.
      beanInfoEntries.add(new ListEntry(Strings.format(
          ResourceStrings.getString(25), beanInfoClassName),
                                        1));
      beanInfoEntries.add(new ListEntry(ResourceStrings.getString(161),
                                        1));
      success = false;
    }
    else {
      try {
        if (beanInfoClass.isInterface()) {
          beanInfoEntries.add(new ListEntry(Strings.format(
              ResourceStrings.getString(20), beanInfoClassName),
                                            1));
          success = false;
        }
        // When the class is public, a success entry is added even if the interface check above has
        // failed.
        if (! (Modifier.isPublic(beanInfoClass.getModifiers()))) {
          beanInfoEntries.add(new ListEntry(Strings.format(
              ResourceStrings.getString(27), beanInfoClassName),
                                            1));
          success = false;
        }
        else {
          beanInfoEntries.add(new ListEntry(Strings.format(ResourceStrings.getString(28), beanInfoClassName), 0));
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      if (success) {
        beanInfoEntries.add(new ListEntry(Strings.format(ResourceStrings.
            getString(21), beanInfoClassName), 0));
        if (beanInfo != null) {
          // getIcon returns null for any size the BeanInfo does not provide, so any of the four
          // slots may stay null.
          icons[0] = beanInfo.getIcon(BeanInfo.ICON_COLOR_16x16);
          icons[1] = beanInfo.getIcon(BeanInfo.ICON_COLOR_32x32);
          icons[2] = beanInfo.getIcon(BeanInfo.ICON_MONO_16x16);
          icons[3] = beanInfo.getIcon(BeanInfo.ICON_MONO_32x32);
        }
      }
      else {
        setStatus(beanInfoStatus, ResourceStrings.getString(9), false);
      }
    }

    return success;
  }

  private boolean checkBeanClass(Class beanClass) {
    String beanClassName = beanClass.getName();
    boolean success = true;
    try {
      if (beanClass.isInterface()) {
        classEntries.add(new ListEntry(Strings.format(ResourceStrings.
            getString(20), beanClassName), 1));
        success = false;
      }
      if (! (Modifier.isPublic(beanClass.getModifiers()))) {
        classEntries.add(new ListEntry(Strings.format(
            ResourceStrings.getString(27), beanClassName), 1));
        success = false;
      }
      else {
        classEntries.add(new ListEntry(Strings.format(ResourceStrings.
            getString(28), beanClassName), 0));
      }
      // getConstructor with no arguments looks up a public no-argument constructor. It never
      // returns null: when none exists it throws NoSuchMethodException, which the catch below
      // turns into a failure entry and false.
      if (beanClass.getConstructor() != null) {
        classEntries.add(new ListEntry(ResourceStrings.getString(38),
                                       0));
      }
    }
    catch (NoSuchMethodException e) {
      classEntries.add(new ListEntry(ResourceStrings.getString(113),
                                     1));
      success = false;
    }
    catch (SecurityException e) {
      e.printStackTrace();
      success = false;
    }
    // Only a failure writes classStatus. On success the label keeps the found message that
    // loadBean set before the checks.
    if (success) {
      classEntries.add(new ListEntry(Strings.format(ResourceStrings.
          getString(21), beanClassName), 0));
    }
    else {
      setStatus(classStatus,
                Strings.format(ResourceStrings.getString(24), beanClassName),
                false);
    }
    return success;
  }

  private BeanInfo loadBeanInfo(Class clazz) {
    // Instantiates the class named clazz's name plus "BeanInfo" through csg3ReflImpl, using
    // clazz's own class loader. Any exception is printed and gives null.
    String name = clazz.getName() + "BeanInfo";
    try {
      return (BeanInfo) csg3ReflImpl.instantiate(clazz.getClassLoader(), name);
    }
    catch (Exception exc) {
      exc.printStackTrace();
      return null;
    }
  }

  public void loadBean() {
    // resetDisplay runs first, so even an empty class name clears the previous results and
    // disables the Details button.
    resetDisplay();

    BeanInfo info = null;
    String className = classNameField.getText();
    if ( (className == null) || (className.length() == 0)) {
      return;
    }
    String beanInfoClassName = className + "BeanInfo";

    Class beanInfoClass = null;

    // Only a JBPackages instance has checkClassLoader called before any class is loaded.
    if (packages instanceof JBPackages) {
      ( (JBPackages) packages).checkClassLoader();
    }

    Class beanClass;
    try {
      beanClass = packages.loadClass(className);
      setStatus(classStatus,
                Strings.format(ResourceStrings.getString(21), className), true);
      // Walk up the class hierarchy collecting interfaces and superclasses
      Class clazz = beanClass;
      // Stops at Object or at a null superclass. For example, a class Foo extending
      // javax.swing.JPanel records Foo's interfaces, then JPanel and its interfaces, and so on up
      // to Object, which is added and ends the loop. For an interface, getSuperclass returns null
      // at once, so only its direct interfaces are recorded and no superclass is.
      while (! (clazz.getName().equals("java.lang.Object"))) {
        Class classInterfaces[] = clazz.getInterfaces();
        for (int i = 0; i < classInterfaces.length; i++) {
          interfaceEntries.add(new ListEntry("    " +
                                             classInterfaces[i].getName(),
                                             0));
        }
        clazz = clazz.getSuperclass();
        if (clazz == null) {
          break;
        }
        superclassEntries.add(new ListEntry("   " + clazz.getName(),
                                            0));
      }

    }
    catch (ClassNotFoundException e) {
      setStatus(classStatus,
                Strings.format(ResourceStrings.getString(25), className),
                false);
      statusLabel.setText(Strings.format(ResourceStrings.getString(111),
                                         className));
      // A missing bean class ends the load here: no checks run, listModel is not rebuilt, and
      // Details stays disabled.
      return;
    }

    try {
      beanInfoClass = packages.loadClass(beanInfoClassName);
      setStatus(beanInfoStatus,
                Strings.format(ResourceStrings.getString(21),
                               beanInfoClassName), true);
    }
    catch (ClassNotFoundException e) {
      // A missing BeanInfo class does not stop the load. The checks below still run with the
      // Introspector result.
      setStatus(beanInfoStatus,
                Strings.format(ResourceStrings.getString(25),
                               beanInfoClassName), false);
    }

    // On failure info stays null, and the checks below handle null.
    try {
      info = Introspector.getBeanInfo(beanClass);
    }

    catch (IntrospectionException e) {
      e.printStackTrace();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // The return values are ignored, and each check reports only through its labels and lists.
    // checkProperties must come before checkPropertyEditors because it fills editorClasses.
    checkBeanClass(beanClass);
    checkBeanInfo(beanClass, beanInfoClass, info);
    checkProperties(beanClass, info);
    checkEvents(beanClass, info);
    checkPropertyEditors(beanClass);
    checkBeanDescriptor(beanClass, info);

    // Runs after checkBeanClass so that the hierarchy sections follow the class entries.
    buildDisplayList();
    statusLabel.setText(ResourceStrings.getString(54));

    // The details dialog is created here on the first load that finds the class, and its class
    // name is refreshed on every such load. This is the only path that enables Details.
    if (detailsDialog == null) {
      detailsDialog = new DetailsDialog(owner, this);
    }
    detailsDialog.setClassName(classNameField.getText());
    detailsButton.setEnabled(true);
  }

  private void layoutComponents() {
    // Creates no components, so the constructor must build every field first. The class panel goes
    // at the top: the label and field span two columns, the browse and load buttons sit below
    // them, and the icon spans four rows in column 2. The status panel follows, with
    // caption/status pairs in rows 0 to 5 and Details in row 6, then the status line, with Close
    // and Help underneath.
    getContentPane().setLayout(new GridBagLayout());

    JPanel classPanel = new JPanel();
    classPanel.setBorder(BorderFactory.createTitledBorder(
        ResourceStrings.getString(7)));
    classPanel.setLayout(new GridBagLayout());
    browseButton.setText(ResourceStrings.getString(96));
    browseButton.addActionListener(this);

    loadButton.setText(ResourceStrings.getString(55));
    loadButton.addActionListener(this);

    Image iconImage = ImageLoader.loadFromResource("BeanInsight.gif", this);
    iconLabel.setIcon(new ImageIcon(iconImage));

    classPanel.add(classNameLabel,
                   new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                                          GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(3, 3, 3, 3), 0, 0));
    classPanel.add(classNameField,
                   new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
                                          GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(3, 3, 3, 3), 0, 0));
    classPanel.add(browseButton,
                   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(3, 3, 3, 3), 0, 0));
    classPanel.add(loadButton,
                   new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(3, 3, 3, 3), 0, 0));
    classPanel.add(iconLabel,
                   new GridBagConstraints(2, 0, 1, 4, 0.0, 0.0,
                                          GridBagConstraints.CENTER,
                                          GridBagConstraints.BOTH,
                                          new Insets(10, 10, 10, 10), 0, 0));

    JPanel statusPanel = new JPanel();
    statusPanel.setBorder(BorderFactory.createTitledBorder(
        ResourceStrings.getString(147)));
    statusPanel.setLayout(new GridBagLayout());

    detailsButton.setText(ResourceStrings.getString(164));
    detailsButton.addActionListener(this);

    statusPanel.add(classCaption,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 4, 2, 2), 0, 0));
    statusPanel.add(classStatus,
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 2, 2, 4), 0, 0));

    statusPanel.add(beanInfoCaption,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 4, 2, 2), 0, 0));
    statusPanel.add(beanInfoStatus,
                    new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 2, 2, 4), 0, 0));

    statusPanel.add(propertyCaption,
                    new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 4, 2, 2), 0, 0));
    statusPanel.add(propertyStatus,
                    new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 2, 2, 4), 0, 0));

    statusPanel.add(eventCaption,
                    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 4, 2, 2), 0, 0));
    statusPanel.add(eventStatus,
                    new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 2, 2, 4), 0, 0));
    statusPanel.add(editorCaption,
                    new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 4, 2, 2), 0, 0));
    statusPanel.add(editorStatus,
                    new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 2, 2, 4), 0, 0));

    statusPanel.add(customizerCaption,
                    new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 4, 2, 2), 0, 0));
    statusPanel.add(customizerStatus,
                    new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(2, 2, 2, 4), 0, 0));
    statusPanel.add(detailsButton,
                    new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(3, 3, 3, 3), 0, 0));

    // A one-row GridLayout gives Close and Help equal widths with a 6-pixel gap. The
    // FlowLayout.RIGHT wrapper keeps the pair at its preferred size on the right.
    JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 6, 0));

    closeButton.setText(ResourceStrings.getString(33));
    helpButton.setText(ResourceStrings.getString(67));

    buttonPanel.add(closeButton);
    buttonPanel.add(helpButton);
    closeButton.addActionListener(this);
    helpButton.addActionListener(this);

    JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panel.add(buttonPanel);

    JPanel dialogPanel = new JPanel(new BorderLayout());
    dialogPanel.add(classPanel, BorderLayout.NORTH);
    dialogPanel.add(statusPanel, BorderLayout.CENTER);
    dialogPanel.add(statusLabel, BorderLayout.SOUTH);

    getContentPane().add(dialogPanel,
                         new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                GridBagConstraints.NORTH,
                                                GridBagConstraints.BOTH,
                                                new Insets(6, 6, 6, 6), 0, 0));
    getContentPane().add(panel,
                         new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                                GridBagConstraints.NORTH,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets(6, 6, 6, 6), 0, 0));

    // Gives the load, close and help buttons the default, cancel and help roles of DefaultDialog.
    setDefaultButton(loadButton);
    setCancelButton(closeButton);
    setHelpButton(helpButton);
    // Added once here. windowClosing is the only window event with a handler.
    addWindowListener(this);
  }

  private void loadFromNode(FileNode node) {
    // Fills the field with the name of the first class in the node's source file, without loading
    // it. Any exception, including a file with no classes, is ignored and leaves the field empty.
    // release is called in every case, even when jsf is still null.
    resetDisplay();
    classNameField.setText("");
    JotSourceFile jsf = null;
    try {
      jsf = packages.getSourceFile(node.getUrl());
      packages.checkReread(jsf);
      classNameField.setText(jsf.getClasses()[0].getName());
    }
    catch (Exception e) {}
    finally {
      packages.release(jsf);
    }
  }

  private void resetDisplay() {
    // Sets the text and colour of every status label back, and replaces every per-load list and
    // model, so nothing carries over from a previous bean.
    statusLabel.setText(" ");
    classStatus.setText("");
    classStatus.setForeground(SystemColor.controlText);
    beanInfoStatus.setText("");
    beanInfoStatus.setForeground(SystemColor.controlText);
    propertyStatus.setText("");
    propertyStatus.setForeground(SystemColor.controlText);
    eventStatus.setText("");
    eventStatus.setForeground(SystemColor.controlText);
    editorStatus.setText("");
    editorStatus.setForeground(SystemColor.controlText);
    customizerStatus.setText("");
    customizerStatus.setForeground(SystemColor.controlText);

    classEntries = new ArrayList();
    beanInfoEntries = new ArrayList();
    propertyEntries = new ArrayList();
    editorEntries = new ArrayList();
    eventEntries = new ArrayList();
    customizerEntries = new ArrayList();
    beanDescriptorEntries = new ArrayList();
    // The model starts with 0 rows and 8 columns. The identifiers below must stay in the same
    // order as the values checkProperties adds to each row.
    propertyTableModel = new PropertyTableModel(0, 8);
    Vector columnIdentifiers = new Vector();
    columnIdentifiers.addElement(ResourceStrings.getString(97));
    columnIdentifiers.addElement(ResourceStrings.getString(160));
    columnIdentifiers.addElement(ResourceStrings.getString(144));
    columnIdentifiers.addElement(ResourceStrings.getString(165));
    columnIdentifiers.addElement(ResourceStrings.getString(68));
    columnIdentifiers.addElement(ResourceStrings.getString(56));
    columnIdentifiers.addElement(ResourceStrings.getString(18));
    columnIdentifiers.addElement(ResourceStrings.getString(34));
    propertyTableModel.setColumnIdentifiers(columnIdentifiers);

    superclassEntries = new ArrayList();
    interfaceEntries = new ArrayList();
    // editorClasses and icons are replaced as well, because checkProperties appends to the first
    // and checkBeanInfo fills the second.
    editorClasses = new ArrayList();
    icons = new Image[4];

    // Details stays disabled until loadBean finds a class.
    detailsButton.setEnabled(false);
  }

  public void addNotify() {
    // Runs when the dialog becomes displayable during pack, after loadFromNode has already filled
    // in the field.
    super.addNotify();

    // Select the entire contents of the class name field so
    // that it will be replaced by anything the user types
    classNameField.selectAll();

    // Give the focus to the class name field
    classNameField.requestFocus();
  }

  public BeanInsightDialog(Frame owner, JBProject project, FileNode node) {
    // The true argument makes the dialog modal, so the show call at the end blocks and the
    // constructor returns only after the dialog closes. Lists and icons are created here as well
    // as in resetDisplay so that every field exists before the first load.
    super(owner, ResourceStrings.getString(12), true);
    classEntries = new ArrayList();
    beanInfoEntries = new ArrayList();
    propertyEntries = new ArrayList();
    eventEntries = new ArrayList();
    editorEntries = new ArrayList();
    customizerEntries = new ArrayList();
    beanDescriptorEntries = new ArrayList();
    superclassEntries = new ArrayList();
    interfaceEntries = new ArrayList();
    editorClasses = new ArrayList();
    icons = new Image[4];

    // Components
    classNameLabel = new JLabel(ResourceStrings.getString(150));
    classNameField = new JTextField();
    classCaption = new JLabel(ResourceStrings.getString(15));
    beanInfoCaption = new JLabel(ResourceStrings.getString(8));
    propertyCaption = new JLabel(ResourceStrings.getString(135));
    eventCaption = new JLabel(ResourceStrings.getString(51));
    editorCaption = new JLabel(ResourceStrings.getString(140));
    customizerCaption = new JLabel(ResourceStrings.getString(36));
    classStatus = new JLabel();
    beanInfoStatus = new JLabel();
    propertyStatus = new JLabel();
    eventStatus = new JLabel();
    editorStatus = new JLabel();
    customizerStatus = new JLabel();
    detailsButton = new JButton();
    statusLabel = new JLabel(" ");
    browseButton = new JButton();
    loadButton = new JButton();
    closeButton = new JButton();
    helpButton = new JButton();
    iconLabel = new JLabel();

    this.owner = owner;
    this.project = project;
    // project must not be null. packages is needed by loadFromNode and by every later load.
    packages = project.getJotPackages();

    layoutComponents();
    // Must follow layoutComponents, because its resetDisplay call uses the status labels and
    // detailsButton. It only fills in the class name; the bean is loaded later by Load, Browse or
    // Enter.
    loadFromNode(node);
    pack();
    show();
  }
}
