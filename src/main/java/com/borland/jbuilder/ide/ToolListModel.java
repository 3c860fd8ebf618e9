/*
 * Keeps the tools in an ArrayList and fires Swing list events after each change, so a JList
 * showing this model updates only the affected row.
 */
package com.borland.jbuilder.ide;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractListModel;

/**
 * The tools of the tool options dialog, in the manager's order.
 */
class ToolListModel extends AbstractListModel {
  private ArrayList tools = new ArrayList();

  ToolListModel(CommandLineTool[] tools) {
    // A null array gives an empty list.
    if (tools != null)
      this.tools.addAll(Arrays.asList(tools));
  }

  public int getSize() {
    return tools.size();
  }

  public Object getElementAt(int index) {
    return tools.get(index);
  }

  void add(CommandLineTool tool) {
    tools.add(tool);
    // The new tool is the last row, so the event covers only index size - 1.
    fireIntervalAdded(this, tools.size() - 1, tools.size() - 1);
  }

  void remove(CommandLineTool tool) {
    int i = tools.indexOf(tool);
    if (i >= 0) {
      tools.remove(i);
      fireIntervalRemoved(this, i, i);
    }
  }

  /** Shows the tool's changed title. */
  void update(CommandLineTool tool) {
    int i = tools.indexOf(tool);
    if (i >= 0)
      fireContentsChanged(this, i, i);
  }
}
