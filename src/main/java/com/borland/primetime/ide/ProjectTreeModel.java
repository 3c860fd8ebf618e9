package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.node.NodeContainer;
import com.borland.primetime.node.NodeListener;
import com.borland.primetime.node.Project;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * The tree of a project's nodes, read live from Node.getChildren(). A change reported by the
 * project refreshes that node's subtree, keeping what was expanded.
 */
class ProjectTreeModel implements javax.swing.tree.TreeModel, NodeListener
{
  final ProjectView view;
  Project project;
  Vector listeners = new Vector();

  ProjectTreeModel(ProjectView view)
  {
    this.view = view;
  }

  void setProject(Project newProject)
  {
    if (project != null)
      project.removeNodeListener(this);
    project = newProject;
    if (project != null)
      project.addNodeListener(this);
    fireStructureChanged(project != null ? new TreePath(project) : null);
  }

  /** The path from the project to node, or null when node is not in the project's tree. */
  TreePath pathOf(Node node)
  {
    ArrayList ls = new ArrayList();
    for (Node n = node; n != null; n = n.getParent()) {
      ls.add(0, n);
      if (n == project)
        return new TreePath(ls.toArray());
    }
    return null;
  }

  public void nodeChanged(Node node)
  {
    TreePath path = pathOf(node);
    if (path == null)
      return;
    Enumeration expanded = view.tree.getExpandedDescendants(path);
    fireStructureChanged(path);
    view.tree.expandPath(path);
    while (expanded != null && expanded.hasMoreElements()) {
      TreePath p = pathOf((Node)((TreePath)expanded.nextElement()).getLastPathComponent());
      if (p != null)
        view.tree.expandPath(p);
    }
    view.refresh();
  }

  void fireStructureChanged(TreePath path)
  {
    TreeModelEvent e = (path != null) ? new TreeModelEvent(this, path) : new TreeModelEvent(this, (Object[])null);
    Object[] ls = listeners.toArray();
    for (int i = ls.length - 1; i >= 0; i--)
      ((TreeModelListener)ls[i]).treeStructureChanged(e);
  }

  public Object getRoot()
  {
    return project;
  }

  public Object getChild(Object parent, int index)
  {
    return ((Node)parent).getChildren()[index];
  }

  public int getChildCount(Object parent)
  {
    return ((Node)parent).getChildren().length;
  }

  public boolean isLeaf(Object node)
  {
    return !(node instanceof NodeContainer) && ((Node)node).getChildren().length == 0;
  }

  /** The tree is not editable in place (renaming has its own command), so no path value changes. */
  public void valueForPathChanged(TreePath path, Object newValue)
  {
  }

  public int getIndexOfChild(Object parent, Object child)
  {
    Node[] children = ((Node)parent).getChildren();
    for (int i = 0; i < children.length; i++) {
      if (children[i] == child)
        return i;
    }
    return -1;
  }

  public void addTreeModelListener(TreeModelListener l)
  {
    listeners.add(l);
  }

  public void removeTreeModelListener(TreeModelListener l)
  {
    listeners.remove(l);
  }
}
