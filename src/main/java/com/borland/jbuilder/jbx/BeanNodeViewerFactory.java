/*
 * Registers one factory with the Browser when the tool loads. The factory accepts only a
 * JavaFileNode whose project is a JBProject, and gives each accepted node a BeanNodeViewer.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.ide.NodeViewerFactory;
import com.borland.primetime.node.Node;

/**
 * Gives every Java file of a Java project a Bean tab (after the source tab).
 */
public class BeanNodeViewerFactory implements NodeViewerFactory {
  public static void initOpenTool(byte majorVersion, byte minorVersion) {
    Browser.registerNodeViewerFactory(new BeanNodeViewerFactory(), true);
  }

  public boolean canDisplayNode(Node node) {
    // Both tests must hold, so a Java file outside a JBProject gets no Bean tab.
    return node instanceof JavaFileNode && node.getProject() instanceof JBProject;
  }

  public NodeViewer createNodeViewer(Node node) {
    // The cast relies on canDisplayNode having accepted the node.
    return new BeanNodeViewer((JavaFileNode) node);
  }
}
