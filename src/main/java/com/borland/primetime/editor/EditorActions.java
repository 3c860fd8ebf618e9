package com.borland.primetime.editor;

import javax.swing.Action;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.TextAction;

/**
 * The actions of the text editor: the standard editing actions plus the editor's own, found by
 * name in an EditorPane's action map and bound by the keymaps.
 */
public class EditorActions {
  public static final String undoAction = "undo";
  public static final String redoAction = "redo";
  public static final String findAction = "find";
  public static final String replaceAction = "replace";
  public static final String searchAgainAction = "search-again";
  public static final String incrementalSearchAction = "incremental-search";
  public static final String gotoLineAction = "goto-line";
  public static final String killLineAction = "kill-line";

  private static Action[] actions;

  public static synchronized Action[] getActions() {
    if (actions == null) {
      String[] names = {undoAction, redoAction, findAction, replaceAction, searchAgainAction,
          incrementalSearchAction, gotoLineAction, killLineAction};
      Action[] own = new Action[names.length];
      for (int i = 0; i < names.length; i++)
        own[i] = new EditorCommand(names[i]);
      actions = TextAction.augmentList(new DefaultEditorKit().getActions(), own);
    }
    return actions;
  }
}
