package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionButton;
import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.ActionPopupMenu;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * The project pane: a drop-down of the open projects (shared by all browsers), below it the commands
 * to close the project and to remove nodes from it, and the tree of the active project's nodes.
 */
public class ProjectView extends JPanel
{
  static ArrayList openProjects = new ArrayList();

  final Browser browser;
  Project activeProject;
  boolean projectShown = true;
  ProjectTreeModel model = new ProjectTreeModel(this);
  ProjectTree tree = new ProjectTree(this);
  OpenProjectsGroup projectsGroup =
    new OpenProjectsGroup(this, Messages.getString(82), Messages.getString(319).charAt(0), Messages.getString(320), null, true);
  BrowserAction closeProjectAction =
    new CloseProjectAction(Messages.getString(36), Messages.getString(315).charAt(0), Messages.getString(316), null);
  BrowserAction closeNodeAction =
    new CloseNodeAction(Messages.getString(25), Messages.getString(317).charAt(0), Messages.getString(318), null);
  ActionButton[] buttons;
  ActionGroup popupGroup = new ActionGroup();
  ActionPopupMenu popupMenu;

  ProjectView(Browser browser)
  {
    super(new BorderLayout());
    this.browser = browser;
    buttons = new ActionButton[] {new ActionButton(this, projectsGroup), new ActionButton(browser, closeProjectAction),
                                  new ActionButton(browser, closeNodeAction)};
    JPanel commands = new JPanel(new GridLayout(1, 2));
    JPanel bar = new JPanel(new BorderLayout());
    bar.add(buttons[0], BorderLayout.CENTER);
    bar.add(commands, BorderLayout.SOUTH);
    for (int i = 0; i < buttons.length; i++) {
      if (i > 0)
        commands.add(buttons[i]);
      browser.addButton(buttons[i]);
    }
    add(bar, BorderLayout.NORTH);
    add(new JScrollPane(tree), BorderLayout.CENTER);
    popupGroup.add(Browser.ACTION_NewFolder);
    popupGroup.add(Browser.ACTION_ProjectNodeRename);
    popupGroup.add(closeNodeAction);
    popupGroup.add(closeProjectAction);
    popupGroup.add(Browser.ACTION_EditProjectProperties);
    popupMenu = new ActionPopupMenu(browser, popupGroup);
    buttons[0].update();
  }

  /** Lets the pane's buttons follow the current project and selection (the browser's timer does it, too). */
  void refresh()
  {
    if (browser.getProjectView() == this) {
      for (int i = 0; i < buttons.length; i++)
        buttons[i].update();
    }
  }

  public static Project[] getOpenProjects()
  {
    return (Project[])openProjects.toArray(new Project[openProjects.size()]);
  }

  public static int getOpenProjectCount()
  {
    return openProjects.size();
  }

  public Project getActiveProject()
  {
    return activeProject;
  }

  /** Opens the project (for every browser's drop-down) and shows it here; null is ignored. */
  public void setActiveProject(Project project) throws Exception
  {
    if (project == null)
      return;
    if (!openProjects.contains(project))
      openProjects.add(project);
    showProject(project);
  }

  void showProject(Project project)
  {
    if (project != activeProject) {
      activeProject = project;
      model.setProject(project);
      if (project != null) {
        tree.expandPath(new TreePath(project));
        browser.fireBrowserProjectActivated(project);
      }
    }
    refresh();
  }

  /**
   * Asks to save the project and its modified open nodes (a veto stops here), closes those nodes
   * in every browser and takes the project out of the open projects; browsers showing it switch
   * to another open project.
   */
  public void closeProject(Project project) throws Exception
  {
    if (!openProjects.contains(project))
      return;
    Browser[] browsers = Browser.getBrowsers();
    ArrayList ls = new ArrayList();
    ls.add(project);
    for (int i = 0; i < browsers.length; i++)
      ls.addAll(nodesOf(browsers[i], project));
    browser.doSaveChecked((Node[])ls.toArray(Node.EMPTY_ARRAY));
    for (int i = 0; i < browsers.length; i++)
      browsers[i].closeNodes((Node[])nodesOf(browsers[i], project).toArray(Node.EMPTY_ARRAY));
    openProjects.remove(project);
    for (int i = 0; i < browsers.length; i++) {
      ProjectView pv = browsers[i].getProjectView();
      if (pv.activeProject == project)
        pv.showProject(openProjects.isEmpty() ? null : (Project)openProjects.get(0));
    }
    browser.fireBrowserProjectClosed(project);
  }

  static ArrayList nodesOf(Browser browser, Project project)
  {
    ArrayList ls = new ArrayList();
    Node[] nodes = browser.getOpenNodes();
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i].getProject() == project)
        ls.add(nodes[i]);
    }
    return ls;
  }

  Node[] getSelectedNodes()
  {
    TreePath[] paths = tree.getSelectionPaths();
    Node[] nodes = new Node[paths != null ? paths.length : 0];
    for (int i = 0; i < nodes.length; i++)
      nodes[i] = (Node)paths[i].getLastPathComponent();
    return nodes;
  }

  public Node getSelectedNode()
  {
    return (Node)tree.getLastSelectedPathComponent();
  }

  /** Selects and reveals the node when it is in the active project's tree. */
  public void setSelectedNode(Node node)
  {
    TreePath path = model.pathOf(node);
    if (path != null) {
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
    }
  }

  /** Reveals the node when it is in the active project's tree. */
  public void showNode(Node node)
  {
    TreePath path = model.pathOf(node);
    if (path != null)
      tree.scrollPathToVisible(path);
  }

  /** The selected nodes that can be removed from the project: all but the project itself. */
  public Node[] getClosableNodes()
  {
    Node[] selected = getSelectedNodes();
    ArrayList ls = new ArrayList();
    for (int i = 0; i < selected.length; i++) {
      if (selected[i].getParent() != null)
        ls.add(selected[i]);
    }
    return (Node[])ls.toArray(Node.EMPTY_ARRAY);
  }

  public boolean hasClosableNodes()
  {
    return getClosableNodes().length > 0;
  }

  /** The curtain (Browser.toggleCurtain) hides the pane without changing its own visibility. */
  public boolean isVisible()
  {
    return super.isVisible() && projectShown;
  }

  boolean isBaseVisible()
  {
    return super.isVisible();
  }

  void setProjectShown(boolean shown)
  {
    projectShown = shown;
  }
}
