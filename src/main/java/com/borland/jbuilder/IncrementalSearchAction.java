package com.borland.jbuilder;

import com.borland.primetime.editor.EditorActions;

/**
 * Search > Incremental search in the active editor.
 */
class IncrementalSearchAction extends ActiveEditorAction {
  IncrementalSearchAction(String shortText, char mnemonic, String longText) {
    super(shortText, mnemonic, longText, EditorActions.incrementalSearchAction);
  }
}
