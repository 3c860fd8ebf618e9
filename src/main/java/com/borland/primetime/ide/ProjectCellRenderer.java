package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a node of the project tree with its own icon (its text is its display name).
 */
class ProjectCellRenderer extends DefaultTreeCellRenderer
{
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                boolean leaf, int row, boolean hasFocus)
  {
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    if (value instanceof Node)
      setIcon(((Node)value).getDisplayIcon());
    return this;
  }
}
