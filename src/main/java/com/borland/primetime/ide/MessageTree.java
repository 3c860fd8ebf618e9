package com.borland.primetime.ide;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The messages of one category, top-level messages under a hidden root. Double-click or Enter runs
 * the selected message's action; the popup trigger shows the pane's popup menu.
 */
class MessageTree extends JTree
{
  final MessageView view;
  final MessageCategory category;
  DefaultMutableTreeNode root = new DefaultMutableTreeNode();
  DefaultTreeModel model = new DefaultTreeModel(root);
  HashMap nodes = new HashMap();

  MessageTree(MessageView view, MessageCategory category)
  {
    this.view = view;
    this.category = category;
    setModel(model);
    setRootVisible(false);
    setShowsRootHandles(true);
    setCellRenderer(new MessageCellRenderer());
  }

  /** append false puts the message first instead of last. */
  void addMessage(Message msg, boolean append)
  {
    addNode(root, msg, append);
  }

  /** A parent that is not in the tree gets the message at the top level. */
  void addMessage(Message parent, Message msg, boolean append)
  {
    DefaultMutableTreeNode p = (DefaultMutableTreeNode)nodes.get(parent);
    addNode(p != null ? p : root, msg, append);
  }

  void addNode(DefaultMutableTreeNode parent, Message msg, boolean append)
  {
    MessageNode node = new MessageNode(msg);
    nodes.put(msg, node);
    model.insertNodeInto(node, parent, append ? parent.getChildCount() : 0);
    if (parent == root && root.getChildCount() == 1)
      expandPath(new TreePath(root));
    if (append && parent == root)
      scrollPathToVisible(new TreePath(node.getPath()));
  }

  void clearMessages()
  {
    root.removeAllChildren();
    nodes.clear();
    model.reload();
  }

  void removeChildren(Message msg)
  {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.get(msg);
    if (node != null) {
      forget(node);
      nodes.put(msg, node);
      node.removeAllChildren();
      model.nodeStructureChanged(node);
    }
  }

  void removeMessage(Message msg)
  {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.get(msg);
    if (node != null) {
      forget(node);
      model.removeNodeFromParent(node);
    }
  }

  /** Drops node and everything under it from the message map. */
  void forget(DefaultMutableTreeNode node)
  {
    for (Enumeration e = node.preorderEnumeration(); e.hasMoreElements(); )
      nodes.remove(((MessageNode)e.nextElement()).message);
  }

  void collapseMessage(Message msg)
  {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.get(msg);
    if (node != null)
      collapsePath(new TreePath(node.getPath()));
  }

  void expandMessage(Message msg)
  {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.get(msg);
    if (node != null)
      expandPath(new TreePath(node.getPath()));
  }

  /** Selects the message after the selected one, in tree order; the first one when none is selected. */
  void selectNextMessage()
  {
    DefaultMutableTreeNode sel = (DefaultMutableTreeNode)getLastSelectedPathComponent();
    DefaultMutableTreeNode next = (sel == null) ? root.getNextNode() : sel.getNextNode();
    if (next != null)
      select(next);
  }

  /** Selects the message before the selected one; the last one when none is selected. */
  void selectPriorMessage()
  {
    DefaultMutableTreeNode sel = (DefaultMutableTreeNode)getLastSelectedPathComponent();
    DefaultMutableTreeNode prior = (sel == null) ? root.getLastLeaf() : sel.getPreviousNode();
    if (prior != null && prior != root)
      select(prior);
  }

  void select(DefaultMutableTreeNode node)
  {
    TreePath path = new TreePath(node.getPath());
    setSelectionPath(path);
    scrollPathToVisible(path);
  }

  void runSelectedMessage()
  {
    Object n = getLastSelectedPathComponent();
    if (n instanceof MessageNode)
      ((MessageNode)n).message.messageAction(view.browser);
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.isPopupTrigger())
      view.popupMenu.show(this, e.getX(), e.getY());
    else if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)
             && getPathForLocation(e.getX(), e.getY()) != null)
      runSelectedMessage();
  }

  protected void processKeyEvent(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ENTER) {
      runSelectedMessage();
      e.consume();
      return;
    }
    super.processKeyEvent(e);
  }
}
