package com.borland.jbuilder.jot;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.stmt.IfStmt;

/**
 * An if statement: getCodeBlock (or getThen) is the then part, getElse the else part or null.
 */
public class JotIf extends JotStatement {

  JotIf(Node node) {
    super(node);
  }

  public JotStatement getThen() {
    return wrap(((IfStmt) node).getThenStmt());
  }

  public JotStatement getElse() {
    return ((IfStmt) node).getElseStmt().map(JotStatement::wrap).orElse(null);
  }
}
