/*
 * Launches one configured external program. invoke expands a leading "($...)" macro in the program
 * path and the macros in the parameters, and may prompt for text that replaces a "<params>"
 * placeholder. It then splits the result into arguments and starts the process. Each started
 * process is registered with CommandLineToolManager under the raw program string, which is the
 * same key invoke checks first. So invoking a running service tool again stops it and clears its
 * checked icon instead of starting a second copy.
 */
package com.borland.jbuilder.ide;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.BrowserIcons;
import com.borland.primetime.node.Project;

import java.io.IOException;

import javax.swing.JOptionPane;

public class CommandLineTool implements Runnable {
  /**
   * When true, invoke acts as a start/stop toggle, and a started tool is marked with the checked
   * icon.
   */
  protected boolean service;
  protected String params;
  protected String program;
  protected String title;
  private String command;

  public void setParams(String value) {
    params = value;
  }

  public String getParams() {
    return params;
  }

  public void setProgram(String scriptFile) {
    program = scriptFile;
  }

  public String getProgram() {
    return program;
  }

  public void setTitle(String value) {
    title = value;
  }

  public String getTitle() {
    return title;
  }

  public void setService(boolean value) {
    service = value;
  }

  public boolean isService() {
    return service;
  }

  /**
   * Returns the title, so any component that renders the tool as text shows its title.
   */
  public String toString() {
    return getTitle();
  }

  public void run() {
  }

  private String expandParams() {
    return new MacroExpander(params).toString();
  }

  public void invoke(BrowserAction action) {
    command = program;

    // The check runs before command is rewritten, so the key is the unexpanded program, matching
    // the key registerProcess uses below.
    if (service && CommandLineToolManager.isRunning(command)) {
      CommandLineToolManager.stopTool(command);
      action.setSmallIcon(null);
      return;
    }

    // Only a program starting with "($" is expanded, and only up to its first ")". For
    // "($X)/bin/run" the prefix "($X)" goes through MacroExpander and "/bin/run" is appended
    // unchanged; with no ")" the program is left as is.
    if (command.indexOf("($") == 0) {
      int i = command.indexOf(")", 0);
      if ( (i != -1) && (i < command.length())) {
        String macro = command.substring(0, i + 1);
        command = new MacroExpander(macro).toString() + command.substring(i + 1);
      }
    }

    // Quoting a path that contains spaces keeps it as one argument when the command is split
    // before exec.
    if (command.indexOf(' ') > 0 && !command.startsWith("\"")) {
      command = "\"" + command + "\"";
    }

    command += " " + expandParams();

    // ask the user for the text that replaces the <params> placeholder
    int i = command.indexOf("<params>");
    if (i >= 0) {
      String pars = JOptionPane.showInputDialog(Browser.getActiveBrowser(),
                                                title);
      if (pars != null) {
        // 8 is the length of "<params>". If the user cancels the prompt, the placeholder stays in
        // the command.
        command = command.substring(0, i) + "  " + pars + command.substring(i + 8);
      }
    }

    try {
      String[] outpaths = null;

      Browser br = Browser.getActiveBrowser();
      if (br != null) {
        Project prj = br.getProjectView().getActiveProject();
        if (prj != null && prj instanceof JBProject) {
          outpaths = new String[] {
              ( (JBProject) prj).getPaths().getOutPath().getFileObject().
              getPath()};
        }
      }
      // exec(String) splits at every space, quotes or not: split here, keeping a quoted part whole.
      java.util.ArrayList args = new java.util.ArrayList();
      // Each match is either a quoted run, taken without its quotes, or a run of non-space
      // characters. For example, "C:\My Tools\a.exe" -v x yields C:\My Tools\a.exe, -v and x.
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]*)\"|\\S+").matcher(command);
      while (m.find())
        args.add(m.group(1) != null ? m.group(1) : m.group());
      Process runningTool = Runtime.getRuntime().exec((String[]) args.toArray(new String[args.size()]));
      if (runningTool != null) {
        // Registered under program, not the expanded command, so isRunning and stopTool find it on
        // the next invoke.
        CommandLineToolManager.registerProcess(program, runningTool);
        if (isService()) {
          action.setSmallIcon(BrowserIcons.ICON_CHECKED);
        }
      }
    }
    catch (IOException ioex) {
      System.err.println("Error starting process " + command);
    }
  }

  public CommandLineTool(String title, String program, String params,
                         boolean service) {
    this.title = title;
    this.program = program;
    this.params = params;
    this.service = service;
  }
}
