/*
 * Finds a class name to browse, first from the text around the active editor's caret and then from
 * an input dialog, and passes it trimmed to JBuilderActions.browseClass for the active or default
 * project. getNameAt is the static scanner behind the caret lookup and works on the whole document
 * text as one string.
 */
package com.borland.jbuilder;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.node.Project;
import com.borland.primetime.viewer.TextNodeViewer;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

/**
 * Search > Browse symbol: opens the class named at the editor's caret (or, with no name there, a
 * typed one) through JBuilderActions.browseClass.
 */
class BrowseSymbolAction extends BrowserAction {
  BrowseSymbolAction(String text, char mnemonic, String shortMessage, Icon icon) {
    super(text, mnemonic, shortMessage, icon);
  }

  public void actionPerformed(Browser browser) {
    // With no active project the default one is used; browsing only happens when that project is a
    // JBProject.
    Project project = browser.getActiveProject() != null ? browser.getActiveProject() : Browser.getDefaultProject();
    EditorPane editor = TextNodeViewer.getActiveEditor(browser);
    String name = "";
    if (editor != null) {
      try {
        name = getNameAt(editor.getDocument().getText(0, editor.getDocument().getLength()), editor.getCaretPosition());
      }
      catch (BadLocationException ex) {
      }
    }
    // An empty name (no editor, caret on whitespace, or a BadLocationException) falls back to
    // asking; the dialog gives null on cancel, which the next check skips.
    if (name.length() == 0)
      name = JOptionPane.showInputDialog(browser, StringTable.getString(9), StringTable.getString(10),
                                         JOptionPane.QUESTION_MESSAGE);
    if (name != null && name.trim().length() > 0 && project instanceof JBProject)
      JBuilderActions.browseClass(browser, (JBProject) project, name.trim(), true);
  }

  /**
   * The name at offset with the qualifiers before it: "java.util.List" for a caret in "List" of
   * "java.util.List.of(x)".
   */
  static String getNameAt(String text, int offset) {
    int start = offset;
    int end = offset;
    // The backward scan takes identifier characters and dots, so qualifiers before the caret join
    // the name; the forward scan stops at the first dot, so later members such as "of" are left
    // out.
    while (start > 0 && (Character.isJavaIdentifierPart(text.charAt(start - 1)) || text.charAt(start - 1) == '.'))
      start--;
    while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end)))
      end++;
    String name = text.substring(start, end);
    // For "f().bar" with the caret in "bar", the backward scan stops at ')' and yields ".bar";
    // leading dots are removed here, giving "bar".
    while (name.startsWith("."))
      name = name.substring(1);
    // A single trailing dot is dropped: a caret just after "java.util." in "java.util." yields
    // "java.util".
    return name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
  }
}
