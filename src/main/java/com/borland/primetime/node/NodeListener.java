package com.borland.primetime.node;

/**
 * Told when a node of a project changed its children, name or Url, so views of the project tree
 * follow.
 */
public interface NodeListener
{
  public void nodeChanged(Node node);
}
