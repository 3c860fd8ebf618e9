/*
 * Wraps JavaParser statements as Jot elements. wrap picks the subclass by statement kind, and
 * getCodeBlock reaches the block nested in an if, try, loop or plain block.
 */
package com.borland.jbuilder.jot;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.nodeTypes.NodeWithBody;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.IfStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.stmt.TryStmt;

/**
 * A statement of a code block; a statement with a block (if, try, loops, a block itself) gives
 * that block through getCodeBlock.
 */
public class JotStatement extends JotElement {

  JotStatement(Node node) {
    super(node);
  }

  static JotStatement wrap(Statement s) {
    // A wrapper already stored under WRAPPER is reused rather than making a second one.
    if (s.containsData(WRAPPER))
      return (JotStatement) s.getData(WRAPPER);
    if (s instanceof IfStmt)
      return new JotIf(s);
    if (s instanceof TryStmt)
      return new JotTry(s);
    // Only a local variable declaration becomes a JotVariableDeclaration; an expression statement
    // such as "x = 1;" stays a plain JotStatement.
    if (s instanceof ExpressionStmt && ((ExpressionStmt) s).getExpression() instanceof VariableDeclarationExpr)
      return new JotVariableDeclaration(s);
    return new JotStatement(s);
  }

  /** The block this statement holds, or null. */
  public JotCodeBlock getCodeBlock() {
    Node body = node;
    if (node instanceof IfStmt)
      body = ((IfStmt) node).getThenStmt();
    else if (node instanceof TryStmt)
      body = ((TryStmt) node).getTryBlock();
    else if (node instanceof NodeWithBody)
      body = ((NodeWithBody<?>) node).getBody();
    // A then part or loop body written without braces, e.g. "if (a) b();", gives null. A plain
    // block keeps body as itself and gives its own code block.
    return body instanceof BlockStmt ? JotCodeBlock.of((BlockStmt) body) : null;
  }

  public String toString() {
    return node.toString();
  }
}
