/*
 * Turns gestures on the project tree into browser commands: the selected nodes that are not
 * containers are opened one at a time through Browser.setActiveNode, and each selection change
 * lets the owning ProjectView refresh its buttons.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.node.NodeContainer;
import com.borland.primetime.util.Strings;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;

/**
 * The project pane's tree: double-click or Enter opens the selected file nodes in the content
 * pane, the popup trigger shows the pane's popup menu, and a selection change refreshes the pane's
 * commands.
 */
class ProjectTree extends JTree
{
  final ProjectView view;

  ProjectTree(ProjectView view)
  {
    // The view's model must already exist here, which is why ProjectView declares its model field
    // before its tree field.
    super(view.model);
    this.view = view;
    setShowsRootHandles(true);
    setCellRenderer(new ProjectCellRenderer());
  }

  void openSelectedNodes()
  {
    Node[] nodes = view.getSelectedNodes();
    for (int i = 0; i < nodes.length; i++) {
      // Container nodes are skipped, and a node that no factory can display is reported in the
      // status view while the loop goes on to the rest.
      if (!(nodes[i] instanceof NodeContainer)) {
        try {
          view.browser.setActiveNode(nodes[i], true);
        }
        catch (NoViewersException x) {
          view.browser.getStatusView().setText(Strings.format(Messages.getString(26), nodes[i].getDisplayName()));
        }
        catch (Exception x) {
          x.printStackTrace();
        }
      }
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    // The base handling runs first, so a click has already updated the selection before the popup
    // or the open step reads it.
    super.processMouseEvent(e);
    if (e.isPopupTrigger())
      view.popupMenu.show(this, e.getX(), e.getY());
    else if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)
             && getPathForLocation(e.getX(), e.getY()) != null)
      openSelectedNodes();
  }

  protected void processKeyEvent(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ENTER) {
      openSelectedNodes();
      // Consuming the event and returning keeps Enter away from the tree's own key handling.
      e.consume();
      return;
    }
    super.processKeyEvent(e);
  }

  protected void fireValueChanged(TreeSelectionEvent e)
  {
    super.fireValueChanged(e);
    view.refresh();
  }
}
