package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.util.VetoException;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The content of one open node: a tab (at the bottom) for each viewer the registered factories
 * give it. While its node is the active one, the active viewer's structure component is shown in
 * the structure pane and the browser's viewer events are fired.
 */
public class ContentView extends JPanel
{
  static ArrayList factories = new ArrayList();

  final Browser browser;
  final Node node;
  final NodeViewer[] viewers;
  JTabbedPane viewContainer = new JTabbedPane(JTabbedPane.BOTTOM);
  int activeIndex = -1;
  boolean active;
  /** Whether the viewer activated next takes the focus (tab clicks give it). */
  boolean focus = true;

  static void registerNodeViewerFactory(NodeViewerFactory factory, boolean addLast)
  {
    if (addLast)
      factories.add(factory);
    else
      factories.add(0, factory);
  }

  public static boolean canDisplayNode(Node node)
  {
    for (int i = 0; i < factories.size(); i++) {
      if (((NodeViewerFactory)factories.get(i)).canDisplayNode(node))
        return true;
    }
    return false;
  }

  ContentView(Browser browser, Node node) throws NoViewersException
  {
    super(new BorderLayout());
    this.browser = browser;
    this.node = node;
    ArrayList ls = new ArrayList();
    for (int i = 0; i < factories.size(); i++) {
      NodeViewerFactory f = (NodeViewerFactory)factories.get(i);
      NodeViewer v = f.canDisplayNode(node) ? f.createNodeViewer(node) : null;
      if (v != null)
        ls.add(v);
    }
    if (ls.isEmpty())
      throw new NoViewersException(node.getDisplayName());
    viewers = (NodeViewer[])ls.toArray(NodeViewer.EMPTY_ARRAY);
    viewContainer.setModel(new ContentViewSelectionModel(this));
    for (int i = 0; i < viewers.length; i++)
      viewContainer.addTab(viewers[i].getViewerTitle(), viewers[i].getViewerComponent());
    add(viewContainer, BorderLayout.CENTER);
  }

  public Node getNode()
  {
    return node;
  }

  public NodeViewer getActiveViewer()
  {
    return (activeIndex >= 0 && activeIndex < viewers.length) ? viewers[activeIndex] : null;
  }

  public NodeViewer[] getViewers()
  {
    return (NodeViewer[])viewers.clone();
  }

  public int getViewerCount()
  {
    return viewers.length;
  }

  public NodeViewer getViewerOfType(Class type)
  {
    for (int i = 0; i < viewers.length; i++) {
      if (type != null && type.isInstance(viewers[i]))
        return viewers[i];
    }
    return null;
  }

  /** Selects the viewer's tab; a viewer of another node is ignored. */
  public void setActiveViewer(NodeViewer viewer, boolean focus)
  {
    for (int i = 0; i < viewers.length; i++) {
      if (viewers[i] == viewer) {
        if (i == activeIndex) {
          if (active && focus)
            viewer.viewerActivated(true);
        }
        else {
          this.focus = focus;
          viewContainer.setSelectedIndex(i);
          this.focus = true;
        }
        return;
      }
    }
  }

  /**
   * Moves the active viewer from index from to index to. While the node is active, the old viewer
   * and the browser's listeners may veto; nothing changes then.
   */
  void updateSelection(int from, int to) throws VetoException
  {
    if (from == to)
      return;
    if (active)
      deactivateViewer();
    activeIndex = to;
    if (active)
      activateViewer(focus);
  }

  /** The node became active (true) or another node replaces it (false, which may be vetoed). */
  void setActive(boolean active, boolean focus) throws VetoException
  {
    if (active == this.active) {
      if (active && focus && getActiveViewer() != null)
        getActiveViewer().viewerActivated(true);
      return;
    }
    if (!active)
      deactivateViewer();
    this.active = active;
    if (active)
      activateViewer(focus);
  }

  void deactivateViewer() throws VetoException
  {
    NodeViewer v = getActiveViewer();
    if (v != null) {
      v.viewerDeactivating();
      browser.fireBrowserViewerDeactivating(node, v);
    }
  }

  void activateViewer(boolean focus)
  {
    NodeViewer v = getActiveViewer();
    if (v != null) {
      browser.structureView.setStructureComponent(v.getStructureComponent());
      v.viewerActivated(focus);
      browser.fireBrowserViewerActivated(node, v);
    }
  }

  void releaseViewers()
  {
    for (int i = 0; i < viewers.length; i++)
      viewers[i].releaseViewer();
  }
}
