/*
 * Keeps one ContentView per open node in a JTabbedPane, with activeView marking the active one.
 * setActiveNode finds or creates a node's view, then activate deactivates the old view, selects
 * the tab, refreshes its title and tells browser listeners. closeNode removes a tab, releases its
 * viewers and activates whatever tab is selected afterwards; next and previous wrap around.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Buffer;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

/**
 * The content pane as a tab per open node, each tab holding the node's ContentView.
 */
public class TabbedContentManager extends ContentManager
{
  final Browser browser;
  JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
  ContentTabSelectionModel model = new ContentTabSelectionModel(this);
  /**
   * Tracked apart from the tab selection, so activate can tell a real change from a reselect.
   */
  ContentView activeView;

  public TabbedContentManager(Browser browser)
  {
    setLayout(new BorderLayout());
    this.browser = browser;
    tabs.setModel(model);
    add(tabs, BorderLayout.CENTER);
    Buffer.setDiskChangeHandler(new DiskChangeHandler());
  }

  ContentView viewAt(int index)
  {
    // An index out of range, such as -1 when no tab is selected, gives null; activate then treats
    // this as no active view.
    return (index >= 0 && index < tabs.getTabCount()) ? (ContentView)tabs.getComponentAt(index) : null;
  }

  public ContentView getContentView(Node node)
  {
    for (int i = 0; i < tabs.getTabCount(); i++) {
      ContentView cv = viewAt(i);
      // A linear search using equals, so a node has at most one tab.
      if (cv.node.equals(node))
        return cv;
    }
    return null;
  }

  public Node getActiveNode()
  {
    return activeView != null ? activeView.node : null;
  }

  public void setActiveNode(Node node, boolean activate) throws Exception
  {
    if (node == null)
      return;
    ContentView cv = getContentView(node);
    if (cv == null) {
      cv = new ContentView(browser, node);
      tabs.addTab(node.getDisplayName(), null, cv, node.getLongDisplayName());
    }
    // A freshly added tab is found by indexOfComponent like an existing one.
    activate(tabs.indexOfComponent(cv), activate);
  }

  /**
   * Makes the node of tab index the active one; the old one's viewer may veto. The tab index of the
   * same view may shift (tabs added or removed before it): nothing else happens then.
   */
  void activate(int index, boolean focus) throws VetoException
  {
    ContentView cv = viewAt(index);
    // Same view: reselect and refocus only, without deactivating it or firing events.
    if (cv != null && cv == activeView) {
      model.select(index);
      cv.setActive(true, focus);
      return;
    }
    if (activeView != null)
      activeView.setActive(false, false);
    activeView = cv;
    model.select(index);
    if (cv != null) {
      tabs.setTitleAt(index, cv.node.getDisplayName());
      tabs.setToolTipTextAt(index, cv.node.getLongDisplayName());
      cv.setActive(true, focus);
    }
    else
      browser.structureView.setStructureComponent(null);
    // Listeners get null when no node is active.
    browser.fireBrowserNodeActivated(cv != null ? cv.node : null);
  }

  public boolean isOpenNode(Node node)
  {
    return getContentView(node) != null;
  }

  public Node[] getOpenNodes()
  {
    Node[] nodes = new Node[tabs.getTabCount()];
    for (int i = 0; i < nodes.length; i++)
      nodes[i] = viewAt(i).node;
    return nodes;
  }

  public int getOpenNodeCount()
  {
    return tabs.getTabCount();
  }

  /** The tab to the right of the closed active one (or else to its left) becomes active. */
  public void closeNode(Node node) throws Exception
  {
    ContentView cv = getContentView(node);
    if (cv == null)
      return;
    // activeView is cleared before the removal, so the check below activates the newly selected
    // tab and activate does not deactivate the closed view again.
    if (cv == activeView) {
      cv.setActive(false, false);
      activeView = null;
    }
    tabs.removeTabAt(tabs.indexOfComponent(cv));
    cv.releaseViewers();
    if (activeView == null && tabs.getTabCount() > 0)
      activate(tabs.getSelectedIndex(), false);
    browser.fireBrowserNodeClosed(node);
  }

  public void closeNodes(Node[] nodes) throws Exception
  {
    for (int i = 0; i < nodes.length; i++)
      closeNode(nodes[i]);
  }

  public void nextOpenNode(boolean focus) throws Exception
  {
    int count = tabs.getTabCount();
    if (count > 0)
      activate((tabs.getSelectedIndex() + 1) % count, focus);
  }

  public void previousOpenNode(boolean focus) throws Exception
  {
    int count = tabs.getTabCount();
    // Adding count keeps the sum non-negative: with tab 0 selected, (0+3-1)%3 gives 2, the last
    // tab.
    if (count > 0)
      activate((tabs.getSelectedIndex() + count - 1) % count, focus);
  }
}
