package com.borland.jbuilder.jot;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.comments.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered children of a file, class or code block: elements and loose comments. Each change
 * writes the order back into the JavaParser list and hangs the comments on the element they precede
 * (those after the last element stay at the end of the owner).
 */
class JotList {
  final Node owner;
  final NodeList nodes;
  final List items = new ArrayList();
  private final List trailing = new ArrayList();

  JotList(Node owner, NodeList nodes) {
    this.owner = owner;
    this.nodes = nodes;
  }

  /** Index for an insert: a null anchor appends (or, before, goes first); else beside the anchor. */
  int indexFor(JotElement anchor, boolean before) {
    if (anchor == null)
      return before ? 0 : items.size();
    int i = items.indexOf(anchor);
    if (i < 0)
      throw new IllegalArgumentException("anchor is not in this list");
    return before ? i : i + 1;
  }

  Object insert(JotElement anchor, boolean before, JotElement item) {
    items.add(indexFor(anchor, before), item);
    sync();
    return item;
  }

  void insertComment(JotElement anchor, boolean before, int type, String text) {
    items.addAll(indexFor(anchor, before), JotElement.comments(type, text));
    sync();
  }

  void remove(JotElement item) {
    items.remove(item);
    sync();
  }

  List elements(Class kind) {
    List list = new ArrayList();
    for (Object o : items) {
      if (kind.isInstance(o))
        list.add(o);
    }
    return list;
  }

  void sync() {
    for (Object c : trailing)
      owner.removeOrphanComment((Comment) c);
    trailing.clear();
    List<Comment> pending = new ArrayList<Comment>();
    NodeList out = new NodeList();
    for (Object o : items) {
      if (o instanceof Comment) {
        pending.add((Comment) o);
        continue;
      }
      JotElement e = (JotElement) o;
      if (e.ownComment != null)
        pending.add(e.ownComment);
      Comment last = pending.isEmpty() ? null : pending.remove(pending.size() - 1);
      if (last != null)
        last.setData(JotElement.BEFORE, new ArrayList<Comment>(pending));
      e.node.setComment(last);
      pending.clear();
      out.add(e.node);
    }
    nodes.clear();
    nodes.addAll(out);
    for (Comment c : pending) {
      owner.addOrphanComment(c);
      trailing.add(c);
    }
  }
}
