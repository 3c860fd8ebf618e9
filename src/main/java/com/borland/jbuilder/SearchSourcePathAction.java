/*
 * Asks for a search text, filled in with the active editor's selection, and walks every file under
 * each source-path root of the project, reading the unsaved buffer where one exists and the stored
 * file otherwise. Each line containing the text, compared in lower case, is posted to the message
 * view under one category together with a SearchHit that reopens it, and the total is shown in the
 * status bar. The static search resolves the project and buffers, then the private overload
 * recurses through folders and sums the counts.
 */
package com.borland.jbuilder;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.MessageCategory;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;
import com.borland.primetime.viewer.TextNodeViewer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Search > Find in path: finds a text (case ignored) in every file under the source path of the
 * active project (or the default one), unsaved edits included. Each line that holds it becomes a message; its action opens
 * the file at that line.
 */
class SearchSourcePathAction extends BrowserAction {
  /**
   * One category shared by every search, so all hit messages are filed together.
   */
  static final MessageCategory CATEGORY_SEARCH = new MessageCategory(StringTable.getString(124));

  SearchSourcePathAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    EditorPane editor = TextNodeViewer.getActiveEditor(browser);
    // Cancel gives null and empty text does nothing; the dialog's title is this action's own name.
    String text = (String) JOptionPane.showInputDialog(browser, StringTable.getString(125), (String) getValue(NAME),
        JOptionPane.QUESTION_MESSAGE, null, null, editor == null ? null : editor.getSelectedText());
    if (text != null && text.length() > 0)
      browser.getStatusView().setText(Strings.format(StringTable.getString(126), String.valueOf(search(browser, text)), text));
  }

  /**
   * Posts a message for each matching line and returns how many there were.
   */
  static int search(Browser browser, String text) {
    // A project that is not a JBProject has no source path here, so the search reports 0 hits.
    Project project = browser.getActiveProject() != null ? browser.getActiveProject() : Browser.getDefaultProject();
    if (!(project instanceof JBProject))
      return 0;
    // Modified buffers keyed by Url, so a file being edited is searched as it stands in the editor
    // rather than as last saved; a match needs the buffer's Url to equal new Url(file).
    HashMap edited = new HashMap();
    Buffer[] buffers = Buffer.getModifiedBuffers();
    for (int i = 0; i < buffers.length; i++)
      edited.put(buffers[i].getUrl(), buffers[i]);
    Url[] roots = ((JBProject) project).getPaths().getSourcePath();
    int count = 0;
    for (int i = 0; i < roots.length; i++)
      count += search(browser, project, roots[i], roots[i].getFileObject(), text.toLowerCase(), edited);
    return count;
  }

  private static int search(Browser browser, Project project, Url root, File file, String text, HashMap edited) {
    // listFiles is null for anything that is not a readable folder, so that case is read as a
    // file.
    File[] children = file.listFiles();
    if (children != null) {
      int count = 0;
      // Sorting by path keeps hits in a stable name order from one search to the next.
      java.util.Arrays.sort(children);
      for (int i = 0; i < children.length; i++)
        count += search(browser, project, root, children[i], text, edited);
      return count;
    }
    Url url = new Url(file);
    byte[] content;
    try {
      content = edited.containsKey(url) ? ((Buffer) edited.get(url)).getContent() : VFS.read(url);
    } catch (IOException ex) {
      // A file that cannot be read counts 0, so one bad file does not stop the walk.
      return 0;
    }
    // Bytes decode with the platform charset; the split accepts CRLF, CR or LF, and i is the
    // zero-based line index, so a hit on the third line shows as "(3)".
    String[] lines = new String(content).split("\r\n|\r|\n");
    int count = 0;
    for (int i = 0; i < lines.length; i++)
      if (lines[i].indexOf('\0') == -1 && lines[i].toLowerCase().indexOf(text) != -1) {
        // The message shows the path relative to its root, the one-based line number and the
        // trimmed line; SearchHit gets the zero-based index.
        browser.getMessageView().addMessage(CATEGORY_SEARCH, root.getRelativePath(url) + " (" + (i + 1) + "): " + lines[i].trim(),
            new SearchHit(project, url, i));
        count++;
      }
    return count;
  }
}
