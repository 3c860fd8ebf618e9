/*
 * Submenu listing every open project, one OpenProjectAction each, numbered from zero. The list
 * comes from ProjectView's static state, but it is offered only after update has received a
 * non-null project view as owner. The menu label names that view's active project.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.node.Project;

import javax.swing.Action;
import javax.swing.Icon;

class OpenProjectsGroup extends ActionGroup {
	final ProjectView ownerProjectView;
	/**
	 * Set by update, and separate from ownerProjectView, which is fixed at construction.
	 */
	ProjectView projectView;
  OpenProjectsGroup(ProjectView projectView, String shortText, char mnemonic, String longText, Icon icon, boolean showItemIcons) {
    super(shortText, mnemonic, longText, icon, showItemIcons);
		this.ownerProjectView = projectView;
  }

	public Action[] getActions() {
	  Action[] actions;
	  if(projectView!=null){
			Project[] projects=ProjectView.getOpenProjects();
			if (projects.length < 1) return UpdateAction.EMPTY_ARRAY;
			actions = new Action[projects.length];
			for (int i = 0; i < projects.length; i++){
				actions[i] = new OpenProjectAction(this, projects[i], i);
			}
			return actions;
	  }else{
		return UpdateAction.EMPTY_ARRAY;
	  }
	}

	public int getActionCount() {
        return (projectView != null) ? ProjectView.getOpenProjectCount() : 0;
    }

	public void update(Object owner) {
        // The cast throws ClassCastException if the owner is not a ProjectView; a null owner is
        // accepted and empties the list.
        projectView = (ProjectView)owner;
		if (projectView != null) {
			Project project = projectView.getActiveProject();
			setShortText((project != null) ? project.getDisplayName() : Messages.getString(82));
		}
    }
}
