// Stand-in replacing the class loading helper of the maker's separate compiler library.
package com.borland.compiler.frontend;

/**
 * Loads and instantiates classes by name for the IDE.
 */
public class csg3ReflImpl {
  public static Class forName(String name) throws ClassNotFoundException {
    return Class.forName(name);
  }

  public static Object instantiate(ClassLoader loader, String name) throws Exception {
    return Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
  }
}
