package com.borland.jbuilder.wizard.common;

import java.io.File;

import javax.lang.model.SourceVersion;

/**
 * Splits and joins dotted class names, e.g. "a.b.App1" is package "a.b" and class "App1".
 */
public class ClassNameUtil {
  public static String buildName(String packageName, String className) {
    return packageName == null || packageName.length() == 0 ? className : packageName + "." + className;
  }

  public static String getPackageName(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(0, dot);
  }

  public static String getClassName(String name) {
    return name.substring(name.lastIndexOf('.') + 1);
  }

  public static boolean hasPackage(String name) {
    return name.indexOf('.') >= 0;
  }

  /** A (possibly dotted) name of Java identifiers that are not keywords. */
  public static boolean validClass(String name) {
    return SourceVersion.isName(name);
  }

  /** The path of the file for a class in the given directory, e.g. "/src/a", "App1", ".java". */
  public static String getFile(String path, String className, String extension) {
    return path + File.separator + className + extension;
  }
}
