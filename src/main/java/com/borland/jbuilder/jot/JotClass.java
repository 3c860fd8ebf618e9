package com.borland.jbuilder.jot;

/**
 * A class of the model: in a project source file (JotClassSource) or compiled on the class path.
 */
public abstract class JotClass extends JotElement {

  JotClass(com.github.javaparser.ast.Node node) {
    super(node);
  }

  /** The full name, e.g. "a.b.C" (the simple name for a class in no package). */
  public abstract String getName();

  /** The java.lang.reflect.Modifier flags. */
  public abstract int getModifiers();

  public abstract boolean isInterface();

  /** The base class as written (or its full name for a compiled class); "" for none. */
  public abstract String getSuperclass();

  public abstract String[] getInterfaces();

  /** The file holding the class; give it back with JotPackages.release. */
  public abstract JotFile getFile();
}
