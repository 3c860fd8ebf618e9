/*
 * Browser action that lets the user pick files or packages in a package browser dialog, then opens
 * them or adds them to the project. It uses the active project, or the default project when none
 * is active. It gives the dialog a one-element boolean array and reads it after show() returns. On
 * confirmation it walks the tree's selected nodes: file nodes are opened, and placed under the
 * project when the add-to-project box is ticked; package nodes are added only when that box is
 * ticked.
 */
package com.borland.jbuilder;

import com.borland.jbuilder.ide.PackageBrowserDialog;
import com.borland.jbuilder.ide.PackageBrowserTree;
import com.borland.jbuilder.node.PackageNode;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;

import javax.swing.Icon;

class AddPackageAction extends BrowserAction {
  AddPackageAction(String text, char mnemonic, String shortMessage, Icon icon) {
    super(text, mnemonic, shortMessage, icon);
  }

  public void actionPerformed(Browser browser) {
    Project project = browser.getProjectView().getActiveProject();
    if (project == null) {
      project = Browser.getDefaultProject();
    }

    PackageBrowserTree tree = new PackageBrowserTree(project);
    // A one-element array lets the dialog write its result back; the selection is processed only
    // when ok[0] is true after show().
    boolean ok[] = new boolean[] {false};
    PackageBrowserDialog dialog = new PackageBrowserDialog(browser, StringTable.getString(92), tree, ok);
    dialog.setAddToProjectVisible(true);
    dialog.setAddToProjectSelected(false);
    // Adding to the project is offered only for a real project, not the default project used as a
    // fallback.
    dialog.setAddToProjectEnabled(project != Browser.getDefaultProject());
    dialog.show();

    if( ok[ 0])
    {

      try
      {
        Node nodes[] = tree.getSelectedNodes();

        if( nodes != null && nodes.length > 0)
        {
          for( int i=0;i<nodes.length;i++)
          {
            Node node = nodes[ i];
            if( node instanceof FileNode)
            {
              // The project's own node for the file's URL is fetched, so the node that is opened
              // and reparented belongs to this project rather than to the browser tree.
              FileNode fileNode = project.getNode( ((FileNode)node).getUrl());

              if( dialog.isAddToProjectSelected()) {
                fileNode.setParent( project);
                browser.getProjectView().setSelectedNode( fileNode);
              }

              browser.setActiveNode( fileNode, true);
              browser.setLastOpenedUrl( fileNode.getUrl());
              browser.getStatusView().setText( Strings.format( StringTable.getString(94), fileNode.getLongDisplayName()));

            }
            else
            if( node instanceof PackageNode && dialog.isAddToProjectSelected())
            {
              // A new PackageNode with the same name is built in the target project instead of
              // reusing the tree's node.
              Node pkgNode = new PackageNode( project, null, ((PackageNode) node).getName());

              pkgNode.setParent( project);
              browser.getProjectView().setSelectedNode( pkgNode);

            }
          }
        }
      }
      catch( Exception e)
      {
        // A failure skips the remaining selected nodes; the stack trace is printed and the action
        // ends.
        e.printStackTrace();
      }
    }
}
}
