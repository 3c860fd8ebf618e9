/*
 * Searches the source path through SearchSourcePathAction and opens a hit, and switches an editor
 * between the default, Emacs and Emacs C-x keymaps. A Browser on a Default.jpr in a temporary
 * directory is built once, after the project, text editor kit and text viewer plug-ins are
 * registered. Keys are run through the editor's keymap directly rather than sent as key events.
 */
package com.borland.jbuilder;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.editor.EditorManager;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.editor.TextEditorKit;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserPropertyGroup;
import com.borland.primetime.ide.KeymapManager;
import com.borland.primetime.ide.Message;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.viewer.TextNodeViewer;
import com.borland.primetime.viewer.TextNodeViewerFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.Action;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SearchAndKeymapTest {
  static File dir;
  static Browser browser;

  @BeforeAll
  static void init() throws Exception {
    dir = Files.createTempDirectory("search").toFile();
    JBProject.initOpenTool((byte) 4, (byte) 0);
    TextEditorKit.initOpenTool((byte) 4, (byte) 0);
    TextNodeViewerFactory.initOpenTool((byte) 4, (byte) 0);
    File project = new File(dir, "Default.jpr");
    project.createNewFile();
    Browser.setDefaultProjectUrl(new Url(project));
    browser = new Browser();
  }

  static JTree tree(Component c) {
    // A depth-first search for the first JTree under c, used to reach the message view's tree.
    if (c instanceof JTree)
      return (JTree) c;
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        if (tree(child) != null)
          return tree(child);
    return null;
  }

  @Test
  void findInPathPostsHitsThatOpenTheFileAtTheLine() throws Exception {
    new File(dir, "src/p").mkdirs();
    Files.write(new File(dir, "src/p/A.java").toPath(), "class A {\n  // Needle here\n}\n".getBytes());
    Files.write(new File(dir, "src/p/B.xml").toPath(), "no\nneedle\n".getBytes());
    // Two hits: the match ignores case and covers the .xml file as well as the .java one.
    assertEquals(2, SearchSourcePathAction.search(browser, "needle"));
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree(browser.getMessageView()).getModel().getRoot();
    Message hit = (Message) ((DefaultMutableTreeNode) root.getChildAt(0)).getUserObject();
    // The path relative to src, then the one-based line number of the hit.
    assertEquals("p/A.java (2): // Needle here", hit.getText());
    hit.messageAction(browser);
    EditorPane editor = TextNodeViewer.getActiveEditor(browser);
    assertEquals("A.java", browser.getActiveNode().getDisplayName());
    assertEquals(1, editor.getDocument().getDefaultRootElement().getElementIndex(editor.getCaretPosition()));
  }

  @Test
  void switchesToEmacsWithItsCxPrefixAndBack() throws Exception {
    EditorPane editor = new EditorPane(EditorManager.getEditorKit("text/plain"));
    editor.setText("abc");
    editor.setCaretPosition(0);
    // The switch applies to an existing editor and is stored in the keymap property.
    new SetEmacsBaseKeymapAction().actionPerformed(browser);
    assertEquals(KeymapManager.EMACS, editor.getKeymap().getName());
    assertEquals(KeymapManager.EMACS, BrowserPropertyGroup.PROP_KEYMAP.getValue());
    // Deleting forward at caret 0 turns "abc" into "bc".
    press(editor, "ctrl D");
    assertEquals("bc", editor.getText());
    press(editor, "ctrl X");
    // The control character typed with ctrl X arrives as its own key and must leave the prefix
    // keymap in place.
    press(editor, KeyStroke.getKeyStroke('\u0018'));
    assertEquals(KeymapManager.EMACS_CX, editor.getKeymap().getName(), "the C-x character itself is skipped");
    press(editor, "typed h");
    assertEquals("bc", editor.getSelectedText(), "C-x h selects all");
    assertEquals(KeymapManager.EMACS, editor.getKeymap().getName());
    new SetEmacsCXKeymapAction().actionPerformed(browser);
    press(editor, "typed z");
    // From the prefix, an unbound key returns to the Emacs keymap without doing anything.
    assertEquals(KeymapManager.EMACS, editor.getKeymap().getName(), "an unbound key leaves the prefix");
    KeymapManager.ACTION_SetDefaultKeymap.actionPerformed(browser);
    assertEquals(KeymapManager.DEFAULT, editor.getKeymap().getName());
    assertEquals(KeymapManager.DEFAULT, BrowserPropertyGroup.PROP_KEYMAP.getValue());
  }

  static void press(EditorPane editor, String key) {
    press(editor, KeyStroke.getKeyStroke(key));
  }

  /** As the editor's key bindings run a key: its binding, else (typed keys) the default action. */
  static void press(EditorPane editor, KeyStroke ks) {
    // Only typed keys carry their character as the action command, which the default action then
    // inserts.
    String typed = ks.getKeyEventType() == KeyEvent.KEY_TYPED ? String.valueOf(ks.getKeyChar()) : null;
    // Runs the bound action, or else the keymap's default action, as Swing does when it runs a
    // key.
    Action action = editor.getKeymap().getAction(ks);
    (action != null ? action : editor.getKeymap().getDefaultAction()).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, typed));
  }
}
