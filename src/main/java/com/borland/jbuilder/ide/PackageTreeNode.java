/*
 * Builds the package browser's tree lazily: a package node lists its children only when Swing
 * first asks for a count, a child or an index, by merging the same relative folder under every
 * root. Subpackages come first, then classes, each sorted by name through a TreeMap. A name found
 * under several roots appears only once. Class nodes are leaves and never load.
 */
package com.borland.jbuilder.ide;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A package (file == null) or a class of a PackageBrowserTree. A package lists its subpackages (the
 * folders with classes in or below them) and classes, found under the roots (source folders, class
 * folders, archives, JDK modules), on first use; the first root that holds a class gives its file.
 */
class PackageTreeNode extends DefaultMutableTreeNode {
  final String fullName;
  final Path file;
  private final Path[] roots;
  private boolean loaded;

  PackageTreeNode(String name, String fullName, Path file, Path[] roots) {
    super(name);
    this.fullName = fullName;
    this.file = file;
    this.roots = roots;
  }

  boolean isPackage() {
    return file == null;
  }

  public boolean isLeaf() {
    return !isPackage();
  }

  public int getChildCount() {
    load();
    return super.getChildCount();
  }

  public TreeNode getChildAt(int index) {
    load();
    return super.getChildAt(index);
  }

  public int getIndex(TreeNode child) {
    load();
    return super.getIndex(child);
  }

  /** The child of the given simple name, or null. */
  PackageTreeNode getChild(String name) {
    for (int i = 0; i < getChildCount(); i++) {
      PackageTreeNode child = (PackageTreeNode) getChildAt(i);
      if (child.getUserObject().equals(name))
        return child;
    }
    return null;
  }

  private void load() {
    if (loaded || !isPackage())
      return;
    // This must be set before the add calls below, because add calls getChildCount, which calls
    // load again; without the flag the load would recurse endlessly.
    loaded = true;
    TreeMap packages = new TreeMap();
    TreeMap classes = new TreeMap();
    // The dotted name maps to a relative folder, so "java.util" becomes "java/util"; the root
    // package ("") uses each root itself.
    String path = fullName.replace('.', '/');
    for (int i = 0; i < roots.length; i++) {
      Path dir = path.length() == 0 ? roots[i] : roots[i].resolve(path);
      if (!Files.isDirectory(dir))
        continue;
      try (DirectoryStream entries = Files.newDirectoryStream(dir)) {
        for (Iterator it = entries.iterator(); it.hasNext(); ) {
          Path entry = (Path) it.next();
          String name = entry.getFileName().toString().replace("/", "");
          int dot = name.lastIndexOf('.');
          if (Files.isDirectory(entry)) {
            // A folder counts as a package only when a .class or .java file lies somewhere below
            // it, which means walking its whole subtree.
            if (isIdentifier(name) && holdsClasses(entry))
              packages.put(name, name);
          }
          else if ((name.endsWith(".java") || name.endsWith(".class")) && isIdentifier(name.substring(0, dot))
                   && !classes.containsKey(name.substring(0, dot))) {
            // The key drops the extension, so "Foo.class" gives "Foo"; an existing key keeps its
            // earlier file, so a root listed earlier wins.
            classes.put(name.substring(0, dot), entry);
          }
        }
      }
      catch (IOException ex) {
      }
    }
    // Children get dotted full names, so "util" under "java" becomes "java.util", while under the
    // root it stays "util".
    String prefix = fullName.length() == 0 ? "" : fullName + ".";
    for (Iterator it = packages.keySet().iterator(); it.hasNext(); ) {
      String name = (String) it.next();
      add(new PackageTreeNode(name, prefix + name, null, roots));
    }
    for (Iterator it = classes.keySet().iterator(); it.hasNext(); ) {
      String name = (String) it.next();
      add(new PackageTreeNode(name, prefix + name, (Path) classes.get(name), roots));
    }
  }

  private static boolean holdsClasses(Path dir) {
    try (Stream files = Files.walk(dir)) {
      return files.anyMatch(p -> p.toString().endsWith(".class") || p.toString().endsWith(".java"));
    }
    catch (IOException | UncheckedIOException ex) {
      // An unreadable subtree counts as holding no classes; while the walk stream is consumed, it
      // can report read errors as UncheckedIOException.
      return false;
    }
  }

  /** A Java identifier without '$' (so inner classes are left out). */
  private static boolean isIdentifier(String name) {
    // For example, "Outer$Inner" fails, and so does "package-info", because '-' is not an
    // identifier part.
    if (name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)) || name.indexOf('$') >= 0)
      return false;
    for (int i = 1; i < name.length(); i++) {
      if (!Character.isJavaIdentifierPart(name.charAt(i)))
        return false;
    }
    return true;
  }
}
