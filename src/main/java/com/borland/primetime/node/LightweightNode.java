package com.borland.primetime.node;

/**
 * A node that lives only in the project file, such as a folder grouping other nodes.
 */
public class LightweightNode extends Node implements NodeContainer
{
  private String name;

  public LightweightNode(Project project, Node parent, String name)
  {
    super(project);
    this.name = name;
    setParent(parent);
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
    getProject().nodeChanged(this);
  }

  public String getDisplayName()
  {
    return name;
  }

  /** Folders may be renamed by the user. */
  public boolean isUserRenamable()
  {
    return true;
  }
}
