/*
 * Loads the class named after a Java file from the project's source model, gathers its properties
 * and listener sets into a table model and a list model, and then edits that class or writes new
 * classes next to it. The constructor fills both models once. Each edit method changes the class
 * through the source objects and ends in commit, which saves and takes a fresh byte snapshot, so
 * isCurrent can tell outside changes apart. Type names typed by the user go through getFullType
 * and resolve, which follow the bean file's imports and package. Generated classes are built as
 * whole text and saved beside the bean with writeClass, while added event sets and editors are
 * kept as semicolon-joined lists in project properties.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.jot.JotClass;
import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.jot.JotCodeBlock;
import com.borland.jbuilder.jot.JotElement;
import com.borland.jbuilder.jot.JotMethodSource;
import com.borland.jbuilder.jot.JotNames;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.jot.JotVariableDeclaration;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.awt.KeyboardFocusManager;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.table.TableModel;

/**
 * The bean of a Java file (the class named after the file) read and changed through the project's
 * source model, and the writer of the classes beside it (BeanInfo, event sets, property editors).
 * The property editors and event sets added to the lists are kept in the project's properties.
 */
class BeanInfoController {
  /** The binding choices of a new property, in AddPropertyDialog's order. */
  static String[] defaultBindings = {ResourceStrings.getString(10), ResourceStrings.getString(11),
      ResourceStrings.getString(12)};

  /**
   * Type names that need no import or lookup; they are compared literally, so "int[]" is not among
   * them and array suffixes must be stripped first.
   */
  static final String[] PRIMITIVES = {"boolean", "byte", "char", "short", "int", "long", "float", "double"};

  /**
   * The events list always starts with these listener interfaces, before the stored ones; each
   * ends in "Listener" because the constructor cuts that suffix off to get the event set name.
   */
  static final String[] STANDARD_EVENTS = {"java.awt.event.ActionListener", "java.awt.event.AdjustmentListener",
      "java.awt.event.ComponentListener", "java.awt.event.ContainerListener", "java.awt.event.FocusListener",
      "java.awt.event.ItemListener", "java.awt.event.KeyListener", "java.awt.event.MouseListener",
      "java.awt.event.MouseMotionListener", "java.awt.event.TextListener", "java.awt.event.WindowListener",
      "java.beans.PropertyChangeListener", "java.beans.VetoableChangeListener", "javax.swing.event.ChangeListener"};

  /**
   * Project property group under which EVENTS_KEY and EDITORS_KEY hold semicolon-joined lists of
   * full class names.
   */
  static final String GROUP = "BeansExpress";
  static final String EVENTS_KEY = "events";
  static final String EDITORS_KEY = "editors";

  private JBProject project;
  private Url url;
  private JotPackages packages;
  /**
   * Null when the source model has no file for the url; bean then stays null too and every model
   * stays empty.
   */
  private JotSourceFile file;
  private JotClassSource bean;
  /**
   * Bytes of the bean file as last read or committed by this controller; isCurrent compares the
   * buffer against them.
   */
  private byte[] seen;
  private BeanInfoTableModel beanInfoModel = new BeanInfoTableModel(this);
  private DefaultListModel eventsModel = new DefaultListModel();
  /**
   * Holds four entries in the order getIconNames describes; generateBeanInfo indexes 0 to 3 and
   * treats an empty name as no icon.
   */
  private String[] iconNames = {"", "", "", ""};

  BeanInfoController(JBProject project, Url url) {
    this.project = project;
    this.url = url;
    packages = project.getJotPackages();
    file = packages.getSourceFile(url);
    if (file != null) {
      // The file is re-read before the class is taken from it, and the snapshot below is taken
      // before the models are filled, so isCurrent starts out true.
      packages.checkReread(file);
      bean = file.getClassSource(getBeanName());
    }
    seen = Buffer.getBuffer(url).getContent();
    if (bean == null)
      return;
    // Only properties the bean declares itself go into the BeanInfo table; inherited ones are
    // still returned by getProperties.
    PropertyInfo[] props = getProperties();
    for (int i = 0; i < props.length; i++) {
      if (!props[i].inherited)
        beanInfoModel.addProperty(props[i]);
    }
    List events = new ArrayList(Arrays.asList(STANDARD_EVENTS));
    events.addAll(stored(EVENTS_KEY));
    for (int i = 0; i < events.size(); i++) {
      String full = (String) events.get(i);
      // Example: "java.awt.event.ActionListener" gives listener "ActionListener", event name
      // "Action" and package "java.awt.event".
      String listener = JotNames.getShortClassName(full);
      CustomEventInfo info = new CustomEventInfo(listener.substring(0, listener.length() - "Listener".length()),
          JotNames.getPackageFromFullClassName(full), "", listener);
      // A set counts as fired when the bean has a method named like addActionListener, whatever
      // its parameters; it counts as listened when the implements list names the interface by
      // simple or full name.
      info.fired = findMethod("add" + listener) != null;
      info.listened = Arrays.asList(bean.getInterfaces()).contains(listener)
          || Arrays.asList(bean.getInterfaces()).contains(full);
      eventsModel.addElement(info);
    }
  }

  /** Whether the file holds the bean class. */
  boolean isValid() {
    return bean != null;
  }

  /** Whether the file is still as this controller read or wrote it. */
  boolean isCurrent() {
    // This is content equality: an outside edit that restores exactly the same bytes still counts
    // as current.
    return Arrays.equals(seen, Buffer.getBuffer(url).getContent());
  }

  /**
   * Gives the source file obtained in the constructor back to the source model; there is nothing
   * to give back when no file was found.
   */
  void release() {
    if (file != null)
      packages.release(file);
  }

  Project getProject() {
    return project;
  }

  String getBeanName() {
    // Drops the last five characters, so the name must end in ".java": "Gauge.java" gives "Gauge".
    String name = url.getName();
    return name.substring(0, name.length() - ".java".length());
  }

  String getPackageName() {
    return file == null ? "" : file.getPackage();
  }

  String getSuperName() {
    return bean == null ? "" : bean.getSuperclass();
  }

  boolean checkReadOnly() {
    return VFS.isReadOnly(url);
  }

  static void notifyUser(String message) {
    // Both dialogs use the focused window as parent; JOptionPane falls back to its default frame
    // when no window is active and this is null.
    JOptionPane.showMessageDialog(activeWindow(), message, ResourceStrings.getString(14), JOptionPane.WARNING_MESSAGE);
  }

  static boolean checkWithUser(String message) {
    return JOptionPane.showConfirmDialog(activeWindow(), message, ResourceStrings.getString(14),
        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
  }

  private static java.awt.Window activeWindow() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }

  // ---- names and types

  static boolean isPrimitiveType(String type) {
    return Arrays.asList(PRIMITIVES).contains(type);
  }

  /** The full name of a type as written in the bean's file ("Color[]" gives "java.awt.Color[]"). */
  String getFullType(String type) {
    // Array suffixes are peeled off before resolving and put back after: "Color [] []" trims to
    // "Color" with dims "[][]", and with java.awt.* imported it gives "java.awt.Color[][]".
    String dims = "";
    type = type.trim();
    while (type.endsWith("[]")) {
      dims += "[]";
      type = type.substring(0, type.length() - 2).trim();
    }
    return resolve(file, type) + dims;
  }

  /**
   * A class name as the given file sees it: its imports, its package, then java.lang. A dotted
   * name, a primitive or a name found nowhere stays as it is.
   */
  private String resolve(JotSourceFile in, String name) {
    if (in == null || name.indexOf('.') >= 0 || isPrimitiveType(name))
      return name;
    // The candidate order is the lookup precedence: single-type imports, the file's own package,
    // on-demand imports, then java.lang; the first that exists wins. Example: in package com.x
    // with import java.awt.*, "Color" tries com.x.Color, java.awt.Color, then java.lang.Color.
    String[] imports = in.getImports();
    List candidates = new ArrayList();
    for (int i = 0; i < imports.length; i++) {
      // The leading dot keeps an import such as "foo.MyColor" from matching "Color".
      if (imports[i].endsWith("." + name))
        candidates.add(imports[i]);
    }
    // In the default package the bare name itself is the candidate.
    candidates.add(in.getPackage().length() == 0 ? name : in.getPackage() + "." + name);
    for (int i = 0; i < imports.length; i++) {
      if (imports[i].endsWith(".*"))
        candidates.add(imports[i].substring(0, imports[i].length() - 1) + name);
    }
    candidates.add("java.lang." + name);
    for (int i = 0; i < candidates.size(); i++) {
      if (exists((String) candidates.get(i)))
        return (String) candidates.get(i);
    }
    return name;
  }

  private boolean exists(String fullName) {
    // Project source is checked first, so classes that are not compiled yet still count; otherwise
    // the class must load, and a class that is missing or fails to link counts as absent.
    if (packages.getUrl(fullName, JotPackages.SOURCE) != null)
      return true;
    try {
      packages.loadClass(fullName);
      return true;
    }
    catch (ClassNotFoundException | LinkageError ex) {
      return false;
    }
  }

  boolean classExists(String name) {
    return exists(resolve(file, name));
  }

  boolean typeExists(String type) {
    String full = getFullType(type);
    // Dims are stripped because exists works on class names only.
    while (full.endsWith("[]"))
      full = full.substring(0, full.length() - 2);
    return isPrimitiveType(full) || exists(full);
  }

  /** Whether the class (full name) is the base class or interface or derives from it. */
  private boolean isKindOf(String name, String base) {
    // Interfaces are walked first, then the superclass chain, each name resolved against that
    // class's own source file. Classes without source pass null, so resolve leaves their names
    // unchanged. The walk ends at an empty superclass name or a class the model cannot find.
    if (name.equals(base))
      return true;
    JotClass c = packages.getClass(name);
    if (c == null)
      return false;
    try {
      JotSourceFile in = c instanceof JotClassSource ? ((JotClassSource) c).getFile() : null;
      String[] interfaces = c.getInterfaces();
      for (int i = 0; i < interfaces.length; i++) {
        if (isKindOf(resolve(in, interfaces[i]), base))
          return true;
      }
      return c.getSuperclass().length() > 0 && isKindOf(resolve(in, c.getSuperclass()), base);
    }
    finally {
      packages.release(c.getFile());
    }
  }

  boolean isEventListener(String name) {
    // getFullType runs first, so a simple name typed by the user is taken as the bean's file sees
    // it.
    return isKindOf(getFullType(name), "java.util.EventListener");
  }

  boolean isPropertyEditor(String name) {
    return isKindOf(getFullType(name), "java.beans.PropertyEditor");
  }

  /** The type to write in the bean's source: imported unless java.lang or the bean's package. */
  private String sourceType(String fullType) {
    // Array dims are stripped to find the element class; a name with no dot, such as a primitive
    // or an unresolved name, is written as given and gets no import.
    String element = fullType;
    while (element.endsWith("[]"))
      element = element.substring(0, element.length() - 2);
    if (element.indexOf('.') < 0)
      return fullType;
    // Every dotted element gets an import and the simple name keeps its suffix: "java.awt.Color[]"
    // imports java.awt.Color and returns "Color[]".
    file.addImport(element);
    return fullType.substring(element.lastIndexOf('.') + 1);
  }

  // ---- the bean's source

  private JotMethodSource findMethod(String name) {
    // Matches by name only, so with overloads the first one listed is returned.
    JotMethodSource[] methods = bean.getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equals(name))
        return methods[i];
    }
    return null;
  }

  private JotVariableDeclaration findField(String name) {
    JotVariableDeclaration[] fields = bean.getFields();
    for (int i = 0; i < fields.length; i++) {
      if (fields[i].getName().equals(name))
        return fields[i];
    }
    return null;
  }

  /** A field after the bean's last field (first in the class when it has none). */
  private void addField(String type, String nameAndInit, int modifiers) {
    JotVariableDeclaration[] fields = bean.getFields();
    // New fields go after the current last field, so the generated fields stay together.
    JotElement anchor = fields.length == 0 ? null : fields[fields.length - 1];
    bean.addField(anchor, anchor == null, type, nameAndInit).setModifiers(modifiers);
  }

  private JotMethodSource addMethod(int modifiers, String returnType, String name, String parameters,
      String[] statements) {
    // Statements are added one by one in array order; callers pass each without a final semicolon,
    // as in "return size".
    JotMethodSource m = bean.addMethod(null, false, returnType, name);
    m.setModifiers(modifiers);
    m.setParameterText(parameters);
    for (int i = 0; i < statements.length; i++)
      m.getCodeBlock().addStatement(null, false, statements[i]);
    return m;
  }

  private void commit() {
    try {
      packages.commit(file);
    }
    catch (IOException ex) {
      notifyUser(Strings.format(ResourceStrings.getString(105), url.getFile(), ex.getMessage()));
    }
    // The snapshot is refreshed even after a failed commit, so isCurrent compares against whatever
    // the buffer now holds.
    seen = Buffer.getBuffer(url).getContent();
  }

  /** Writes a new class (its whole text) beside the bean. */
  private void writeClass(String className, String text) {
    // The new file sits in the bean's folder, its buffer is replaced whole with the UTF-8 bytes,
    // and a failed save only shows a warning.
    Url target = url.getParent().getRelativeUrl(className + ".java");
    Buffer buffer = Buffer.getBuffer(target);
    buffer.setContent(text.getBytes(StandardCharsets.UTF_8));
    try {
      buffer.save();
    }
    catch (IOException ex) {
      notifyUser(Strings.format(ResourceStrings.getString(105), target.getFile(), ex.getMessage()));
    }
  }

  private String packageLine() {
    // An empty package name means the default package and writes no package line; otherwise a
    // blank line follows it.
    return getPackageName().length() == 0 ? "" : "package " + getPackageName() + ";\n\n";
  }

  private String qualify(String className) {
    return getPackageName().length() == 0 ? className : getPackageName() + "." + className;
  }

  static String quote(String text) {
    // Backslashes are doubled before quotes are escaped; the other order would double the
    // backslash just added for each quote. Example: a"b\ becomes "a\"b\\".
    return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  /** Whether a class may be written beside the bean: new, or the user agrees to replace it. */
  private boolean testGenerate(String className) {
    Url target = url.getParent().getRelativeUrl(className + ".java");
    // The user is asked only when the file already exists.
    return !VFS.exists(target) || checkWithUser(Strings.format(ResourceStrings.getString(97), target.getFile()));
  }

  // ---- serialization

  boolean isSerializable() {
    if (bean == null)
      return false;
    List interfaces = Arrays.asList(bean.getInterfaces());
    // Matches the implements list as written, simple or full name, without resolving.
    return interfaces.contains("Serializable") || interfaces.contains("java.io.Serializable");
  }

  /** Adds (once) or removes the Serializable interface and the writeObject and readObject methods. */
  void supportSerialization(boolean on) {
    // Each piece is checked on its own, so a second call with on adds nothing and a partly
    // serializable bean gets only what it lacks; one commit follows all edits.
    JotMethodSource write = findMethod("writeObject");
    JotMethodSource read = findMethod("readObject");
    if (on) {
      if (!isSerializable())
        bean.addInterface(null, false, "java.io.Serializable");
      if (write == null)
        addMethod(Modifier.PRIVATE, "void", "writeObject", "java.io.ObjectOutputStream oos",
            new String[] {"oos.defaultWriteObject()"}).addThrowSpecifier(null, false, "java.io.IOException");
      if (read == null) {
        read = addMethod(Modifier.PRIVATE, "void", "readObject", "java.io.ObjectInputStream ois",
            new String[] {"ois.defaultReadObject()"});
        read.addThrowSpecifier(null, false, "ClassNotFoundException");
        read.addThrowSpecifier(null, false, "java.io.IOException");
      }
    }
    else {
      bean.removeInterface("java.io.Serializable");
      if (write != null)
        bean.removeMember(write);
      if (read != null)
        bean.removeMember(read);
    }
    commit();
  }

  // ---- properties

  /** The bean's properties, then the ones it inherits. */
  PropertyInfo[] getProperties() {
    // Own properties go in first, and property reuses an entry by name, so the bean's own type and
    // inherited flag win over a superclass's.
    List list = new ArrayList();
    if (bean != null) {
      sourceProperties(bean, false, list);
      inheritedProperties(file, bean.getSuperclass(), list);
    }
    return (PropertyInfo[]) list.toArray(new PropertyInfo[list.size()]);
  }

  PropertyInfo getPropertyInfo(String name) {
    PropertyInfo[] all = getProperties();
    for (int i = 0; i < all.length; i++) {
      if (all[i].name.equals(name))
        return all[i];
    }
    return null;
  }

  private static PropertyInfo find(List list, String name) {
    for (int i = 0; i < list.size(); i++) {
      if (((PropertyInfo) list.get(i)).name.equals(name))
        return (PropertyInfo) list.get(i);
    }
    return null;
  }

  private static PropertyInfo property(List list, String name, String type, boolean inherited) {
    // Returns an existing entry with that name unchanged, or appends a new exposed entry.
    PropertyInfo p = find(list, name);
    if (p == null) {
      p = new PropertyInfo();
      p.name = name;
      p.type = type;
      p.inherited = inherited;
      p.exposed = true;
      list.add(p);
    }
    return p;
  }

  /** Properties of the get/is/set methods of a source class. */
  private void sourceProperties(JotClassSource c, boolean inherited, List list) {
    JotMethodSource[] methods = c.getMethods();
    for (int i = 0; i < methods.length; i++) {
      JotMethodSource m = methods[i];
      String name = m.getName();
      String returns = m.getReturnType();
      String[] params = m.getParameterTypes();
      // Static methods never form bean properties.
      if ((m.getModifiers() & Modifier.STATIC) != 0)
        continue;
      // A getter has no parameters and is either get<X> returning anything but void or is<X>
      // returning boolean; a setter is set<X> with one parameter returning void. The length checks
      // drop bare "get", "is" and "set".
      boolean getter = params.length == 0 && (name.startsWith("get") && name.length() > 3 && !returns.equals("void")
          || name.startsWith("is") && name.length() > 2 && returns.equals("boolean"));
      boolean setter = params.length == 1 && name.startsWith("set") && name.length() > 3 && returns.equals("void");
      if (!getter && !setter)
        continue;
      // Introspector.decapitalize lowers only the first letter unless the first two are upper
      // case: "getFooBar" gives "fooBar", but "getURL" gives "URL".
      String propName = Introspector.decapitalize(name.substring(name.startsWith("is") ? 2 : 3));
      // The type is resolved against the declaring class's file, so a superclass's names follow
      // that file's imports.
      String type = resolve(c.getFile(), getter ? returns : params[0]);
      PropertyInfo p = property(list, propName, type, inherited);
      // An accessor whose type differs from the entry's is ignored: after int getSize(), a
      // setSize(String) adds no write method.
      if (!p.type.equals(type))
        continue;
      if (getter)
        p.readMethod = name;
      else {
        p.writeMethod = name;
        JotCodeBlock body = m.getCodeBlock();
        // Binding is read from the setter text: a statement mentioning firePropertyChange marks it
        // bound, one mentioning fireVetoableChange marks it constrained.
        String text = body == null ? "" : Arrays.asList(body.getStatements()).toString();
        p.bound = text.indexOf("firePropertyChange") >= 0;
        p.constrained = text.indexOf("fireVetoableChange") >= 0;
      }
    }
  }

  /** Properties of the superclasses: source classes of the project, then by introspection. */
  private void inheritedProperties(JotSourceFile in, String superName, List list) {
    // An empty superclass name means java.lang.Object.
    String full = superName.length() == 0 ? "java.lang.Object" : resolve(in, superName);
    JotClass c = packages.getClass(full);
    // Superclasses with source in the project are read like the bean and recursed upward. The
    // first class without source is introspected instead, and Introspector.getBeanInfo already
    // covers everything that class inherits, so the recursion stops there.
    if (c instanceof JotClassSource) {
      sourceProperties((JotClassSource) c, true, list);
      inheritedProperties(((JotClassSource) c).getFile(), c.getSuperclass(), list);
      packages.release(c.getFile());
      return;
    }
    try {
      PropertyDescriptor[] descriptors = Introspector.getBeanInfo(packages.loadClass(full)).getPropertyDescriptors();
      for (int i = 0; i < descriptors.length; i++) {
        PropertyDescriptor d = descriptors[i];
        // Indexed-only properties have no plain type and are skipped, as are names a subclass
        // already listed. getTypeName writes arrays as "java.awt.Color[]", the same form
        // getFullType gives.
        if (d.getPropertyType() == null || find(list, d.getName()) != null)
          continue;
        PropertyInfo p = property(list, d.getName(), d.getPropertyType().getTypeName(), true);
        p.readMethod = d.getReadMethod() == null ? null : d.getReadMethod().getName();
        p.writeMethod = d.getWriteMethod() == null ? null : d.getWriteMethod().getName();
        p.bound = d.isBound();
        p.constrained = d.isConstrained();
      }
    }
    catch (Exception | LinkageError ex) {
    }
  }

  /**
   * Writes the property's field and accessors, with the change support its binding needs. A name
   * the bean already has is only written when overriding an inherited property was confirmed.
   */
  void addProperty(PropertyInfo p, boolean override) {
    PropertyInfo old = getPropertyInfo(p.name);
    // Unless overriding an inherited property was confirmed, an existing name stops here before
    // anything is written.
    if (old != null && !(override && old.inherited))
      return;
    String type = sourceType(p.type);
    String cap = PropertyUtils.capitalize(p.name);
    // An existing field of that name is reused.
    if (findField(p.name) == null)
      addField(type, p.name, Modifier.PRIVATE);
    if (p.readMethod != null)
      addMethod(Modifier.PUBLIC, type, p.readMethod, "", new String[] {"return " + p.name});
    if (p.writeMethod != null) {
      // Body for a bound, constrained int "size": "int oldSize = size", the fireVetoableChange
      // call, "size = newSize", then firePropertyChange; the parameter is "int newSize".
      List body = new ArrayList();
      if (p.bound)
        body.add(type + " old" + cap + " = " + p.name);
      // The veto is fired before the assignment, so a PropertyVetoException leaves the field
      // unchanged; the change event is fired after it, once the new value is in place.
      if (p.constrained)
        body.add("vetoableChangeListeners.fireVetoableChange(\"" + p.name + "\", old" + cap + ", new" + cap + ")");
      body.add(p.name + " = new" + cap);
      if (p.bound)
        body.add("propertyChangeListeners.firePropertyChange(\"" + p.name + "\", old" + cap + ", new" + cap + ")");
      JotMethodSource setter = addMethod(Modifier.PUBLIC, "void", p.writeMethod, type + " new" + cap,
          (String[]) body.toArray(new String[body.size()]));
      // Support fields and listener methods come only with a setter; a read-only property gets
      // none of them.
      if (p.constrained) {
        setter.addThrowSpecifier(null, false, "java.beans.PropertyVetoException");
        addChangeSupport("VetoableChange", "vetoableChangeListeners");
      }
      if (p.bound)
        addChangeSupport("PropertyChange", "propertyChangeListeners");
    }
    // Only exposed properties join the BeanInfo table, and this happens before the commit.
    if (p.exposed)
      beanInfoModel.addProperty(p);
    commit();
  }

  /** The support field and the add/remove listener methods of java.beans.<kind>Support, once. */
  private void addChangeSupport(String kind, String field) {
    // The field's presence stands for the whole support, so the add and remove methods are written
    // only together with it.
    if (findField(field) != null)
      return;
    String support = "java.beans." + kind + "Support";
    // Example for "PropertyChange": a transient field propertyChangeListeners = new
    // java.beans.PropertyChangeSupport(this), then synchronized removePropertyChangeListener and
    // addPropertyChangeListener methods that delegate to it.
    addField(support, field + " = new " + support + "(this)", Modifier.PRIVATE | Modifier.TRANSIENT);
    String param = "java.beans." + kind + "Listener l";
    for (int i = 0; i < 2; i++) {
      String method = (i == 0 ? "remove" : "add") + kind + "Listener";
      addMethod(Modifier.PUBLIC | Modifier.SYNCHRONIZED, "void", method, param, new String[] {field + "." + method + "(l)"});
    }
  }

  // ---- BeanInfo

  TableModel getBeanInfoModel() {
    return beanInfoModel;
  }

  /** Color 16x16, color 32x32, mono 16x16 and mono 32x32 image names ("" for none). */
  String[] getIconNames() {
    // Returns the array itself, so a caller that writes into it changes what generateBeanInfo
    // uses.
    return iconNames;
  }

  void setIconNames(String[] names) {
    iconNames = names;
  }

  /**
   * Writes <Bean>BeanInfo beside the bean: the exposed rows of the BeanInfo table and the icons;
   * with serializable, the BeanInfo class implements java.io.Serializable.
   */
  void generateBeanInfo(boolean serializable) {
    // For bean "Gauge" this is GaugeBeanInfo in the same package, saved through writeClass.
    String name = getBeanName() + "BeanInfo";
    StringBuffer sb = new StringBuffer(packageLine());
    sb.append("import java.beans.*;\n\npublic class ").append(name).append(" extends SimpleBeanInfo")
        .append(serializable ? " implements java.io.Serializable" : "").append(" {\n");
    sb.append("  private Class beanClass = ").append(getBeanName()).append(".class;\n");
    String[] kinds = {"ICON_COLOR_16x16", "ICON_COLOR_32x32", "ICON_MONO_16x16", "ICON_MONO_32x32"};
    String[] fields = {"iconColor16x16", "iconColor32x32", "iconMono16x16", "iconMono32x32"};
    // Each icon field is a quoted name or the literal null, which getIcon below tests before
    // loading.
    for (int i = 0; i < 4; i++) {
      sb.append("  private String ").append(fields[i]).append(" = ")
          .append(iconNames[i].length() == 0 ? "null" : quote(iconNames[i])).append(";\n");
    }
    sb.append("\n  public PropertyDescriptor[] getPropertyDescriptors() {\n    try {\n");
    StringBuffer all = new StringBuffer();
    // Rows follow the table order; a row whose expose cell is not Boolean.TRUE, or whose name no
    // longer matches a property, is left out.
    for (int row = 0; row < beanInfoModel.getRowCount(); row++) {
      if (!Boolean.TRUE.equals(beanInfoModel.getValueAt(row, BeanInfoTableModel.EXPOSE)))
        continue;
      PropertyInfo p = getPropertyInfo((String) beanInfoModel.getValueAt(row, BeanInfoTableModel.NAME));
      if (p == null)
        continue;
      // Descriptor variables are "_" plus the property name, such as _size; accessor names are
      // quoted, or null when missing.
      String var = "_" + p.name;
      sb.append("      PropertyDescriptor ").append(var).append(" = new PropertyDescriptor(").append(quote(p.name))
          .append(", beanClass, ").append(p.readMethod == null ? "null" : quote(p.readMethod)).append(", ")
          .append(p.writeMethod == null ? "null" : quote(p.writeMethod)).append(");\n");
      // String.valueOf turns a null cell into the text "null".
      sb.append("      ").append(var).append(".setDisplayName(")
          .append(quote(String.valueOf(beanInfoModel.getValueAt(row, BeanInfoTableModel.DISPLAY_NAME)))).append(");\n");
      sb.append("      ").append(var).append(".setShortDescription(")
          .append(quote(String.valueOf(beanInfoModel.getValueAt(row, BeanInfoTableModel.DESCRIPTION)))).append(");\n");
      Object editor = beanInfoModel.getValueAt(row, BeanInfoTableModel.EDITOR);
      // The editor cell goes in unquoted before ".class", so it must be a class name; the default
      // editor entry writes no editor call.
      if (editor != null && !editor.equals(PropertyUtils.defaultEditorString))
        sb.append("      ").append(var).append(".setPropertyEditorClass(").append(editor).append(".class);\n");
      // Collects "_size, _color" for the returned array; with no exposed rows the array is empty.
      all.append(all.length() == 0 ? "" : ", ").append(var);
    }
    sb.append("      return new PropertyDescriptor[] {").append(all).append("};\n");
    // The generated method returns null when a descriptor cannot be built.
    sb.append("    }\n    catch (IntrospectionException ex) {\n      ex.printStackTrace();\n      return null;\n    }\n  }\n");
    sb.append("\n  public java.awt.Image getIcon(int iconKind) {\n");
    // One test per icon kind, in the same order as kinds and fields.
    for (int i = 0; i < 4; i++) {
      sb.append("    if (iconKind == BeanInfo.").append(kinds[i]).append(" && ").append(fields[i])
          .append(" != null)\n      return loadImage(").append(fields[i]).append(");\n");
    }
    sb.append("    return null;\n  }\n}\n");
    writeClass(name, sb.toString());
  }

  // ---- events

  ListModel getEventsModel() {
    return eventsModel;
  }

  private List stored(String key) {
    List list = new ArrayList();
    // Pieces come from store's ";" joins; empty pieces, as from an empty property or doubled
    // separators, are dropped.
    String[] names = project.getProperty(GROUP, key).split(";");
    for (int i = 0; i < names.length; i++) {
      if (names[i].length() > 0)
        list.add(names[i]);
    }
    return list;
  }

  private void store(String key, String name) {
    // Appends without a duplicate check; addCustomEvent and addCustomEditor check before calling.
    List list = stored(key);
    list.add(name);
    project.setProperty(GROUP, key, String.join(";", list));
  }

  /** The event set of that listener interface (full or as the bean's file sees it), or null. */
  CustomEventInfo getEventInfo(String listener) {
    // Resolving first lets a simple name like "ActionListener" match an entry holding the full
    // name.
    String full = getFullType(listener);
    for (int i = 0; i < eventsModel.size(); i++) {
      CustomEventInfo info = (CustomEventInfo) eventsModel.get(i);
      if (info.getListenerName().equals(full))
        return info;
    }
    return null;
  }

  /** Adds the event set to the list (and the project), with its package found if not given. */
  void addCustomEvent(CustomEventInfo info) {
    // The package is set from the resolved listener name before the duplicate check; a set already
    // listed is neither added nor stored again.
    info.packageName = JotNames.getPackageFromFullClassName(getFullType(info.getListenerName()));
    if (getEventInfo(info.getListenerName()) != null)
      return;
    eventsModel.addElement(info);
    store(EVENTS_KEY, info.getListenerName());
  }

  /** The methods of a listener interface: name and full event type of each. */
  private List listenerMethods(String listener) {
    List list = new ArrayList();
    // Only one-parameter methods are taken, each as {method name, full event type}. A source
    // interface is read with its own file's imports; a compiled one goes through reflection, where
    // getMethods also lists inherited public methods. A listener that cannot be found or loaded
    // gives an empty list.
    JotClass c = packages.getClass(listener);
    if (c instanceof JotClassSource) {
      JotMethodSource[] methods = ((JotClassSource) c).getMethods();
      for (int i = 0; i < methods.length; i++) {
        String[] params = methods[i].getParameterTypes();
        if (params.length == 1)
          list.add(new String[] {methods[i].getName(), resolve(((JotClassSource) c).getFile(), params[0])});
      }
      packages.release(c.getFile());
      return list;
    }
    try {
      Method[] methods = packages.loadClass(listener).getMethods();
      for (int i = 0; i < methods.length; i++) {
        if (methods[i].getParameterCount() == 1 && !Modifier.isStatic(methods[i].getModifiers()))
          list.add(new String[] {methods[i].getName(), methods[i].getParameterTypes()[0].getName()});
      }
    }
    catch (ClassNotFoundException | LinkageError ex) {
    }
    return list;
  }

  private String listenersField(CustomEventInfo info) {
    // Example: listener "ActionListener" gives field "actionListeners".
    return Introspector.decapitalize(info.listener) + "s";
  }

  /**
   * Makes the bean fire the event set (a listener list, add and remove methods, a fire method for
   * each listener method) or takes that code out again.
   */
  void setEventFired(CustomEventInfo info, boolean on) {
    String field = listenersField(info);
    List methods = listenerMethods(info.getListenerName());
    // names holds add, remove, then one fire method per listener method: for ActionListener these
    // are addActionListener, removeActionListener and fireActionPerformed.
    String[] names = new String[methods.size() + 2];
    names[0] = "add" + info.listener;
    names[1] = "remove" + info.listener;
    for (int i = 0; i < methods.size(); i++)
      names[i + 2] = "fire" + PropertyUtils.capitalize(((String[]) methods.get(i))[0]);
    if (on) {
      String type = sourceType(info.getListenerName());
      // Each member is added only when none of that name exists, so turning the set on twice
      // writes nothing new.
      if (findField(field) == null)
        addField("java.util.Vector", field, Modifier.PRIVATE | Modifier.TRANSIENT);
      // Remove and add copy the Vector, change the copy and assign it back, so a fire method
      // looping over the old Vector is undisturbed when listeners change during dispatch. Add
      // starts a two-slot Vector when there is none and skips a listener already present.
      if (findMethod(names[1]) == null)
        addMethod(Modifier.PUBLIC | Modifier.SYNCHRONIZED, "void", names[1], type + " l", new String[] {
            "if (" + field + " != null && " + field + ".contains(l)) { java.util.Vector v = (java.util.Vector) "
            + field + ".clone(); v.removeElement(l); " + field + " = v; }"});
      if (findMethod(names[0]) == null)
        addMethod(Modifier.PUBLIC | Modifier.SYNCHRONIZED, "void", names[0], type + " l", new String[] {
            "java.util.Vector v = " + field + " == null ? new java.util.Vector(2) : (java.util.Vector) " + field + ".clone()",
            "if (!v.contains(l)) { v.addElement(l); " + field + " = v; }"});
      for (int i = 0; i < methods.size(); i++) {
        String[] m = (String[]) methods.get(i);
        // Fire methods are protected and loop over the Vector held on entry, with its size read
        // once, casting each element to the listener type.
        if (findMethod(names[i + 2]) == null)
          addMethod(Modifier.PROTECTED, "void", names[i + 2], sourceType(m[1]) + " e", new String[] {
              "if (" + field + " != null) { java.util.Vector listeners = " + field
              + "; int count = listeners.size(); for (int i = 0; i < count; i++) ((" + type
              + ") listeners.elementAt(i))." + m[0] + "(e); }"});
      }
    }
    else {
      // Off removes every member named in names, found by name, then the field.
      for (int i = 0; i < names.length; i++) {
        JotMethodSource m = findMethod(names[i]);
        if (m != null)
          bean.removeMember(m);
      }
      if (findField(field) != null)
        bean.removeMember(findField(field));
    }
    // The flag is set before the commit; the entry is then set onto itself so the list shows the
    // change, which needs info to be in the events model.
    info.fired = on;
    commit();
    eventsModel.set(eventsModel.indexOf(info), info);
  }

  /**
   * Makes the bean implement the listener interface, with an empty method for each listener
   * method it lacks; off takes the interface out and leaves the methods.
   */
  void setEventListened(CustomEventInfo info, boolean on) {
    // Listener methods are stubbed only when no method of that name exists; turning off removes
    // the interface by its full name and keeps the methods.
    if (on) {
      String type = sourceType(info.getListenerName());
      bean.addInterface(null, false, type);
      List methods = listenerMethods(info.getListenerName());
      for (int i = 0; i < methods.size(); i++) {
        String[] m = (String[]) methods.get(i);
        if (findMethod(m[0]) == null)
          addMethod(Modifier.PUBLIC, "void", m[0], sourceType(m[1]) + " e", new String[0]);
      }
    }
    else
      bean.removeInterface(info.getListenerName());
    info.listened = on;
    commit();
    eventsModel.set(eventsModel.indexOf(info), info);
  }

  boolean testGenerateEvent(String name) {
    // The listener file is checked only after the event file may be written, so a refusal ends
    // before the second question.
    return testGenerate(name + "Event") && testGenerate(name + "Listener");
  }

  /**
   * Writes the event class <name>Event and the listener interface with one method for each event
   * name, and adds the event set to the list.
   */
  void generateEvent(CustomEventInfo info, Object[] eventNames) {
    // For name "Alarm", listener "AlarmListener" and event names {"alarmRaised"}, this writes
    // AlarmEvent with a source constructor and AlarmListener declaring "public void
    // alarmRaised(AlarmEvent e);". Both are replaced without asking here; testGenerateEvent is the
    // check for them.
    String event = info.name + "Event";
    writeClass(event, packageLine() + "public class " + event + " extends java.util.EventObject {\n\n"
        + "  public " + event + "(Object source) {\n    super(source);\n  }\n}\n");
    StringBuffer sb = new StringBuffer(packageLine());
    sb.append("public interface ").append(info.listener).append(" extends java.util.EventListener {\n");
    for (int i = 0; i < eventNames.length; i++)
      sb.append("  public void ").append(eventNames[i]).append("(").append(event).append(" e);\n");
    writeClass(info.listener, sb.append("}\n").toString());
    addCustomEvent(info);
  }

  // ---- property editors

  /** The default editor, then the editors added to the project. */
  String[] getEditorStrings() {
    // The default editor is always first, so index 0 of the choices is never a stored class.
    List list = stored(EDITORS_KEY);
    list.add(0, PropertyUtils.defaultEditorString);
    return (String[]) list.toArray(new String[list.size()]);
  }

  String getPropertyEditor(String name) {
    // The name is resolved first, so a simple form matches a stored full name; the stored string
    // itself is returned.
    int i = stored(EDITORS_KEY).indexOf(getFullType(name));
    return i < 0 ? null : (String) stored(EDITORS_KEY).get(i);
  }

  void addCustomEditor(String name) {
    if (getPropertyEditor(name) == null)
      store(EDITORS_KEY, getFullType(name));
  }

  boolean testGenerateEditor(String name) {
    return testGenerate(name);
  }

  private void writeEditor(String name, String body) {
    writeClass(name, packageLine() + "public class " + name + " extends java.beans.PropertyEditorSupport {\n"
        + body + "}\n");
    // The editor is stored under its package-qualified name, which getFullType leaves as is, so
    // getPropertyEditor finds it again.
    addCustomEditor(qualify(name));
  }

  private static String array(Vector rows, int column) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < rows.size(); i++) {
      // Cells become quoted Java strings: rows {{"Red", "java.awt.Color.red"}} at column 0 give
      // {"Red"}.
      String cell = String.valueOf(((Vector) rows.get(i)).get(column));
      sb.append(i == 0 ? "" : ", ").append(quote(cell));
    }
    return "{" + sb + "}";
  }

  /**
   * Shared getTags method; each editor declares the static tags array it returns.
   */
  private static final String TAGS = "\n  public String[] getTags() {\n    return tags;\n  }\n";

  /** An editor choosing the property's text from a list. */
  void generateStringListEditor(String name, Vector rows) {
    writeEditor(name, "  private static String[] tags = " + array(rows, 0) + ";\n" + TAGS);
  }

  /** An editor of tags (the texts shown) and the Java source of the value of each. */
  void generateStringTagEditor(String name, Vector rows) {
    // Column 0 holds the tags shown and column 1 the Java source returned for the tag equal to the
    // current value; other values fall back to PropertyEditorSupport.
    writeEditor(name, "  private static String[] tags = " + array(rows, 0) + ";\n"
        + "  private static String[] sourceCodeStrings = " + array(rows, 1) + ";\n" + TAGS
        + "\n  public String getJavaInitializationString() {\n"
        + "    for (int i = 0; i < tags.length; i++)\n      if (tags[i].equals(getValue()))\n"
        + "        return sourceCodeStrings[i];\n    return super.getJavaInitializationString();\n  }\n");
  }

  /** An editor of an int property: tags, their values and the Java source of each value. */
  void generateIntegerTagEditor(String name, Vector rows) {
    // Column 1 is written unquoted as int literals, so each cell must be Java int source text:
    // rows {"Small", 1, "SMALL"} and {"Large", 2, "LARGE"} give {1, 2}.
    StringBuffer values = new StringBuffer();
    for (int i = 0; i < rows.size(); i++)
      values.append(i == 0 ? "" : ", ").append(((Vector) rows.get(i)).get(1));
    // In the generated editor, index() finds the row whose int equals the current Integer value.
    // When none matches, getAsText gives null and getJavaInitializationString gives the value's
    // text; setAsText throws IllegalArgumentException for an unknown tag.
    writeEditor(name, "  private static String[] tags = " + array(rows, 0) + ";\n"
        + "  private static int[] values = {" + values + "};\n"
        + "  private static String[] sourceCodeStrings = " + array(rows, 2) + ";\n" + TAGS
        + "\n  private int index() {\n    for (int i = 0; i < values.length; i++)\n"
        + "      if (Integer.valueOf(values[i]).equals(getValue()))\n        return i;\n    return -1;\n  }\n"
        + "\n  public String getAsText() {\n    return index() < 0 ? null : tags[index()];\n  }\n"
        + "\n  public void setAsText(String text) throws IllegalArgumentException {\n"
        + "    for (int i = 0; i < tags.length; i++)\n      if (tags[i].equals(text)) {\n"
        + "        setValue(Integer.valueOf(values[i]));\n        return;\n      }\n"
        + "    throw new IllegalArgumentException(text);\n  }\n"
        + "\n  public String getJavaInitializationString() {\n"
        + "    return index() < 0 ? String.valueOf(getValue()) : sourceCodeStrings[index()];\n  }\n");
  }

  /**
   * An editor with a custom editor component, written as the class componentClass (a panel that
   * gets the editor); paintable editors also paint the value's text.
   */
  void generateCustomEditor(String name, String componentClass, boolean paintable) {
    // The component class is written first and stores the editor it is given; the editor creates a
    // new one on each getCustomEditor call.
    writeClass(componentClass, packageLine() + "public class " + componentClass + " extends javax.swing.JPanel {\n"
        + "  private java.beans.PropertyEditor editor;\n\n  public " + componentClass
        + "(java.beans.PropertyEditor editor) {\n    this.editor = editor;\n  }\n}\n");
    String body = "\n  public boolean supportsCustomEditor() {\n    return true;\n  }\n"
        + "\n  public java.awt.Component getCustomEditor() {\n    return new " + componentClass + "(this);\n  }\n";
    // paintValue centers the text vertically: with height 20, font height 14 and ascent 11 the
    // baseline is r.y + 3 + 11 = r.y + 14.
    if (paintable)
      body += "\n  public boolean isPaintable() {\n    return true;\n  }\n"
          + "\n  public void paintValue(java.awt.Graphics g, java.awt.Rectangle r) {\n"
          + "    java.awt.FontMetrics fm = g.getFontMetrics();\n"
          + "    g.drawString(String.valueOf(getValue()), r.x, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());\n  }\n";
    writeEditor(name, body);
  }
}
