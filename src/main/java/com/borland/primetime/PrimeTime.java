package com.borland.primetime;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The start of the program: runs the OpenTools of each category and the commands named on the
 * command line. OpenTools are classes with <code>public static void initOpenTool(byte, byte)</code>,
 * listed per category in the resource <code>OpenTools.list</code> as lines
 * <code>Category: class.Name</code>.
 */
public class PrimeTime {
  private static final byte MAJOR_VERSION = 4;
  private static final byte MINOR_VERSION = 0;

  private static boolean verbose;
  private static Map commands = new TreeMap(new NullFirstComparator());
  private static HashSet initialized = new HashSet();

  public static boolean isVerbose() {
    return verbose;
  }

  /**
   * Registers <code>command</code> under <code>name</code>; a null name is the default command, a
   * null command removes the entry.
   */
  public static void registerCommand(String name, Command command) {
    if (command == null) {
      commands.remove(name);
    }
    else {
      commands.put(name, command);
    }
  }

  public static void initializeOpenTools(String category) {
    ArrayList names = readOpenTools(category);
    for (Iterator iter = names.iterator(); iter.hasNext(); ) {
      String name = (String) iter.next();
      synchronized (initialized) {
        if (!initialized.add(name)) {
          continue;
        }
      }
      if (verbose) {
        System.out.println(name);
      }
      try {
        Class.forName(name).getMethod("initOpenTool", new Class[] {Byte.TYPE, Byte.TYPE})
            .invoke(null, new Object[] {new Byte(MAJOR_VERSION), new Byte(MINOR_VERSION)});
      }
      catch (java.lang.reflect.InvocationTargetException ex) {
        ex.getTargetException().printStackTrace();
      }
      catch (Throwable ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Reads the OpenTool class names of <code>category</code> from every <code>OpenTools.list</code>
   * on the class path, in order.
   */
  private static ArrayList readOpenTools(String category) {
    ArrayList names = new ArrayList();
    try {
      Enumeration lists = PrimeTime.class.getClassLoader().getResources("OpenTools.list");
      while (lists.hasMoreElements()) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(((URL) lists.nextElement()).openStream(), "UTF-8"));
        try {
          String line;
          while ((line = reader.readLine()) != null) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equals(category)) {
              names.add(line.substring(colon + 1).trim());
            }
          }
        }
        finally {
          reader.close();
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return names;
  }

  static void printUsage(PrintStream out) {
    for (Iterator iter = commands.entrySet().iterator(); iter.hasNext(); ) {
      Map.Entry entry = (Map.Entry) iter.next();
      if (entry.getKey() == null) {
        continue;
      }
      Command command = (Command) entry.getValue();
      String description = command.getCommandDescription();
      out.println("-" + entry.getKey() + (description != null ? " : " + description : ""));
      command.printCommandHelp(out);
      out.println();
    }
  }

  public static void main(String[] args) {
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("-verbose")) {
        verbose = true;
      }
    }
    initializeOpenTools("Core");
    runCommands(args);
  }

  /**
   * Runs the commands named on the command line, then, unless it was removed, the default command
   * with the remaining words.
   */
  public static void runCommands(String[] args) {
    ArrayList files = new ArrayList();
    for (int i = 0; i < args.length; i++) {
      String arg = args[i];
      if (arg.equals("-verbose")) {
        continue;
      }
      if (!arg.startsWith("-")) {
        files.add(arg);
        continue;
      }
      Command command = arg.length() > 1 ? (Command) commands.get(arg.substring(1)) : null;
      if (command == null) {
        printUsage(System.out);
        return;
      }
      String[] commandArgs = new String[0];
      if (command.takesCommandArguments()) {
        commandArgs = new String[args.length - i - 1];
        System.arraycopy(args, i + 1, commandArgs, 0, commandArgs.length);
        i = args.length;
      }
      command.invokeCommand(commandArgs);
    }
    Command defaultCommand = (Command) commands.get(null);
    if (defaultCommand != null) {
      initializeOpenTools("UI");
      defaultCommand.invokeCommand((String[]) files.toArray(new String[files.size()]));
    }
  }
}
