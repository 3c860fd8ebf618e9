/*
 * Tests the project pane. Its tree shows the active project and its children, and its projects
 * drop-down lists open projects and switches between them. The close actions remove a node from
 * its project or close a whole project and report it in the status bar.
 */
package com.borland.primetime.ide;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.actions.StateAction;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProjectPaneTest extends PaneTesting {
  @BeforeAll
  static void init() throws Exception {
    setUp();
  }

  @Test
  void treeDropDownCloseProjectAndRemoveNodes() throws Exception {
    Browser browser = new Browser();
    ProjectView view = browser.getProjectView();
    browser.doOpen(file("one.jpr"), false);
    Project one = browser.getActiveProject();
    FileNode a = one.getNode(new Url(file("a.txt")));
    // Making the project a's parent puts a in the tree directly under the root.
    a.setParent(one);
    assertSame(one, view.tree.getModel().getRoot());
    assertSame(a, view.tree.getModel().getChild(one, 0));

    browser.doOpen(file("two.jpr"), false);
    Project two = browser.getActiveProject();
    assertNotSame(one, two);
    // update sets the drop-down label to the active project, here two.
    view.projectsGroup.update(view);
    assertEquals(two.getDisplayName(), view.projectsGroup.getShortText());
    Action[] items = view.projectsGroup.getActions();
    assertEquals(ProjectView.getOpenProjectCount(), items.length);
    ((StateAction)items[ProjectView.openProjects.indexOf(one)]).setState(view, true);
    assertSame(one, browser.getActiveProject());

    browser.setActiveNode(a, true);
    view.setSelectedNode(a);
    assertArrayEquals(new Object[] {a}, view.getClosableNodes());
    // Closing a node asks for confirmation, so the answer thread is started before the action.
    answer(javax.swing.UIManager.getString("OptionPane.okButtonText"));
    SwingUtilities.invokeAndWait(() -> view.closeNodeAction.actionPerformed(browser));
    // Closing removes a from the project, from the tree and from the open tabs.
    assertNull(a.getParent());
    assertEquals(0, view.tree.getModel().getChildCount(one));
    assertFalse(browser.isOpenNode(a));

    browser.setActiveProject(two);
    SwingUtilities.invokeAndWait(() -> view.closeProjectAction.actionPerformed(browser));
    assertFalse(ProjectView.openProjects.contains(two));
    assertNotSame(two, browser.getActiveProject());
    // The status bar names the closed project.
    assertTrue(browser.getStatusView().getText().contains(two.getDisplayName()));
  }
}
