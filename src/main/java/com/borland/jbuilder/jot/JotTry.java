package com.borland.jbuilder.jot;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.stmt.CatchClause;
import com.github.javaparser.ast.stmt.TryStmt;

/**
 * A try statement: getCodeBlock is the try block, getCatches the catch blocks in order.
 */
public class JotTry extends JotStatement {

  JotTry(Node node) {
    super(node);
  }

  public JotStatement[] getCatches() {
    NodeList<CatchClause> catches = ((TryStmt) node).getCatchClauses();
    JotStatement[] result = new JotStatement[catches.size()];
    for (int i = 0; i < result.length; i++)
      result[i] = wrap(catches.get(i).getBody());
    return result;
  }
}
