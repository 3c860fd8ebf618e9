package com.borland.jbuilder.ide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a tool of the tool options dialog edits it.
 */
class ToolListMouseListener extends MouseAdapter {
  public void mouseClicked(MouseEvent e) {
    Object tool = CommandLineToolManagerDialog.getToolList().getSelectedValue();
    if (e.getClickCount() == 2 && tool != null)
      CommandLineToolManager.showSingleToolDialog((CommandLineTool) tool);
  }
}
