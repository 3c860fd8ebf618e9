package com.borland.primetime;

import java.io.PrintStream;

/**
 * A command the program runs when its name is given on the command line as <code>-name</code>.
 */
public interface Command {
  public void printCommandHelp(PrintStream out);

  /**
   * The one-line description shown in the usage, or null for none.
   */
  public String getCommandDescription();

  public void invokeCommand(String[] args);

  /**
   * Whether the words after the command's name on the command line go to it.
   */
  public boolean takesCommandArguments();
}
