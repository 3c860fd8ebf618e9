package com.borland.primetime.ide;

import com.borland.primetime.util.VetoException;

import javax.swing.JComponent;

/**
 * One view of a node in the content pane. ContentView shows each viewer of a node as a tab titled
 * with getViewerTitle, and gives getStructureComponent (null for none) to the structure pane while
 * the viewer is active.
 */
public interface NodeViewer
{
  public static final NodeViewer[] EMPTY_ARRAY = new NodeViewer[0];

  public String getViewerTitle();

  public JComponent getViewerComponent();

  public JComponent getStructureComponent();

  /** Called when the viewer's tab becomes the active one; focus asks it to take the keyboard focus. */
  public void viewerActivated(boolean focus);

  /** Called before another tab or node replaces this viewer; a VetoException keeps it active. */
  public void viewerDeactivating() throws VetoException;

  /** Called when the node closes; the viewer drops what it holds (listeners, buffers). */
  public void releaseViewer();
}
