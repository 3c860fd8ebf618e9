package com.borland.jbuilder.cmt.jb;

import com.borland.jbuilder.cmt.CmtSubcomponent;
import com.github.javaparser.ast.CompilationUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * A subcomponent of a designed Java class. The outer component ("this") holds the source of the
 * designed class and every subcomponent.
 */
public class JbSubcomponent implements CmtSubcomponent {
  String name;
  Object liveInstance;
  JbSubcomponent outer;
  CompilationUnit source;
  List subcomponents = new ArrayList();

  /** The outer component of the class whose source is given. */
  public JbSubcomponent(Object liveInstance, CompilationUnit source) {
    this.name = "this";
    this.liveInstance = liveInstance;
    this.source = source;
    this.outer = this;
    subcomponents.add(this);
  }

  public JbSubcomponent(JbSubcomponent outer, String name, Object liveInstance) {
    this.name = name;
    this.liveInstance = liveInstance;
    this.outer = outer;
    outer.subcomponents.add(this);
  }

  public String getName() {
    return name;
  }

  public Object getLiveInstance() {
    return liveInstance;
  }

  public CmtSubcomponent getOuterComponent() {
    return outer;
  }

  public CmtSubcomponent[] getSubcomponents() {
    return (CmtSubcomponent[])outer.subcomponents.toArray(new CmtSubcomponent[0]);
  }

  /** Adds an import (such as "java.util.*") to the designed source unless it is there. */
  public void addImport(String name) {
    outer.source.addImport(name);
  }

  public String toString() {
    return liveInstance == null ? "null" : liveInstance.getClass().getName();
  }
}
