/*
 * Answers the JotClass questions through reflection on a loaded java.lang.Class, with no syntax
 * node behind it. The JotFile is built once from the given Url and returned on every getFile call.
 */
package com.borland.jbuilder.jot;

import com.borland.primetime.vfs.Url;

/**
 * A class loaded from the project's class path.
 */
class JotCompiledClass extends JotClass {
  private final Class type;
  private final JotFile file;

  JotCompiledClass(Class type, Url url) {
    super(null);
    this.type = type;
    file = new JotFile(url);
  }

  public String getName() {
    return type.getName();
  }

  public int getModifiers() {
    return type.getModifiers();
  }

  public boolean isInterface() {
    return type.isInterface();
  }

  public String getSuperclass() {
    // Class.getSuperclass() is null for Object, interfaces and primitives; each of these gives "".
    return type.getSuperclass() == null ? "" : type.getSuperclass().getName();
  }

  public String[] getInterfaces() {
    // Only interfaces the class declares directly, in declaration order, given as full names.
    Class[] all = type.getInterfaces();
    String[] names = new String[all.length];
    for (int i = 0; i < all.length; i++)
      names[i] = all[i].getName();
    return names;
  }

  public JotFile getFile() {
    return file;
  }
}
