package com.borland.jbuilder.node;

import com.borland.primetime.node.LightweightNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;

/**
 * A Java package of a project, named by its dotted name ("" is the default package). Its name is
 * the package's, so the user does not rename it.
 */
public class PackageNode extends LightweightNode
{
  public PackageNode(Project project, Node parent, String name)
  {
    super(project, parent, name);
  }

  public boolean isUserRenamable()
  {
    return false;
  }
}
