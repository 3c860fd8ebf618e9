package com.borland.primetime.node;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * An element of a project: the project itself, its files and folders. A node belongs to one
 * project; it is in the project's tree when it has a parent.
 */
public abstract class Node
{
  public static final Node[] EMPTY_ARRAY = new Node[0];

  protected Project project;
  private Node parent;
  private final ArrayList children = new ArrayList();

  protected Node(Project project)
  {
    this.project = project;
  }

  public Project getProject()
  {
    return project;
  }

  public Node getParent()
  {
    return parent;
  }

  public Node[] getChildren()
  {
    return (Node[]) children.toArray(EMPTY_ARRAY);
  }

  /** Moves this node under newParent; null takes it out of the project tree. */
  public void setParent(Node newParent)
  {
    if (newParent == parent)
    {
      return;
    }
    Node old = parent;
    if (old != null)
    {
      old.children.remove(this);
    }
    parent = newParent;
    if (newParent != null)
    {
      newParent.children.add(this);
    }
    if (old != null)
    {
      getProject().nodeChanged(old);
    }
    if (newParent != null)
    {
      getProject().nodeChanged(newParent);
    }
  }

  public abstract String getDisplayName();

  public String getLongDisplayName()
  {
    return getDisplayName();
  }

  public Icon getDisplayIcon()
  {
    return UIManager.getIcon("Tree.closedIcon");
  }

  public boolean isModified()
  {
    return false;
  }

  /** Rereads what changed on disk under this node. */
  public void check()
  {
    Node[] nodes = getChildren();
    for (int i = 0; i < nodes.length; i++)
    {
      nodes[i].check();
    }
  }

  public String toString()
  {
    return getDisplayName();
  }
}
