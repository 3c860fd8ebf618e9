/*
 * Command with no arguments that calls JBuilderCore.setEnabled(false); its help and description
 * texts come from StringTable.
 */
package com.borland.jbuilder;

import com.borland.primetime.Command;

import java.io.PrintStream;

class ExitCommand implements Command {
  public void printCommandHelp(PrintStream out) {
    out.println(StringTable.getString(88));
  }

  public String getCommandDescription() {
    return StringTable.getString(87);
  }

  public void invokeCommand(String[] args) {
    JBuilderCore.setEnabled(false);
  }

  public boolean takesCommandArguments() {
    return false;
  }
}
