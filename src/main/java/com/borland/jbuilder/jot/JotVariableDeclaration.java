/*
 * Reads and edits the first variable of a field or a local declaration statement. Each accessor
 * branches on whether the node is a FieldDeclaration or an ExpressionStmt holding a
 * VariableDeclarationExpr.
 */
package com.borland.jbuilder.jot;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.ExpressionStmt;

/**
 * A field of a class or a local variable of a code block.
 */
public class JotVariableDeclaration extends JotStatement {

  JotVariableDeclaration(Node node) {
    super(node);
  }

  VariableDeclarator variable() {
    // Only the first declarator counts: in "int a, b;" getName gives "a" and setInitializer
    // changes only a.
    if (node instanceof FieldDeclaration)
      return ((FieldDeclaration) node).getVariable(0);
    return ((VariableDeclarationExpr) ((ExpressionStmt) node).getExpression()).getVariable(0);
  }

  public String getName() {
    return variable().getNameAsString();
  }

  public String getType() {
    return variable().getType().asString();
  }

  /**
   * Null removes the initializer. Any other text is parsed as a Java expression, so text that does
   * not parse throws from StaticJavaParser.
   */
  public void setInitializer(String expression) {
    if (expression == null)
      variable().removeInitializer();
    else
      variable().setInitializer(StaticJavaParser.parseExpression(expression));
  }

  /**
   * Modifiers belong to the whole declaration, so they hold for every variable it declares.
   */
  public int getModifiers() {
    if (node instanceof FieldDeclaration)
      return toFlags(((FieldDeclaration) node).getModifiers());
    return toFlags(((VariableDeclarationExpr) ((ExpressionStmt) node).getExpression()).getModifiers());
  }

  public void setModifiers(int modifiers) {
    if (node instanceof FieldDeclaration)
      ((FieldDeclaration) node).setModifiers(toModifiers(modifiers));
    else
      ((VariableDeclarationExpr) ((ExpressionStmt) node).getExpression()).setModifiers(toModifiers(modifiers));
  }
}
