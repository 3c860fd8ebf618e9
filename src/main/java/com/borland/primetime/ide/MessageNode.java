package com.borland.primetime.ide;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node of a MessageTree holding one Message.
 */
class MessageNode extends DefaultMutableTreeNode
{
  final Message message;

  MessageNode(Message message)
  {
    super(message);
    this.message = message;
  }
}
