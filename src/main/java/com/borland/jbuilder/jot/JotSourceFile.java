package com.borland.jbuilder.jot;

import com.borland.primetime.vfs.Url;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;

import java.util.List;

/**
 * The model of a Java source file: package, imports and top-level classes. Got from and given back
 * to JotPackages (getSourceFile, commit, release).
 */
public class JotSourceFile extends JotFile {
  CompilationUnit unit;
  JotList classes;
  /** The text the model was read from or last written as. */
  String text;
  int refs;

  JotSourceFile(Url url, CompilationUnit unit, String text) {
    super(url);
    setUnit(unit, text);
  }

  void setUnit(CompilationUnit unit, String text) {
    this.unit = unit;
    this.text = text;
    classes = new JotList(unit, unit.getTypes());
    for (TypeDeclaration t : unit.getTypes())
      classes.items.add(new JotClassSource(this, t));
  }

  public String getPackage() {
    return unit.getPackageDeclaration().map(p -> p.getNameAsString()).orElse("");
  }

  /** An empty name takes the package statement out. */
  public void setPackage(String packageName) {
    if (packageName == null || packageName.length() == 0)
      unit.removePackageDeclaration();
    else
      unit.setPackageDeclaration(packageName);
  }

  /** Adds "a.b.C" or "a.b.*" unless it is there already or implied (java.lang, own package). */
  public void addImport(String name) {
    unit.addImport(name);
  }

  public void removeImport(String name) {
    for (ImportDeclaration d : unit.getImports()) {
      if (importName(d).equals(name)) {
        d.remove();
        return;
      }
    }
  }

  public String[] getImports() {
    String[] names = new String[unit.getImports().size()];
    for (int i = 0; i < names.length; i++)
      names[i] = importName(unit.getImports().get(i));
    return names;
  }

  static String importName(ImportDeclaration d) {
    return d.getNameAsString() + (d.isAsterisk() ? ".*" : "");
  }

  public JotClassSource addClass(JotElement anchor, boolean before, String name, boolean isInterface) {
    ClassOrInterfaceDeclaration decl = new ClassOrInterfaceDeclaration();
    decl.setInterface(isInterface);
    decl.setName(name);
    return (JotClassSource) classes.insert(anchor, before, new JotClassSource(this, decl));
  }

  public void removeClass(JotClassSource jotClass) {
    classes.remove(jotClass);
  }

  public JotClassSource[] getClasses() {
    List list = classes.elements(JotClassSource.class);
    return (JotClassSource[]) list.toArray(new JotClassSource[list.size()]);
  }

  /** The top-level class of that simple name, or null. */
  public JotClassSource getClassSource(String name) {
    JotClassSource[] all = getClasses();
    for (int i = 0; i < all.length; i++) {
      if (all[i].type().getNameAsString().equals(name))
        return all[i];
    }
    return null;
  }

  /** A comment among the file's classes (e.g. a header before the first class). */
  public void addComment(JotElement anchor, boolean before, int type, String text) {
    classes.insertComment(anchor, before, type, text);
  }
}
