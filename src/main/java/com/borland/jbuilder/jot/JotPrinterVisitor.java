/*
 * Extends the default JavaParser printer so a node can carry several leading comments;
 * JotPackages.print builds it through its constructor reference.
 */
package com.borland.jbuilder.jot;

import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.printer.DefaultPrettyPrinterVisitor;
import com.github.javaparser.printer.configuration.PrinterConfiguration;

import java.util.Optional;

/**
 * Prints the comments that precede a node's own comment (JotList hangs them there).
 */
class JotPrinterVisitor extends DefaultPrettyPrinterVisitor {

  JotPrinterVisitor(PrinterConfiguration configuration) {
    super(configuration);
  }

  protected void printComment(Optional<Comment> comment, Void arg) {
    // JavaParser gives a node one comment, so the earlier ones wait in the BEFORE list and print
    // first, in order.
    if (comment.isPresent() && comment.get().containsData(JotElement.BEFORE)) {
      for (Comment c : comment.get().getData(JotElement.BEFORE))
        c.accept(this, arg);
    }
    super.printComment(comment, arg);
  }
}
