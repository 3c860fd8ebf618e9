package com.borland.jbuilder.jot;

import com.github.javaparser.ast.DataKey;
import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.comments.BlockComment;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.comments.JavadocComment;
import com.github.javaparser.ast.comments.LineComment;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of the source model: the JavaParser node it stands for. Elements returned by the
 * add* calls serve as anchors for later adds.
 */
public class JotElement {
  static final DataKey<JotElement> WRAPPER = new DataKey<JotElement>() {};
  static final DataKey<List<Comment>> BEFORE = new DataKey<List<Comment>>() {};

  /** Comment kinds of the addComment calls. */
  public static final int BLOCK_COMMENT = 0;
  public static final int LINE_COMMENT = 1;
  public static final int JAVADOC_COMMENT = 2;

  Node node;
  /** The comment the node carried when it was read; it stays next to the node. */
  Comment ownComment;

  JotElement(Node node) {
    this.node = node;
    if (node != null) {
      node.setData(WRAPPER, this);
      ownComment = node.getComment().orElse(null);
    }
  }

  static final int[] FLAGS = {java.lang.reflect.Modifier.PUBLIC, java.lang.reflect.Modifier.PROTECTED,
    java.lang.reflect.Modifier.PRIVATE, java.lang.reflect.Modifier.ABSTRACT, java.lang.reflect.Modifier.STATIC,
    java.lang.reflect.Modifier.FINAL, java.lang.reflect.Modifier.TRANSIENT, java.lang.reflect.Modifier.VOLATILE,
    java.lang.reflect.Modifier.SYNCHRONIZED, java.lang.reflect.Modifier.NATIVE, java.lang.reflect.Modifier.STRICT};
  static final Modifier.Keyword[] KEYWORDS = {Modifier.Keyword.PUBLIC, Modifier.Keyword.PROTECTED,
    Modifier.Keyword.PRIVATE, Modifier.Keyword.ABSTRACT, Modifier.Keyword.STATIC, Modifier.Keyword.FINAL,
    Modifier.Keyword.TRANSIENT, Modifier.Keyword.VOLATILE, Modifier.Keyword.SYNCHRONIZED,
    Modifier.Keyword.NATIVE, Modifier.Keyword.STRICTFP};

  static int toFlags(NodeList<Modifier> modifiers) {
    int flags = 0;
    for (Modifier m : modifiers) {
      for (int i = 0; i < KEYWORDS.length; i++) {
        if (m.getKeyword() == KEYWORDS[i])
          flags |= FLAGS[i];
      }
    }
    return flags;
  }

  static NodeList<Modifier> toModifiers(int flags) {
    NodeList<Modifier> list = new NodeList<Modifier>();
    for (int i = 0; i < FLAGS.length; i++) {
      if ((flags & FLAGS[i]) != 0)
        list.add(new Modifier(KEYWORDS[i]));
    }
    return list;
  }

  /** The comments for text of the given kind; a line comment gives one comment a line. */
  static List<Comment> comments(int type, String text) {
    List<Comment> list = new ArrayList<Comment>();
    if (type == JAVADOC_COMMENT)
      list.add(new JavadocComment(text));
    else if (type == BLOCK_COMMENT)
      list.add(new BlockComment(text));
    else {
      for (String line : text.split("\\R", -1))
        list.add(new LineComment(line));
    }
    return list;
  }
}
