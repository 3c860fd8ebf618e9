/*
 * Command-line command, taking no arguments, that shows the product information dialog. Its help
 * and description texts come from numbered StringTable entries.
 */
package com.borland.jbuilder;

import com.borland.jbuilder.info.JBuilderInfo;
import com.borland.primetime.Command;
import com.borland.primetime.PrimeTime;

import java.io.PrintStream;

class AboutCommand implements Command {
  public void printCommandHelp(PrintStream out) {
    out.print(StringTable.getString(82));
  }

  public String getCommandDescription() {
    return StringTable.getString(81);
  }

  public void invokeCommand(String[] args) {
    PrimeTime.registerCommand(null, null);
    JBuilderInfo.showInfoDialog();
  }

  public boolean takesCommandArguments() {
    return false;
  }
}
