package com.borland.jbuilder.jot;

import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;
import com.github.javaparser.ParseProblemException;
import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.printer.DefaultPrettyPrinter;
import com.github.javaparser.printer.configuration.DefaultConfigurationOption;
import com.github.javaparser.printer.configuration.DefaultPrinterConfiguration;
import com.github.javaparser.printer.configuration.Indentation;
import com.github.javaparser.printer.configuration.PrinterConfiguration;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The source model of a project: the Java source files on its source path (read, changed through
 * the Jot* classes and written back) and the classes on its class path. A subclass names the
 * paths (JBPackages for a JBProject).
 *
 * The int of getUrl and getClass says where to look: SOURCE (the source path), CLASS (the class
 * path) or ANY (source path first).
 */
public class JotPackages {
  public static final int ANY = 0;
  public static final int CLASS = 1;
  public static final int SOURCE = 2;

  private final HashMap files = new HashMap();
  private ClassLoader loader;

  protected Url[] getSourcePath() {
    return new Url[0];
  }

  protected Url[] getClassPath() {
    return new Url[0];
  }

  /** The text of a file: its buffer while edited, else the disk; "" for a file not there yet. */
  static String readText(Url url) throws IOException {
    Buffer buffer = Buffer.getBuffer(url);
    byte[] content = buffer.isModified() ? buffer.getContent() : VFS.exists(url) ? VFS.read(url) : new byte[0];
    return new String(content, StandardCharsets.UTF_8);
  }

  /**
   * The model of a source file, shared while held: an empty model for a new (or empty) file, null
   * if the file can't be read or parsed. Give it back with release.
   */
  public JotSourceFile getSourceFile(Url url) {
    JotSourceFile file = (JotSourceFile) files.get(url);
    if (file == null) {
      try {
        String text = readText(url);
        file = new JotSourceFile(url, parse(text), text);
      }
      catch (IOException | ParseProblemException ex) {
        return null;
      }
      files.put(url, file);
    }
    file.refs++;
    return file;
  }

  static CompilationUnit parse(String text) {
    return text.trim().length() == 0 ? new CompilationUnit() : StaticJavaParser.parse(text);
  }

  /** The model of a Java source file (as getSourceFile), or null for any other file. */
  public JotFile getFile(Url url) {
    return url.getName().endsWith(".java") ? getSourceFile(url) : null;
  }

  public void release(JotFile file) {
    if (file instanceof JotSourceFile && --((JotSourceFile) file).refs <= 0)
      files.remove(file.getUrl());
  }

  /** Prints the model and writes it back into the file (and its buffer). */
  public void commit(JotSourceFile file) throws IOException {
    String text = print(file);
    Buffer buffer = Buffer.getBuffer(file.getUrl());
    buffer.setContent(text.getBytes(StandardCharsets.UTF_8));
    buffer.save();
    file.text = text;
  }

  static String print(JotSourceFile file) {
    PrinterConfiguration config = new DefaultPrinterConfiguration();
    config.addOption(new DefaultConfigurationOption(DefaultPrinterConfiguration.ConfigOption.INDENTATION,
        new Indentation(Indentation.IndentType.SPACES, 2)));
    return new DefaultPrettyPrinter(JotPrinterVisitor::new, config).print(file.unit);
  }

  /** Reads the file again if its text changed since it was read or written. */
  public void checkReread(JotSourceFile file) {
    try {
      String text = readText(file.getUrl());
      if (!text.equals(file.text))
        file.setUnit(parse(text), text);
    }
    catch (IOException | ParseProblemException ex) {
    }
  }

  /** Loads (without initializing) a class of the project's class path or the JDK. */
  public Class loadClass(String className) throws ClassNotFoundException {
    if (loader == null) {
      Url[] path = getClassPath();
      URL[] urls = new URL[path.length];
      try {
        for (int i = 0; i < path.length; i++)
          urls[i] = path[i].getFileObject().toURI().toURL();
      }
      catch (MalformedURLException ex) {
        throw new ClassNotFoundException(className, ex);
      }
      loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
    }
    return Class.forName(className, false, loader);
  }

  /** Drops the class loader, so the next loadClass sees the classes as they are now. */
  protected void resetClassLoader() {
    loader = null;
  }

  /**
   * The source (SOURCE), class file (CLASS) or either (ANY) of a class, or null. A class not in the
   * project's folders is looked for in the jars of the class path and the JDK.
   */
  public Url getUrl(String className, int where) {
    String path = className.replace('.', File.separatorChar);
    if (where != CLASS) {
      Url u = find(getSourcePath(), path + ".java");
      if (u != null)
        return u;
    }
    Url u = where != SOURCE ? find(getClassPath(), path + ".class") : null;
    if (u != null || where == SOURCE)
      return u;
    try {
      URL url = loadClass(className).getResource("/" + className.replace('.', '/') + ".class");
      return url == null ? null : new Url(url);
    }
    catch (ClassNotFoundException | LinkageError ex) {
      return null;
    }
  }

  static Url find(Url[] roots, String path) {
    for (int i = 0; i < roots.length; i++) {
      File f = new File(roots[i].getFileObject(), path);
      if (f.isFile())
        return new Url(f);
    }
    return null;
  }

  /** A class by full name: in the project's sources first, then on the class path. */
  public JotClass getClass(String className) {
    return getClass(null, className, ANY);
  }

  /**
   * A class as named in a source file: a simple name is looked up through the file's imports,
   * its package and java.lang. Give the class's file back with release.
   */
  public JotClass getClass(JotSourceFile file, String name, int where) {
    String[] candidates = {name};
    if (file != null && name.indexOf('.') < 0) {
      String[] imports = file.getImports();
      candidates = new String[imports.length + 2];
      int n = 0;
      for (int i = 0; i < imports.length; i++) {
        if (imports[i].endsWith("." + name))
          candidates[n++] = imports[i];
      }
      candidates[n++] = file.getPackage().length() > 0 ? file.getPackage() + "." + name : name;
      for (int i = 0; i < imports.length; i++) {
        if (imports[i].endsWith(".*"))
          candidates[n++] = imports[i].substring(0, imports[i].length() - 1) + name;
      }
      candidates[n] = "java.lang." + name;
    }
    for (int i = 0; i < candidates.length; i++) {
      JotClass c = findClass(candidates[i], where);
      if (c != null)
        return c;
    }
    return null;
  }

  JotClass findClass(String className, int where) {
    if (className == null)
      return null;
    if (where != CLASS) {
      Url url = getUrl(className, SOURCE);
      JotSourceFile source = url == null ? null : getSourceFile(url);
      if (source != null) {
        JotClassSource c = source.getClassSource(JotNames.getShortClassName(className));
        if (c != null)
          return c;
        release(source);
      }
    }
    if (where != SOURCE) {
      try {
        return new JotCompiledClass(loadClass(className), getUrl(className, CLASS));
      }
      catch (ClassNotFoundException | LinkageError ex) {
      }
    }
    return null;
  }
}
