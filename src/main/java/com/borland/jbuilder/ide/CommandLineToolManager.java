/*
 * Keeps the global list of command-line tools and their running processes in static state.
 * loadConfig reads a settings file where each tool is a title line (prefixed by "/" for a
 * service), a program line and a parameter line, and a lone "-" is a separator; save writes the
 * same layout back after the stored header. Each tool is paired with a ToolBrowserAction, both in
 * an insertion-ordered map and in GROUP_ToolsList. That keeps menu order, getTools order and file
 * order the same. Started processes are tracked by program string, which lets isRunning and
 * stopTool find them.
 */
package com.borland.jbuilder.ide;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Action;

public class CommandLineToolManager {
  /**
   * Maps program string to Process and is created on the first registerProcess. Until then it is
   * null, which isRunning and stopTool treat as nothing running.
   */
  private static HashMap runningProcesses;

  public static BrowserAction ACTION_ToolOptions;

  public static ActionGroup GROUP_ToolsList = new ActionGroup();

  /**
   * Parent for the single-tool dialog; while it is null, showSingleToolDialog shows nothing.
   */
  private static Browser activeBrowser;

  /**
   * Maps each tool to its action, keyed by instance identity because CommandLineTool does not
   * override equals or hashCode.
   */
  private static HashMap toolActions;

  /**
   * Holds the comment and blank lines read before the first tool, with CRLF endings, and is
   * written back at the start of every save.
   */
  private static String header = "";

  private static boolean loaded = false;

  /**
   * Starts as the bare name "tools.cfg" and becomes the resolved settings path once the URL is
   * obtained.
   */
  private static String settingsPath;

  static Browser setActiveBrowser(Browser browser) {
    activeBrowser = browser;
    return browser;
  }

  static void load() {
    loadConfig();
  }

  static boolean isLoaded() {
    return loaded;
  }

  private static void loadConfig() {
    InputStream inStream = null;
    settingsPath = "tools.cfg";

    try {
      Url url = PropertyManager.getSettingsUrl("tools.cfg");
      settingsPath = url.getFileObject().getPath();
      inStream = new BufferedInputStream(VFS.getInputStream(url));
      InputStreamReader isr = new InputStreamReader(inStream);
      BufferedReader reader = new BufferedReader(isr);
      boolean first = true;
      try {
        while (true) {
          String line = reader.readLine();
          if (line == null) {
            break;
          }
          // comment and blank lines before the first tool are kept as header
          if (line.startsWith("#") || line.trim().length() == 0) {
            if (first) {
              header += line + "\r\n";
            }
            continue;
          }
          first = false;
          boolean isService = false;
          if (line.equals("-")) {
            addTool(new CommandLineTool("-", null, null, false));
            continue;
          }
          else {
            // The two lines after a title are taken as program and params whatever they hold, and
            // are null at end of file. For example "/Server", "srv.cmd", "-p 80" give a service
            // tool titled "Server".
            String scriptFile = reader.readLine();
            String params = reader.readLine();
            isService = line.startsWith("/");
            if (isService) {
              line = line.substring(1);
            }
            addTool(new CommandLineTool(line, scriptFile, params, isService));
          }
        }
      }
      finally {
        if (inStream != null) {
          inStream.close();
        }
      }
    }
    catch (Exception ex) {
    }
    // Any failure above is ignored: tools added before it stay, and loaded still becomes true.
    loaded = true;
  }

  static boolean isRunning(String tool) {
    boolean result = false;
    if (runningProcesses == null) {
      result = false;
    }
    else {
      Process p = (Process) runningProcesses.get(tool);
      if (p != null) {
        try {
          // exitValue throws IllegalThreadStateException while the process is alive, so catching
          // that exception is what signals "running".
          p.exitValue();
          result = false;
        }
        catch (IllegalThreadStateException ex) {
          result = true;
        }
      }
      else {
        result = false;
      }
    }
    return result;
  }

  static void stopTool(String tool) {
    if (runningProcesses == null) {
      return;
    }
    Process p = (Process) runningProcesses.get(tool);
    if (p == null) {
      return;
    }
    else {
      // Destroys the process only if it is still alive, but removes the entry either way.
      if (isRunning(tool)) {
        p.destroy();
      }
      runningProcesses.remove(tool);
    }
  }

  static void registerProcess(String name, Process proc) {
    if (runningProcesses == null) {
      runningProcesses = new HashMap();
    }
    // A new process under the same name replaces the old entry without stopping the old process.
    runningProcesses.put(name, proc);
  }

  public static boolean save(String fileName) {
    // The layout mirrors loadConfig, and the blank line written after each tool is skipped on
    // reading. If no tool was ever added, getTools returns null and the loop throws; the trace is
    // printed and false is returned.
    try (FileOutputStream out = new FileOutputStream(fileName)) {
      PrintStream pout = new PrintStream(out);
      CommandLineTool[] tools = getTools();
      pout.print(header);
      for (int i = 0; i < tools.length; i++) {
        CommandLineTool tool = tools[i];
        if (tool.getTitle().equals("-")) {
          pout.println("-");
        }
        else {
          if (tool.isService()) {
            pout.print("/");
          }
          pout.println(tool.getTitle());
          pout.println(tool.getProgram());
          pout.println(tool.getParams());
          pout.println();
        }
      }
      return true;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return false;
  }

  public static boolean save() {
    // Writes to settingsPath, which stays the bare "tools.cfg" unless a load resolved it.
    return save(settingsPath);
  }

  public static CommandLineTool[] getTools() {

    // Returns the tools in insertion order, or null when none has ever been added.
    if (toolActions != null) {
      int i = 0;
      CommandLineTool[] result = new CommandLineTool[toolActions.size()];
      Iterator tools = toolActions.keySet().iterator();
      while (tools.hasNext()) {
        result[i++] = (CommandLineTool) tools.next();
      }
      return result;
    }
    return null;
  }

  public static boolean isToolInstalled(String arg) {
    boolean result = false;
    CommandLineTool[] tools = getTools();
    if (tools != null) {
      for (int i = 0; i < tools.length; i++) {
        // Substring match, so any program containing arg counts; a separator has no program.
        if (tools[i].getProgram() != null && tools[i].getProgram().indexOf(arg) != -1) {
          result = true;
          break;
        }
      }
    }
    return result;
  }

  public static void deleteTool(CommandLineTool tool) {
    // The action is removed by reference match against the one mapped to this tool. Nothing is
    // saved if the tool was not present.
    Object o = toolActions.remove(tool);
    if (o != null) {
      save();
      Action actions[] = GROUP_ToolsList.getActions();
      for (int i = 0; i < actions.length; i++) {
        if (actions[i] == o) {
          GROUP_ToolsList.remove(actions[i]);
        }
      }
    }
  }

  public static void addTool(CommandLineTool tool, boolean save) {
    if (toolActions == null) {
      toolActions = new java.util.LinkedHashMap();
    }
    // Adding the same instance twice replaces its map entry but leaves both actions in the group.
    ToolBrowserAction a = new ToolBrowserAction(tool, tool.getTitle());
    GROUP_ToolsList.add(a);
    toolActions.put(tool, a);
    if (save) {
      save();
    }
  }

  public static void addTool(CommandLineTool tool) {
    addTool(tool, false);
  }

  public static void updateTool(CommandLineTool tool) {
    // Only the action's text is refreshed. The tool must already have been added, or a is null.
    BrowserAction a = (BrowserAction) toolActions.get(tool);
    a.setShortText(tool.getTitle());
  }

  public static void showSingleToolDialog(CommandLineTool tool) {
    CommandLineToolDialog toolDlg;
    if (activeBrowser != null) {
      toolDlg = new CommandLineToolDialog(activeBrowser, tool);
      toolDlg.validate();
      toolDlg.setVisible(true);
      toolDlg.dispose();
    }
  }

  public static void showToolsDialog(Component component) {
    CommandLineToolManagerDialog dlg = new CommandLineToolManagerDialog(component);
    dlg.validate();
    dlg.setVisible(true);
    dlg.dispose();
  }

  static {
    // Created at class load from a title string, the first character of a mnemonic string and a
    // third resource string.
    ACTION_ToolOptions = new ToolOptionsAction(ResourceStrings.get(53),
                                               ResourceStrings.get(55).charAt(0),
                                               ResourceStrings.get(54));
  }

}
