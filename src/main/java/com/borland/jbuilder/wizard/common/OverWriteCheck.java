/*
 * Shows a Yes/No warning over the wizard's dialog parent, naming the file, and reports whether the
 * user agreed to replace it.
 */
package com.borland.jbuilder.wizard.common;

import com.borland.primetime.ide.ResTable;
import com.borland.primetime.util.Strings;
import com.borland.primetime.wizard.WizardHost;

import javax.swing.JOptionPane;

/**
 * Asks, over the wizard's dialog, whether an existing file may be replaced.
 */
public class OverWriteCheck {
  private static ResTable messages = new ResTable();

  public static boolean confirm(WizardHost host, String fileName) {
    // Only an explicit Yes gives true; No or closing the dialog gives false.
    return JOptionPane.showConfirmDialog(host.getDialogParent(),
      Strings.format(messages.getString(100), fileName), messages.getString(186),
      JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
  }
}
