/*
 * Carries out the editor's own commands on an EditorPane, picking the work by the action's NAME:
 * undo and redo use the document's undo manager, find and replace open a search dialog, search
 * again repeats the last find, and kill line cuts the caret's line. isEnabled ties undo and redo
 * to the focused pane's undo manager. Other commands, and any focus outside an EditorPane, keep
 * TextAction's enabled state.
 */
package com.borland.primetime.editor;

import com.borland.primetime.ide.Messages;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * One of the editor's own actions (see EditorActions), applied to the EditorPane it is invoked on.
 */
class EditorCommand extends TextAction {
  EditorCommand(String name) {
    super(name);
  }

  /**
   * Undo and redo are enabled only while the focused editor has something to undo or redo.
   */
  public boolean isEnabled() {
    JTextComponent focused = getFocusedComponent();
    String name = (String) getValue(NAME);
    if (!(focused instanceof EditorPane) || !(name.equals(EditorActions.undoAction) || name.equals(EditorActions.redoAction)))
      return super.isEnabled();
    JBUndoManager undo = ((EditorDocument) focused.getDocument()).getUndoManager();
    return name.equals(EditorActions.undoAction) ? undo.canUndo() : undo.canRedo();
  }

  public void actionPerformed(ActionEvent e) {
    JTextComponent target = getTextComponent(e);
    if (!(target instanceof EditorPane))
      return;
    EditorPane pane = (EditorPane) target;
    JBUndoManager undo = ((EditorDocument) pane.getDocument()).getUndoManager();
    String name = (String) getValue(NAME);
    if (name.equals(EditorActions.undoAction)) {
      if (undo.canUndo())
        undo.undo();
    } else if (name.equals(EditorActions.redoAction)) {
      if (undo.canRedo())
        undo.redo();
    } else if (name.equals(EditorActions.findAction)) {
      new SearchDialog(pane, false).setVisible(true);
    } else if (name.equals(EditorActions.replaceAction)) {
      new SearchDialog(pane, true).setVisible(true);
    } else if (name.equals(EditorActions.searchAgainAction)) {
      // lastFind is shared by all editors; with none yet, the find dialog opens instead, and a
      // failed repeat beeps.
      if (EditorPane.lastFind == null)
        new SearchDialog(pane, false).setVisible(true);
      else if (!pane.searchAgain())
        pane.getToolkit().beep();
    } else if (name.equals(EditorActions.incrementalSearchAction)) {
      new IncrementalSearch(pane);
    } else if (name.equals(EditorActions.gotoLineAction)) {
      String line = JOptionPane.showInputDialog(pane, Messages.get(339));
      try {
        // Null means the dialog was cancelled; the input is 1-based, so "12" becomes index 11,
        // which gotoLine clamps.
        if (line != null)
          pane.gotoLine(Integer.parseInt(line.trim()) - 1);
      } catch (NumberFormatException ex) {
        pane.getToolkit().beep();
      }
    } else if (name.equals(EditorActions.killLineAction)) {
      killLine(pane);
    }
  }

  /**
   * Cuts from the caret to the end of the line, or the line end itself when the caret is there.
   */
  private void killLine(EditorPane pane) {
    int dot = pane.getCaretPosition();
    Element root = pane.getDocument().getDefaultRootElement();
    // A line's end offset counts its newline, hence minus one; the min covers the last line, whose
    // end offset is one past the document length.
    int end = Math.min(root.getElement(root.getElementIndex(dot)).getEndOffset() - 1, pane.getDocument().getLength());
    try {
      // When only whitespace is left, the newline is taken too, joining the next line; at the
      // document end end stays equal to dot and nothing is cut.
      if (end == dot || pane.getDocument().getText(dot, end - dot).trim().length() == 0)
        end = Math.min(end + 1, pane.getDocument().getLength());
    } catch (BadLocationException ex) {
      return;
    }
    if (end > dot) {
      pane.select(dot, end);
      pane.cut();
    }
  }
}
