package com.borland.jbuilder.ide;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.BrowserIcons;

/**
 * The Tools menu item of a tool: runs it. A service's item shows a check mark while it runs.
 */
class ToolBrowserAction extends BrowserAction {
  private CommandLineTool tool;

  ToolBrowserAction(CommandLineTool tool, String title) {
    super(title, '\0', title);
    this.tool = tool;
  }

  public void actionPerformed(Browser browser) {
    tool.invoke(this);
  }

  public void update(Browser browser) {
    setEnabled(tool.getProgram() != null);
    if (tool.isService())
      setSmallIcon(CommandLineToolManager.isRunning(tool.getProgram()) ? BrowserIcons.ICON_CHECKED : null);
  }
}
