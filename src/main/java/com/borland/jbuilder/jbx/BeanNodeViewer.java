package com.borland.jbuilder.jbx;

import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.ide.NodeViewer;

import javax.swing.JComponent;

/**
 * The Bean tab of a Java file: the bean editor panel over a controller of the file, made again
 * when the tab is shown after the file changed elsewhere (e.g. in the source tab).
 */
class BeanNodeViewer implements NodeViewer {
  private JavaFileNode node;
  private BeanExpressPanel panel = new BeanExpressPanel();
  private BeanInfoController controller;

  BeanNodeViewer(JavaFileNode node) {
    this.node = node;
  }

  public String getViewerTitle() {
    return ResourceStrings.getString(0);
  }

  public JComponent getViewerComponent() {
    return panel;
  }

  public JComponent getStructureComponent() {
    return null;
  }

  public void viewerActivated(boolean focus) {
    if (controller != null && controller.isCurrent())
      return;
    releaseViewer();
    controller = new BeanInfoController((JBProject) node.getProject(), node.getUrl());
    panel.refresh(controller, controller.isValid());
    if (!controller.isValid())
      panel.showErrorPage(ResourceStrings.getString(99));
  }

  public void viewerDeactivating() {
  }

  public void releaseViewer() {
    if (controller != null)
      controller.release();
    controller = null;
  }
}
