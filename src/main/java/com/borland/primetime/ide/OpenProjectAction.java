package com.borland.primetime.ide;

import com.borland.primetime.actions.StateAction;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;

import java.awt.Color;

/**
 * An item of the project drop-down: checked for the active project, choosing it makes its project
 * the active one of the project view the group was last updated with.
 */
class OpenProjectAction extends StateAction
{
  final OpenProjectsGroup group;
  final Project project;

  OpenProjectAction(OpenProjectsGroup group, Project project, int index)
  {
    this.group = group;
    this.project = project;
    setShortText("" + (index + 1) + " " + project.getDisplayName());
    setLongText(Strings.format(Messages.getString(131), project.getLongDisplayName()));
    setGrouped(true);
    setMnemonic(String.valueOf(index + 1).charAt(0));
  }

  public boolean getState(Object source)
  {
    return group.projectView != null && group.projectView.getActiveProject() == project;
  }

  public void setState(Object source, boolean state)
  {
    ProjectView view = group.projectView;
    if (state && view != null) {
      try {
        view.setActiveProject(project);
      }
      catch (Exception x) {
        view.browser.getStatusView().setText(x.getMessage(), Color.red);
      }
    }
  }
}
