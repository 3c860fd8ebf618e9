package com.borland.primetime.ide;

import com.borland.primetime.editor.EditorManager;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.TextAction;

/**
 * Switches the editors to a keymap and then runs a command (if any): the bindings of the Emacs
 * prefix keymap. As a keymap's default action it skips the control character of the key that
 * switched to that keymap.
 */
class SwitchKeymapAction extends TextAction {
  private final String keymap;
  private final Action command;
  private final boolean skipControl;

  SwitchKeymapAction(String keymap, Action command, boolean skipControl) {
    super("switch-keymap");
    this.keymap = keymap;
    this.command = command;
    this.skipControl = skipControl;
  }

  public void actionPerformed(ActionEvent e) {
    String typed = e.getActionCommand();
    if (skipControl && typed != null && typed.length() == 1 && typed.charAt(0) < ' ')
      return;
    EditorManager.setKeymapName(keymap);
    if (command != null)
      command.actionPerformed(e);
  }
}
