package com.borland.primetime.viewer;

import com.borland.primetime.editor.EditorActions;
import com.borland.primetime.editor.EditorDocument;
import com.borland.primetime.editor.EditorManager;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.Messages;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.BufferListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.EditorKit;

/**
 * Shows a text file node's Buffer in an editor: the file's text, read and written with its own
 * line separator by the text kit; every edit goes to the buffer, and a reverted buffer is shown
 * again. The structure pane gets the file's outline.
 */
public class TextNodeViewer implements NodeViewer, BufferListener {
  public static BrowserAction ACTION_Print = new PrintAction(Messages.get(321), Messages.get(322).charAt(0), Messages.get(323));

  protected Buffer buffer;
  protected EditorKit kit;
  protected EditorPane editor;
  private JScrollPane scroller;
  private TextStructure structure;
  /** Set while the viewer itself moves text between buffer and document. */
  private boolean updating;

  public TextNodeViewer(FileNode node) {
    buffer = node.getBuffer();
    kit = EditorManager.getEditorKit("text/plain");
    editor = new EditorPane(kit);
    offerCommands(editor.getActionMap());
    load();
    ((EditorDocument) editor.getDocument()).getUndoManager().discardAllEdits();
    editor.setCaretPosition(0);
    editor.getDocument().addDocumentListener(new TextNodeViewer_documentListener(this));
    buffer.addBufferListener(this);
    scroller = new JScrollPane(editor);
    structure = new TextStructure(editor);
  }

  /**
   * The editor's actions for the browser's Edit and Search commands (see DelegateAction).
   */
  private static void offerCommands(ActionMap map) {
    map.put(Browser.DELEGATE_Undo, map.get(EditorActions.undoAction));
    map.put(Browser.DELEGATE_Redo, map.get(EditorActions.redoAction));
    map.put(Browser.DELEGATE_Cut, map.get(DefaultEditorKit.cutAction));
    map.put(Browser.DELEGATE_Copy, map.get(DefaultEditorKit.copyAction));
    map.put(Browser.DELEGATE_Paste, map.get(DefaultEditorKit.pasteAction));
    map.put(Browser.DELEGATE_Delete, map.get(DefaultEditorKit.deleteNextCharAction));
    map.put(Browser.DELEGATE_SelectAll, map.get(DefaultEditorKit.selectAllAction));
    map.put(Browser.DELEGATE_SearchFind, map.get(EditorActions.findAction));
    map.put(Browser.DELEGATE_SearchReplace, map.get(EditorActions.replaceAction));
    map.put(Browser.DELEGATE_SearchAgain, map.get(EditorActions.searchAgainAction));
    map.put(Browser.DELEGATE_SearchIncremental, map.get(EditorActions.incrementalSearchAction));
  }

  public EditorPane getEditor() {
    return editor;
  }

  /**
   * The editor of the browser's active node when a text viewer shows it, else null.
   */
  public static EditorPane getActiveEditor(Browser browser) {
    Node active = browser == null ? null : browser.getActiveNode();
    NodeViewer viewer = active == null ? null : browser.getActiveViewer(active);
    return viewer instanceof TextNodeViewer ? ((TextNodeViewer) viewer).getEditor() : null;
  }

  private void load() {
    updating = true;
    try {
      kit.read(new ByteArrayInputStream(buffer.getContent()), editor.getDocument(), 0);
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      updating = false;
    }
  }

  /**
   * Writes the document into the buffer, in the line separator it was read with.
   */
  void store() {
    if (updating)
      return;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      kit.write(out, editor.getDocument(), 0, editor.getDocument().getLength());
    } catch (Exception ex) {
      ex.printStackTrace();
      return;
    }
    updating = true;
    try {
      buffer.setContent(out.toByteArray());
    } finally {
      updating = false;
    }
  }

  public void bufferChanged(Buffer b) {
    if (updating)
      return;
    if (SwingUtilities.isEventDispatchThread())
      load();
    else
      SwingUtilities.invokeLater(new TextNodeViewer_reload(this));
  }

  void reload() {
    load();
  }

  public String getViewerTitle() {
    return Messages.get(324);
  }

  public JComponent getViewerComponent() {
    return scroller;
  }

  public JComponent getStructureComponent() {
    return structure;
  }

  public void viewerActivated(boolean focus) {
    if (focus)
      editor.requestFocusInWindow();
  }

  public void viewerDeactivating() {
  }

  public void releaseViewer() {
    buffer.removeBufferListener(this);
  }
}
