/*
 * Wraps a JavaParser BlockStmt so statements can be parsed from text and inserted before or after
 * anchor statements. of() caches one wrapper on each block node under BLOCK, so callers share a
 * single JotList per block. The constructor wraps each existing statement with JotStatement.wrap.
 * Every add goes through that JotList, which was given the block's own statement list.
 */
package com.borland.jbuilder.jot;

import com.github.javaparser.ParseProblemException;
import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.DataKey;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.CatchClause;
import com.github.javaparser.ast.stmt.IfStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.stmt.TryStmt;

import java.util.List;

/**
 * The statements of a block, in order. Statement text may come with or without its ';'.
 */
public class JotCodeBlock {
  /**
   * Key under which the wrapper is stored on the block node; DataKey is subclassed anonymously as
   * JavaParser requires.
   */
  static final DataKey<JotCodeBlock> BLOCK = new DataKey<JotCodeBlock>() {};

  final BlockStmt block;
  final JotList list;

  private JotCodeBlock(BlockStmt block) {
    this.block = block;
    list = new JotList(block, block.getStatements());
    for (Statement s : block.getStatements())
      list.items.add(JotStatement.wrap(s));
  }

  static JotCodeBlock of(BlockStmt block) {
    // Creates the wrapper only once; a second wrapper would build a second JotList over the same
    // statements.
    if (!block.containsData(BLOCK))
      block.setData(BLOCK, new JotCodeBlock(block));
    return block.getData(BLOCK);
  }

  static String withSemicolon(String text) {
    text = text.trim();
    // Example: " x++ " gives "x++;", while "x++;" is returned trimmed and unchanged.
    return text.endsWith(";") ? text : text + ";";
  }

  /** Parses one statement; a missing ';' is supplied, a block statement is taken as it is. */
  static Statement parse(String text) {
    String t = withSemicolon(text);
    // this(...) and super(...) calls go to JavaParser's explicit constructor invocation parser
    // instead of parseStatement.
    if (t.startsWith("this(") || t.startsWith("super("))
      return StaticJavaParser.parseExplicitConstructorInvocationStmt(t);
    try {
      return StaticJavaParser.parseStatement(t);
    }
    catch (ParseProblemException ex) {
      // If the trimmed text already ended in ';', the added semicolon cannot be the cause, so the
      // original error is thrown.
      if (t.equals(text.trim()))
        throw ex;
      // Otherwise the added ';' may be the problem, as with "{ x++; }" becoming "{ x++; };", so
      // the trimmed text is parsed as written.
      return StaticJavaParser.parseStatement(text.trim());
    }
  }

  JotStatement add(JotStatement anchor, boolean before, Statement s) {
    return (JotStatement) list.insert(anchor, before, JotStatement.wrap(s));
  }

  public JotStatement addStatement(JotStatement anchor, boolean before, String text) {
    return add(anchor, before, parse(text));
  }

  /** A call statement: method "frame.setVisible" and arguments "true" give frame.setVisible(true); */
  public JotStatement addMethodCall(JotStatement anchor, boolean before, String method, String arguments) {
    return addStatement(anchor, before, method + "(" + arguments + ")");
  }

  /** A local variable: nameAndInit is "name" or "name = value". */
  public JotVariableDeclaration addVariableDeclaration(JotStatement anchor, boolean before, String type, String nameAndInit) {
    // The cast expects JotStatement.wrap to return a JotVariableDeclaration for a parsed local
    // declaration such as "int i = 0;".
    return (JotVariableDeclaration) addStatement(anchor, before, type + " " + nameAndInit);
  }

  public JotIf addIfStatement(JotStatement anchor, boolean before, String condition) {
    return addIfStatement(anchor, before, condition, false);
  }

  public JotIf addIfStatement(JotStatement anchor, boolean before, String condition, boolean hasElse) {
    // The condition is parsed as an expression, so no ';' is added; both branches start as empty
    // blocks.
    IfStmt s = new IfStmt(StaticJavaParser.parseExpression(condition), new BlockStmt(), hasElse ? new BlockStmt() : null);
    return (JotIf) add(anchor, before, s);
  }

  /** A try with one catch a parameter (e.g. "Exception e") and, if asked, a finally block. */
  public JotTry addTryStatement(JotStatement anchor, boolean before, String[] catchParameters, boolean hasFinally) {
    NodeList<CatchClause> catches = new NodeList<CatchClause>();
    // A null or empty array gives a try with no catch clauses.
    for (int i = 0; catchParameters != null && i < catchParameters.length; i++)
      catches.add(new CatchClause(StaticJavaParser.parseParameter(catchParameters[i]), new BlockStmt()));
    // The finally block is an empty block when hasFinally is true and absent otherwise.
    TryStmt s = new TryStmt(new BlockStmt(), catches, hasFinally ? new BlockStmt() : null);
    return (JotTry) add(anchor, before, s);
  }

  public void addComment(JotStatement anchor, boolean before, int type, String text) {
    list.insertComment(anchor, before, type, text);
  }

  public JotStatement[] getStatements() {
    List all = list.elements(JotStatement.class);
    return (JotStatement[]) all.toArray(new JotStatement[all.size()]);
  }
}
