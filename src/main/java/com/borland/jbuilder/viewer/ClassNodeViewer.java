/*
 * Loads the class held in a .class file node through the project's class loader and turns it by
 * reflection into text lines: the class declaration, then its declared constructors, fields and
 * methods in that order. The lines fill a JList built on the first getViewerComponent call and
 * reused afterwards. A class that cannot be found or loaded becomes a single line with the file
 * path and the error.
 */
package com.borland.jbuilder.viewer;

import com.borland.jbuilder.StringTable;
import com.borland.jbuilder.node.JBPackages;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.vfs.Url;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Shows a compiled class (a .class file of the project's class path, of one of its jars or of the
 * JDK) as the list of its declaration and its declared constructors, fields and methods.
 */
public class ClassNodeViewer implements NodeViewer {
  private FileNode node;
  private JList list;
  private JScrollPane component;

  public ClassNodeViewer(FileNode node) {
    this.node = node;
  }

  /** The lines shown: the declaration, then one per member; the error when the class won't load. */
  public String[] getMembers() {
    ArrayList lines = new ArrayList();
    try {
      Class c = loadClass();
      // The superclass is left out when it is null (for interfaces, for example) or is Object.
      String ext = c.getSuperclass() != null && c.getSuperclass() != Object.class
          ? " extends " + c.getSuperclass().getName() : "";
      // trim removes the leading space when there are no modifiers: a package-private class a.B
      // gives "class a.B". For an interface, Modifier.toString already contains the word
      // "interface", so only a space is inserted before the name.
      lines.add((Modifier.toString(c.getModifiers()) + (c.isInterface() ? " " : " class ") + c.getName() + ext).trim());
      Constructor[] cs = c.getDeclaredConstructors();
      for (int i = 0; i < cs.length; i++)
        lines.add(describe(cs[i].getModifiers(), "", c.getSimpleName(), cs[i].getParameterTypes()));
      Field[] fs = c.getDeclaredFields();
      for (int i = 0; i < fs.length; i++)
        lines.add(describe(fs[i].getModifiers(), fs[i].getType().getSimpleName(), fs[i].getName(), null));
      Method[] ms = c.getDeclaredMethods();
      for (int i = 0; i < ms.length; i++)
        lines.add(describe(ms[i].getModifiers(), ms[i].getReturnType().getSimpleName(), ms[i].getName(), ms[i].getParameterTypes()));
    }
    catch (Throwable ex) {
      lines.add(node.getUrl().getFile() + ": " + ex);
    }
    return (String[]) lines.toArray(new String[lines.size()]);
  }

  private static String describe(int modifiers, String type, String name, Class[] params) {
    StringBuffer sb = new StringBuffer(Modifier.toString(modifiers));
    // Spaces are added only after non-empty parts: modifiers public static, type int, name max and
    // parameters (int, int) give "public static int max(int, int)", while no modifiers with an
    // empty type give "B()".
    sb.append(sb.length() > 0 ? " " : "").append(type).append(type.length() > 0 ? " " : "").append(name);
    if (params != null) {
      sb.append('(');
      for (int i = 0; i < params.length; i++)
        sb.append(i > 0 ? ", " : "").append(params[i].getSimpleName());
      sb.append(')');
    }
    return sb.toString();
  }

  /** The class by the file's path below a folder of the project's class path, or below its jar or module. */
  private Class loadClass() throws ClassNotFoundException {
    JBProject project = (JBProject) node.getProject();
    Url[] roots = project.getPaths().getFullClassPath();
    String file = node.getUrl().getFile();
    for (int i = 0; i < roots.length; i++) {
      // The separator is appended so that root /p/classes does not match a file under /p/classes2;
      // for /p/classes/a/B.class the name becomes a/B, and then a.B.
      String root = roots[i].getFile() + java.io.File.separator;
      if (file.startsWith(root)) {
        ((JBPackages) project.getJotPackages()).checkClassLoader();
        String name = file.substring(root.length(), file.length() - ".class".length());
        return project.getJotPackages().loadClass(name.replace(java.io.File.separatorChar, '.'));
      }
    }
    // When no class path folder holds the file but its Url has a java.net.URL form, the file
    // string loses its first character and the .class suffix, so /java/lang/String.class is loaded
    // as java.lang.String.
    if (node.getUrl().getURL() != null)
      return project.getJotPackages().loadClass(file.substring(1, file.length() - ".class".length()).replace(java.io.File.separatorChar, '.'));
    throw new ClassNotFoundException(file);
  }

  public String getViewerTitle() {
    return StringTable.getString(136);
  }

  public JComponent getViewerComponent() {
    // The list is built once, so later calls return the same component with the members read the
    // first time.
    if (component == null) {
      list = new JList(getMembers());
      component = new JScrollPane(list);
    }
    return component;
  }

  public JComponent getStructureComponent() {
    return null;
  }

  public void viewerActivated(boolean focus) {
    if (focus && list != null)
      list.requestFocus();
  }

  public void viewerDeactivating() {
  }

  public void releaseViewer() {
  }
}
