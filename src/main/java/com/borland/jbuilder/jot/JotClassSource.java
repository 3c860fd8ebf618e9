/*
 * Wraps a JavaParser TypeDeclaration so a class's name, modifiers, base class, interfaces and
 * members can be read and edited. The constructor wraps each member once into a JotList over the
 * type's live member list. Later adds and removes go through that JotList, so the wrappers and the
 * syntax tree change together. Modifiers pass through JotElement's mapping to
 * java.lang.reflect.Modifier flags. The getters return "" or an empty array unless the node is a
 * ClassOrInterfaceDeclaration, while the setters and adders cast to it directly.
 */
package com.borland.jbuilder.jot;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import java.util.List;

/**
 * A class in a source file: modifiers, base class, interfaces, fields, constructors and methods.
 */
public class JotClassSource extends JotClass {
  JotSourceFile file;
  JotList members;

  JotClassSource(JotSourceFile file, TypeDeclaration<?> type) {
    super(type);
    this.file = file;
    // The JotList gets the type's own member NodeList; its items are filled below in the same
    // order.
    members = new JotList(type, type.getMembers());
    for (BodyDeclaration<?> m : type.getMembers()) {
      // CallableDeclaration covers both methods and constructors, so both become JotMethodSource;
      // callables() separates them later.
      if (m instanceof CallableDeclaration)
        members.items.add(new JotMethodSource((CallableDeclaration) m));
      else if (m instanceof FieldDeclaration)
        members.items.add(new JotVariableDeclaration(m));
      else
        members.items.add(new JotElement(m));
    }
  }

  TypeDeclaration<?> type() {
    return (TypeDeclaration<?>) node;
  }

  ClassOrInterfaceDeclaration decl() {
    return (ClassOrInterfaceDeclaration) node;
  }

  public String getName() {
    String pkg = file.getPackage();
    return pkg.length() == 0 ? type().getNameAsString() : pkg + "." + type().getNameAsString();
  }

  public int getModifiers() {
    // Only the eleven keywords in JotElement's table contribute bits; any other modifier keyword
    // is ignored.
    return toFlags(type().getModifiers());
  }

  public void setModifiers(int modifiers) {
    // Replaces the whole modifier list; for example, PUBLIC | FINAL becomes "public final", in the
    // fixed order of the table.
    type().setModifiers(toModifiers(modifiers));
  }

  public boolean isInterface() {
    return node instanceof ClassOrInterfaceDeclaration && decl().isInterface();
  }

  public String getSuperclass() {
    // An enum or annotation, an interface, or a class without extends all give "".
    if (!(node instanceof ClassOrInterfaceDeclaration) || isInterface() || decl().getExtendedTypes().isEmpty())
      return "";
    // A class has at most one extends entry, so reading the first one is enough.
    return decl().getExtendedTypes(0).asString();
  }

  /** A null or empty name leaves the class without an extends clause. */
  public void setSuperclass(String name) {
    NodeList<ClassOrInterfaceType> types = new NodeList<ClassOrInterfaceType>();
    if (name != null && name.length() > 0)
      types.add(StaticJavaParser.parseClassOrInterfaceType(name));
    // setExtendedTypes replaces the list, so any previous base class is dropped even when the new
    // name is empty.
    decl().setExtendedTypes(types);
  }

  NodeList<ClassOrInterfaceType> interfaceList() {
    // An interface names its superinterfaces under extends and a class names them under
    // implements, so both add and remove edit the right clause.
    return isInterface() ? decl().getExtendedTypes() : decl().getImplementedTypes();
  }

  /** Implemented interfaces (for an interface: the ones it extends), as written. */
  public String[] getInterfaces() {
    if (!(node instanceof ClassOrInterfaceDeclaration))
      return new String[0];
    NodeList<ClassOrInterfaceType> list = interfaceList();
    String[] names = new String[list.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = list.get(i).asString();
    return names;
  }

  /** Adds to implements (extends for an interface), beside the interface named anchor. */
  public void addInterface(String anchor, boolean before, String name) {
    NodeList<ClassOrInterfaceType> list = interfaceList();
    // Example: with list [A, B] and anchor "B", before gives index 1 and after gives 2 (appended).
    // With a null anchor the new interface goes first or last.
    int i = anchor == null ? (before ? 0 : list.size()) : indexOf(list, anchor) + (before ? 0 : 1);
    list.add(i, StaticJavaParser.parseClassOrInterfaceType(name));
  }

  /** Takes out the interface, whether written with its full or its short name. */
  public void removeInterface(String name) {
    NodeList<ClassOrInterfaceType> list = interfaceList();
    int i = indexOf(list, name);
    if (i >= 0)
      list.remove(i);
  }

  /** The position of the interface; full and short names match each other. */
  static int indexOf(NodeList<ClassOrInterfaceType> list, String name) {
    for (int i = 0; i < list.size(); i++) {
      String written = list.get(i).asString();
      // Comparing short names lets "java.io.Serializable" match a written "Serializable", and the
      // other way round.
      if (written.equals(name) || JotNames.getShortClassName(written).equals(JotNames.getShortClassName(name)))
        return i;
    }
    return -1;
  }

  /** A field of the type: nameAndInit is "name" or "name = value". */
  public JotVariableDeclaration addField(JotElement anchor, boolean before, String type, String nameAndInit) {
    // Example: type "int" and nameAndInit "count = 0" are parsed as "int count = 0;", which yields
    // a FieldDeclaration.
    FieldDeclaration f = (FieldDeclaration) StaticJavaParser.parseBodyDeclaration(type + " " + JotCodeBlock.withSemicolon(nameAndInit));
    return (JotVariableDeclaration) members.insert(anchor, before, new JotVariableDeclaration(f));
  }

  public JotMethodSource addConstructor(JotElement anchor, boolean before) {
    // Named after the class itself, with no parameters and an empty body.
    ConstructorDeclaration c = new ConstructorDeclaration(type().getNameAsString());
    return (JotMethodSource) members.insert(anchor, before, new JotMethodSource(c));
  }

  public JotMethodSource addMethod(JotElement anchor, boolean before, String returnType, String name) {
    MethodDeclaration m = new MethodDeclaration(new NodeList(), StaticJavaParser.parseType(returnType), name);
    // An interface method gets no body (an abstract declaration); a class method gets an empty
    // block to fill in.
    m.setBody(isInterface() ? null : new BlockStmt());
    return (JotMethodSource) members.insert(anchor, before, new JotMethodSource(m));
  }

  /** A comment among the members, e.g. before a method. */
  public void addComment(JotElement anchor, boolean before, int type, String text) {
    members.insertComment(anchor, before, type, text);
  }

  /** Takes out a field, constructor or method of this class. */
  public void removeMember(JotElement member) {
    members.remove(member);
  }

  public JotMethodSource[] getMethods() {
    return callables(false);
  }

  public JotMethodSource[] getConstructors() {
    return callables(true);
  }

  JotMethodSource[] callables(boolean constructors) {
    List list = members.elements(JotMethodSource.class);
    // Walks from the end so that removing an entry does not shift the ones still to be checked.
    for (int i = list.size() - 1; i >= 0; i--) {
      if (((JotMethodSource) list.get(i)).isConstructor() != constructors)
        list.remove(i);
    }
    return (JotMethodSource[]) list.toArray(new JotMethodSource[list.size()]);
  }

  public JotVariableDeclaration[] getFields() {
    List list = members.elements(JotVariableDeclaration.class);
    return (JotVariableDeclaration[]) list.toArray(new JotVariableDeclaration[list.size()]);
  }

  public JotSourceFile getFile() {
    return file;
  }
}
