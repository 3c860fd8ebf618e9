/*
 * Command, taking no arguments, that turns off double buffering on Swing's current RepaintManager.
 * It returns a null description and takes its help text from StringTable.
 */
package com.borland.jbuilder;

import com.borland.primetime.Command;

import java.io.PrintStream;

import javax.swing.RepaintManager;

class DisableDoubleBufferingCommand implements Command {
  public void printCommandHelp(PrintStream out) {
    out.println(StringTable.getString(33));
  }
  public String getCommandDescription() {
    return null;
  }

  public void invokeCommand(String[] args) {
    RepaintManager.currentManager(null).setDoubleBufferingEnabled(false);
  }

  public boolean takesCommandArguments() {
    return false;
  }
}
