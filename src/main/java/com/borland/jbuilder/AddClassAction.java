/*
 * Lets the user pick a class or package in a package browser tree built on the active project,
 * then gives the matching file or package node the project as parent and selects it in the project
 * view. update keeps the action disabled while no project is active, and actionPerformed still
 * returns early on a null project.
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
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Project > Add class/package: the chosen class's file, or the chosen package as a package node,
 * goes into the active project.
 */
class AddClassAction extends BrowserAction {
  AddClassAction(String text, char mnemonic, String shortMessage, Icon icon) {
    super(text, mnemonic, shortMessage, icon);
  }

  public void update(Browser browser) {
    setEnabled(browser.getProjectView().getActiveProject() != null);
  }

  public void actionPerformed(Browser browser) {
    Project project = browser.getProjectView().getActiveProject();
    if (project == null)
      return;
    PackageBrowserTree tree = new PackageBrowserTree(project);
    // A null result means the dialog was cancelled, and nothing changes.
    String name = PackageBrowserDialog.showClassBrowserDialog(browser, StringTable.getString(6), tree, true);
    if (name == null)
      return;
    // A package choice can come back as "java.util.*"; dropping the two-character suffix leaves
    // "java.util", the form compared with the tree's full paths below.
    if (name.endsWith(".*"))
      name = name.substring(0, name.length() - 2);
    TreePath path = tree.getNearestPath(name);
    // getNearestPath may give a path that matches only part of the name; the node is kept only
    // when that path's full name equals the chosen name exactly, otherwise it is null and the
    // message in the else branch shows.
    Node node = name.equals(tree.getFullPath(path)) ? tree.getPathNode(path) : null;
    // Only file and package nodes are attached; any other node type, like a null one, gets the
    // message instead.
    if (node instanceof FileNode || node instanceof PackageNode) {
      node.setParent(project);
      browser.getProjectView().setSelectedNode(node);
    }
    else {
      JOptionPane.showMessageDialog(browser, Strings.format(StringTable.getString(86), name));
    }
  }
}
