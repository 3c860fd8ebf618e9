/*
 * Command with no arguments that prints whatever JBuilderCore.printSystemProperties writes, framed
 * by dashed lines and followed by a blank line on standard output.
 */
package com.borland.jbuilder;

import com.borland.primetime.Command;

import java.io.PrintStream;

class SystemPropertiesCommand implements Command {
  public void printCommandHelp(PrintStream out) {
    out.println(StringTable.getString(79));
  }
  public String getCommandDescription() {
    return StringTable.getString(78);
  }

  public void invokeCommand(String[] args) {
    // The dashed lines mark where the property dump starts and ends in console output.
    System.out.println("---------------------------------------------------------------");
    JBuilderCore.printSystemProperties();
    System.out.println("---------------------------------------------------------------");
    System.out.println();
  }

  public boolean takesCommandArguments() {
    return false;
  }
}
