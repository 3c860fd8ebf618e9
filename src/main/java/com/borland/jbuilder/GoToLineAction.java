package com.borland.jbuilder;

import com.borland.primetime.editor.EditorActions;

/**
 * Search > Go to line: asks for a line number and moves the active editor there.
 */
class GoToLineAction extends ActiveEditorAction {
  GoToLineAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText, EditorActions.gotoLineAction);
  }
}
