/*
 * Drives the browser's file commands end to end through real Swing dialogs. It covers open,
 * reopen, new folder, save, revert, save as, rename, close with a save prompt, revert after an
 * external change, project properties and the welcome project. Commands run on the event thread
 * through invokeAndWait, which blocks the test until the command's dialog closes. Each command is
 * therefore paired with a helper thread, started first, that waits for the dialog and answers it.
 * Files live in the shared temporary folder, and a second viewer factory registered here also
 * accepts .html nodes.
 */
package com.borland.primetime.ide;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.JBuilderHelpAction;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.LightweightNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.Url;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FileCommandsTest extends PaneTesting {
  /**
   * These are the current look and feel's button labels, used to find the OK and Cancel buttons by
   * their text.
   */
  static String ok = UIManager.getString("OptionPane.okButtonText"), cancel = UIManager.getString("OptionPane.cancelButtonText");

  @BeforeAll
  static void init() throws Exception {
    setUp();
    // Runs after setUp; the project-properties test needs the opened project to be a JBProject.
    JBProject.initOpenTool((byte)4, (byte)0);
    // Accepts .html nodes so the welcome page can open in a tab; the inherited createNodeViewer
    // supplies a Viewer.
    Browser.registerNodeViewerFactory(new Factory() {
      public boolean canDisplayNode(Node node) { return node.getDisplayName().endsWith(".html"); }
    });
  }

  /** Picks f in the next file chooser that shows, then presses the button then (if any) in the next dialog. */
  static void choose(File f, String... then) {
    // Polls every open window every 50 ms, up to 200 times, for a showing dialog that holds a
    // JFileChooser; if none appears, the thread ends silently.
    new Thread(() -> {
      for (int i = 0; i < 200; i++) {
        for (Window w : Window.getWindows()) {
          JFileChooser c = w instanceof JDialog && w.isShowing() ? (JFileChooser)find(w, JFileChooser.class) : null;
          if (c != null) {
            // The selection and approval run on the event thread, and approveSelection closes the
            // chooser as its approve button would.
            try { SwingUtilities.invokeAndWait(() -> { c.setSelectedFile(f); c.approveSelection(); }); }
            catch (Exception x) { return; }
            // One answer thread is started per label after the chooser closes, so a follow-up
            // dialog is answered once it shows.
            for (String text : then)
              answer(text);
            return;
          }
        }
        try { Thread.sleep(50); } catch (InterruptedException x) { return; }
      }
    }).start();
  }

  /**
   * Depth-first search: returns c itself if it is of the given type, otherwise the first match
   * among its descendants in child order, or null.
   */
  static java.awt.Component find(java.awt.Component c, Class type) {
    if (type.isInstance(c))
      return c;
    if (c instanceof java.awt.Container)
      for (java.awt.Component k : ((java.awt.Container)c).getComponents()) {
        java.awt.Component f = find(k, type);
        if (f != null)
          return f;
      }
    return null;
  }

  static FileNode node(String name) throws Exception {
    // Creates the file if it is missing and returns its node from the default project.
    return Browser.getDefaultProject().getNode(new Url(file(name)));
  }

  @Test
  void fileOpenOpensAProjectThenFilesIntoItAndAsksForMissingNames() throws Exception {
    Browser b = new Browser();
    // The chooser thread must start before the command, because actionPerformed does not return
    // until the open dialog is dismissed.
    choose(file("open.jpr"));
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_FileOpen.actionPerformed(b));
    Project p = b.getActiveProject();
    // Opening a .jpr makes it the active project.
    assertEquals("open.jpr", p.getDisplayName());
    choose(file("o.txt"));
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_FileOpen.actionPerformed(b));
    assertSame(p.getNode(new Url(file("o.txt"))), b.getActiveNode());
    // A plain file opened while a project is active becomes a child of that project.
    assertSame(p, b.getActiveNode().getParent());
    File missing = new File(dir, "missing.txt");
    // missing.txt is never created here; choosing it brings up a question dialog, and Cancel
    // leaves message 98 with the path in the status bar and opens nothing, so the count stays 1.
    choose(missing, cancel);
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_FileOpen.actionPerformed(b));
    assertEquals(Strings.format(Messages.get(98), missing.getPath()), b.getStatusView().getText());
    assertEquals(1, b.getOpenNodeCount());
    // OK on the same question opens the missing file under its chosen name.
    choose(missing, ok);
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_FileOpen.actionPerformed(b));
    assertEquals("missing.txt", b.getActiveNode().getDisplayName());
  }

  @Test
  void reopenOpensARecentProjectAndDropsAVanishedFile() throws Exception {
    Browser b = new Browser();
    b.doOpen(file("re.jpr"), false);
    Project p = b.getActiveProject();
    b.doOpen(file("gone.txt"), false);
    b.setActiveProject(Browser.getDefaultProject());
    // The file is deleted after it was opened, so its reopen entry now points at nothing.
    file("gone.txt").delete();
    Action[] items = Browser.GROUP_Reopen.getActions();
    assertEquals(Browser.GROUP_Reopen.getActionCount(), items.length);
    // Item 0 is treated as a project entry, since project entries come before file entries.
    SwingUtilities.invokeAndWait(() -> ((BrowserAction)items[0]).actionPerformed(b));
    assertSame(p, b.getActiveProject());
    // File entries follow the project entries, so the first file entry sits at an index equal to
    // the number of recent projects; here that entry is gone.txt.
    ReopenFileAction gone = (ReopenFileAction)items[HistoryPropertyGroup.reopenProjects.size()];
    assertEquals(new Url(new File(dir, "gone.txt")), gone.url);
    // Reopening the vanished file reports message 99 with its path and removes the file from the
    // reopen history.
    SwingUtilities.invokeAndWait(() -> gone.actionPerformed(b));
    assertEquals(Strings.format(Messages.get(99), gone.url.getFile()), b.getStatusView().getText());
    assertFalse(HistoryPropertyGroup.reopenFiles.contains(gone.url));
  }

  @Test
  void newFolderGoesUnderTheSelectedFolderOrTheProject() throws Exception {
    Browser b = new Browser();
    b.doOpen(file("folders.jpr"), false);
    Project p = b.getActiveProject();
    // With nothing selected, the new folder goes directly under the project, named with message
    // 152 plus the running newFolderCount.
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_NewFolder.actionPerformed(b));
    LightweightNode folder = (LightweightNode)p.getChildren()[0];
    assertEquals(Messages.get(152) + " " + Browser.newFolderCount, folder.getName());
    b.getProjectView().setSelectedNode(folder);
    // With the folder selected, the next new folder becomes its child.
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_NewFolder.actionPerformed(b));
    assertEquals(1, folder.getChildren().length);
    // Adding folders marks the project modified.
    assertTrue(p.isModified());
  }

  @Test
  void saveRevertSaveAsAndRenameWriteTheFile() throws Exception {
    Browser b = new Browser();
    b.doOpen(file("s.txt"), false);
    FileNode n = node("s.txt");
    n.getBuffer().setContent("one".getBytes());
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_NodeSave.actionPerformed(b));
    assertEquals("one", Files.readString(file("s.txt").toPath()));
    n.getBuffer().setContent("two".getBytes());
    // Revert rereads the file, so the unsaved "two" is lost and the saved "one" returns.
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_NodeRevert.actionPerformed(b));
    assertEquals("one", new String(n.getBuffer().getContent()));
    choose(new File(dir, "s2.txt"));
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_NodeSaveAs.actionPerformed(b));
    assertEquals("one", Files.readString(dir.toPath().resolve("s2.txt")));
    // Rename is given "s3" with no extension, and the test expects the node to keep .txt.
    choose(new File(dir, "s3"));
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_NodeRename.actionPerformed(b));
    assertEquals("s3.txt", n.getDisplayName());
    // Rename moves the file from s2.txt, where Save As left the node, to s3.txt; the node object
    // stays the same and stays active.
    assertTrue(new File(dir, "s3.txt").exists() && !new File(dir, "s2.txt").exists());
    assertSame(n, b.getActiveNode());
  }

  @Test
  void closeAsksThroughTheSaveDialogAndCancelKeepsTheFileOpen() throws Exception {
    Browser b = new Browser();
    b.doOpen(file("c1.txt"), false);
    b.doOpen(file("c2.txt"), false);
    node("c1.txt").getBuffer().setContent("kept".getBytes());
    // Cancel on the save prompt aborts Close All, so both files stay open.
    answer(cancel);
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_NodeCloseAll.actionPerformed(b));
    assertEquals(2, b.getOpenNodeCount());
    answer(ok);
    // OK on the prompt saves c1's buffer before closing, and all nodes close.
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_NodeCloseAll.actionPerformed(b));
    assertEquals(0, b.getOpenNodeCount());
    assertEquals("kept", Files.readString(file("c1.txt").toPath()));
  }

  @Test
  void aFileChangedOnDiskIsOfferedForRevertingWhenTheWindowIsActivated() throws Exception {
    Browser b = new Browser();
    b.doOpen(file("d.txt"), false);
    FileNode n = node("d.txt");
    n.getBuffer().setContent("mine".getBytes());
    Files.writeString(file("d.txt").toPath(), "theirs");
    // The timestamp is pushed five seconds ahead so the disk copy looks newer than what the node
    // last read.
    file("d.txt").setLastModified(System.currentTimeMillis() + 5000);
    // Yes on the prompt shown at activation reverts the buffer to the disk content.
    answer(UIManager.getString("OptionPane.yesButtonText"));
    b.fireBrowserActivated();
    // The revert may finish after fireBrowserActivated returns, so the loop polls for about five
    // seconds until the node is no longer modified.
    for (int i = 0; i < 100 && n.isModified(); i++)
      Thread.sleep(50);
    assertEquals("theirs", new String(n.getBuffer().getContent()));
  }

  @Test
  void projectPropertiesActionShowsThePathsAndSavesTheProject() throws Exception {
    Browser b = new Browser();
    b.doOpen(file("props.jpr"), false);
    JBProject p = (JBProject)b.getActiveProject();
    // A one-element array lets the lambda hand back the text it saw.
    String[] shown = new String[1];
    // This thread waits for the properties dialog's first text field. On the event thread it
    // records the field's text, replaces it with java and presses OK.
    new Thread(() -> {
      for (int i = 0; i < 200; i++) {
        for (Window w : Window.getWindows()) {
          JTextField f = w instanceof JDialog && w.isShowing() ? (JTextField)find(w, JTextField.class) : null;
          if (f != null) {
            SwingUtilities.invokeLater(() -> {
              shown[0] = f.getText();
              f.setText("java");
              PaneTesting.find(w, ok).doClick();
            });
            return;
          }
        }
        try { Thread.sleep(50); } catch (InterruptedException x) { return; }
      }
    }).start();
    SwingUtilities.invokeAndWait(() -> Browser.ACTION_EditProjectProperties.actionPerformed(b));
    // The field showed the default source path relative to the project, src.
    assertEquals("src", shown[0]);
    assertEquals(new Url(new File(dir, "java")), p.getPaths().getSourcePath()[0]);
    // Pressing OK saved the project, so the new source path is written in the .jpr file.
    assertTrue(Files.readString(file("props.jpr").toPath()).contains("SourcePath=java"));
  }

  @Test
  void welcomeProjectOpensItsPage() throws Exception {
    Browser b = new Browser();
    // The action takes the browser as the source of its ActionEvent.
    SwingUtilities.invokeAndWait(() -> JBuilderHelpAction.ACTION_HelpWelcomeProject.actionPerformed(new java.awt.event.ActionEvent(b, 0, null)));
    assertEquals("Welcome.jpr", b.getActiveProject().getDisplayName());
    assertEquals("welcome.html", b.getActiveNode().getDisplayName());
    // The welcome page is the first child of the welcome project.
    assertSame(b.getActiveNode(), b.getActiveProject().getChildren()[0]);
  }
}
