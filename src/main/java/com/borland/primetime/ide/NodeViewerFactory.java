package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

/**
 * Registered through Browser.registerNodeViewerFactory. Every factory that can display a node adds
 * one viewer (tab) to the node's ContentView, in registration order.
 */
public interface NodeViewerFactory
{
  public boolean canDisplayNode(Node node);

  public NodeViewer createNodeViewer(Node node);
}
