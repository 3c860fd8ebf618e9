package com.borland.primetime.ide;

import com.borland.primetime.node.Node;

import javax.swing.JPanel;

/**
 * The content pane of a Browser: holds one ContentView per open node and knows which one is active.
 */
public abstract class ContentManager extends JPanel
{
  public abstract ContentView getContentView(Node node);

  public abstract Node getActiveNode();

  /** Opens the node when it is not open yet (NoViewersException when nothing can show it). */
  public abstract void setActiveNode(Node node, boolean activate) throws Exception;

  public abstract boolean isOpenNode(Node node);

  public abstract Node[] getOpenNodes();

  public abstract int getOpenNodeCount();

  public abstract void closeNode(Node node) throws Exception;

  public abstract void closeNodes(Node[] nodes) throws Exception;

  public abstract void nextOpenNode(boolean focus) throws Exception;

  public abstract void previousOpenNode(boolean focus) throws Exception;
}
