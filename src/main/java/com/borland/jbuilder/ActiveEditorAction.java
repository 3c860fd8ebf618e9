package com.borland.jbuilder;

import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.viewer.TextNodeViewer;

import java.awt.event.ActionEvent;

/**
 * Runs an editor action (by its name in the editor's action map) on the editor of the active text
 * viewer; disabled while no text viewer is active.
 */
class ActiveEditorAction extends UpdateAction {
  private final String editorAction;

  ActiveEditorAction(String shortText, char mnemonic, String longText, String editorAction) {
    super(shortText, mnemonic, longText);
    this.editorAction = editorAction;
  }

  public void actionPerformed(ActionEvent e) {
    EditorPane editor = TextNodeViewer.getActiveEditor(Browser.findBrowser(e.getSource()));
    if (editor != null) {
      editor.requestFocusInWindow();
      editor.getActionMap().get(editorAction).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, editorAction));
    }
  }

  public void update(Object source) {
    setEnabled(TextNodeViewer.getActiveEditor(Browser.findBrowser(source)) != null);
  }
}
