package com.borland.jbuilder.wizard.common;

import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.jot.JotElement;
import com.borland.jbuilder.jot.JotMethodSource;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.jot.JotSourceFile;

import java.io.IOException;
import java.lang.reflect.Modifier;

/**
 * Makes sure a class of the source model has the members a wizard wants: each assert* finds the
 * member or (when told to) creates it, with a line comment before it.
 */
public class JotClassAsserter {
  protected JotPackages packages;
  protected JotClassSource source;

  public JotClassAsserter(JotPackages packages, JotClassSource source) {
    setSource(packages, source);
  }

  public void setSource(JotPackages packages, JotClassSource source) {
    this.packages = packages;
    this.source = source;
  }

  public void assertModifiers(int modifiers) {
    source.setModifiers(modifiers);
  }

  /** The constructor with exactly these parameters (e.g. "" or "Frame parent"). */
  public JotMethodSource assertConstructor(boolean create, String parameters, int modifiers, String comment) {
    JotMethodSource m = find(source.getConstructors(), parameters);
    if (m == null && create) {
      m = source.addConstructor(null, false);
      m.setParameterText(parameters);
      m.setModifiers(modifiers);
      addMethodComment(source, m, comment);
    }
    return m;
  }

  /** public static void main(String[] args). */
  public JotMethodSource assertMethodMain(boolean create, String comment) {
    JotMethodSource[] methods = source.getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equals("main") && Modifier.isStatic(methods[i].getModifiers())
          && methods[i].getParameterTypes().length == 1 && methods[i].getParameterTypes()[0].equals("String[]")) {
        return methods[i];
      }
    }
    if (!create) {
      return null;
    }
    JotMethodSource m = source.addMethod(null, false, "void", "main");
    m.setModifiers(Modifier.PUBLIC | Modifier.STATIC);
    m.setParameterText("String[] args");
    addMethodComment(source, m, comment);
    return m;
  }

  private static JotMethodSource find(JotMethodSource[] methods, String parameters) {
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getParameterText().equals(parameters)) {
        return methods[i];
      }
    }
    return null;
  }

  /** A line comment before the method; none for a null comment. */
  protected static void addMethodComment(JotClassSource jcs, JotMethodSource method, String comment) {
    if (comment != null) {
      jcs.addComment(method, true, JotElement.LINE_COMMENT, comment);
    }
  }

  /** Writes the class's file back (buffer and disk) and lets go of it. */
  public void commitAndRelease() throws IOException {
    JotSourceFile file = (JotSourceFile)source.getFile();
    packages.commit(file);
    packages.release(file);
  }
}
