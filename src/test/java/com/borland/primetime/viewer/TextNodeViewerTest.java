/*
 * Opens a CRLF text file in a Browser, then edits, undoes, redoes, saves and reverts it through
 * the active TextNodeViewer's EditorPane. The open tools are registered, and an empty Default.jpr
 * is set as the default project, before the Browser is built. Browser calls that open or revert
 * run on the event dispatch thread through invokeAndWait.
 */
package com.borland.primetime.viewer;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.editor.TextEditorKit;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.vfs.Url;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TextNodeViewerTest {
  static String text(EditorPane editor) throws Exception {
    // The whole document text from offset 0.
    return editor.getDocument().getText(0, editor.getDocument().getLength());
  }

  @Test
  void opensEditsUndoesAndSavesWithTheFilesLineEndings() throws Exception {
    File dir = Files.createTempDirectory("viewer").toFile();
    JBProject.initOpenTool((byte) 4, (byte) 0);
    TextEditorKit.initOpenTool((byte) 4, (byte) 0);
    TextNodeViewerFactory.initOpenTool((byte) 4, (byte) 0);
    File project = new File(dir, "Default.jpr");
    project.createNewFile();
    Browser.setDefaultProjectUrl(new Url(project));
    File file = new File(dir, "notes.properties");
    Files.write(file.toPath(), "one\r\ntwo\r\n".getBytes());
    Browser browser = new Browser();
    // invokeAndWait returns only after doOpen has run on the event thread, so the active node and
    // viewer are in place on the next lines.
    SwingUtilities.invokeAndWait(() -> browser.doOpen(file, false));

    FileNode node = (FileNode) browser.getActiveNode();
    TextNodeViewer viewer = (TextNodeViewer) browser.getViewerOfType(node, TextNodeViewer.class);
    EditorPane editor = TextNodeViewer.getActiveEditor(browser);
    assertSame(viewer.getEditor(), editor);
    // The document holds bare \n line ends, although the file uses CRLF.
    assertEquals("one\ntwo\n", text(editor));
    assertEquals(0, editor.getCaretPosition(), "the file shows from its start");
    assertNotNull(viewer.getStructureComponent());
    // Offset 3 is just after "one", so "!" goes before the first line break.
    editor.setCaretPosition(3);
    editor.replaceSelection("!");
    assertTrue(node.isModified());
    // Undo removes the "!" and redo puts it back. The save then writes "one!" with the file's CRLF
    // endings restored.
    editor.getActionMap().get(Browser.DELEGATE_Undo).actionPerformed(new ActionEvent(editor, 0, null));
    assertEquals("one\ntwo\n", text(editor));
    editor.getActionMap().get(Browser.DELEGATE_Redo).actionPerformed(new ActionEvent(editor, 0, null));
    node.save();
    assertEquals("one!\r\ntwo\r\n", new String(Files.readAllBytes(file.toPath())));

    // The "?" is never saved, and revert throws it away.
    editor.replaceSelection("?");
    node.revert();
    // The empty invokeAndWait waits until events already queued on the event thread, such as the
    // document update from revert, have run.
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals("one!\ntwo\n", text(editor), "a reverted buffer shows the file again");
  }
}
