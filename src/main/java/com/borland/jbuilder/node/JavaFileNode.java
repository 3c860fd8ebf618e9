/*
 * A FileNode for Java sources, registered by JBProject.initOpenTool for the "java" extension, with
 * no behavior of its own.
 */
package com.borland.jbuilder.node;

import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

/**
 * A Java source file of a project.
 */
public class JavaFileNode extends FileNode
{
  public JavaFileNode(Project project, Node parent, Url url)
  {
    super(project, parent, url);
  }
}
