/*
 * Registers with the browser a factory that accepts only file nodes of a JBProject whose extension
 * is "class" and gives each one a ClassNodeViewer. createNodeViewer casts without checking, so it
 * depends on canDisplayNode having accepted the node first.
 */
package com.borland.jbuilder.viewer;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.ide.NodeViewerFactory;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;

/**
 * Gives a ClassNodeViewer to the .class files of Java projects.
 */
public class ClassNodeViewerFactory implements NodeViewerFactory {
  public static void initOpenTool(byte majorVersion, byte minorVersion) {
    Browser.registerNodeViewerFactory(new ClassNodeViewerFactory());
  }

  public boolean canDisplayNode(Node node) {
    return node instanceof FileNode && node.getProject() instanceof JBProject
        && "class".equals(((FileNode) node).getUrl().getFileExtension());
  }

  public NodeViewer createNodeViewer(Node node) {
    return new ClassNodeViewer((FileNode) node);
  }
}
