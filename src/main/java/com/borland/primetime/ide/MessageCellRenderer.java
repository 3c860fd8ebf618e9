/*
 * A tree renderer that lets the default renderer draw text and colours, then replaces the folder
 * or leaf icon with the message's own.
 */
package com.borland.primetime.ide;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a message with its own icon, or with no icon.
 */
class MessageCellRenderer extends DefaultTreeCellRenderer
{
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                boolean leaf, int row, boolean hasFocus)
  {
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    // Nodes that are not messages, such as the hidden root, and messages without an icon get null,
    // so no default tree icon is drawn.
    setIcon(value instanceof MessageNode ? ((MessageNode)value).message.getIcon() : null);
    return this;
  }
}
