package com.borland.jbuilder.jot;

import javax.lang.model.SourceVersion;

/**
 * Checks and splits of Java names.
 */
public class JotNames {

  /** A single identifier that is no keyword, e.g. "Frame1". */
  public static boolean isValidIdentifier(String name) {
    return name != null && SourceVersion.isIdentifier(name) && !SourceVersion.isKeyword(name);
  }

  /** A dotted name of identifiers, e.g. "java.awt.Frame" or "Frame1". */
  public static boolean isValidClassName(String name) {
    return name != null && SourceVersion.isName(name);
  }

  /** "java.awt.Frame" gives "Frame". */
  public static String getShortClassName(String name) {
    return name.substring(name.lastIndexOf('.') + 1);
  }

  /** "java.awt.Frame" gives "java.awt"; a name without a dot gives "". */
  public static String getPackageFromFullClassName(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(0, dot);
  }
}
