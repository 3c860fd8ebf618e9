/*
 * Menu action that opens the BeanInsight dialog for the active project. It passes along the active
 * file when there is one, and is enabled only while a Java project is active.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;

/**
 * Tools | BeanInsight: examines a class of the active project, first the active file's class.
 */
public class BeanInsightAction extends BrowserAction {
  /**
   * One shared instance is registered with the menus.
   */
  public static final BeanInsightAction ACTION_BeanInsight = new BeanInsightAction();

  BeanInsightAction() {
    super(ResourceStrings.getString(190), ResourceStrings.getString(191).charAt(0), ResourceStrings.getString(192));
  }

  public void actionPerformed(Browser browser) {
    Node node = browser.getActiveNode();
    // A non-file active node passes null. The cast rests on update having enabled the action only
    // for a JBProject.
    new BeanInsightDialog(browser, (JBProject)browser.getActiveProject(), node instanceof FileNode ? (FileNode)node : null);
  }

  public void update(Browser browser) {
    setEnabled(browser.getActiveProject() instanceof JBProject);
  }
}
