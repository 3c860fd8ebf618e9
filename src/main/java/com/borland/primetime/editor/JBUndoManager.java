package com.borland.primetime.editor;

import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

/**
 * Undo manager whose groups (startUndoGroup .. endUndoGroup, which may nest) undo and redo as one
 * step. The offsets name the selection before and after the group.
 */
public class JBUndoManager extends UndoManager {
  private int depth;
  private CompoundEdit group;

  public synchronized void startUndoGroup(int start, int end) {
    if (depth++ == 0)
      group = new CompoundEdit();
  }

  /**
   * Closing the outermost group adds it as one edit, unless nothing happened inside it.
   */
  public synchronized void endUndoGroup(int start, int end) {
    if (depth == 0 || --depth > 0)
      return;
    CompoundEdit edit = group;
    group = null;
    edit.end();
    if (edit.isSignificant())
      addEdit(edit);
  }

  public synchronized void undoableEditHappened(UndoableEditEvent e) {
    if (group != null)
      group.addEdit(e.getEdit());
    else
      addEdit(e.getEdit());
  }
}
