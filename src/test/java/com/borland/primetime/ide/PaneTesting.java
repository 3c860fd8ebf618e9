/*
 * Shared fixture for the pane tests: a text viewer and its factory for .txt nodes, plus a one-time
 * set-up of a temporary folder and the default project. Helpers create files in that folder, fetch
 * a node's viewer and find dialog buttons by text. answer starts a background thread that waits
 * for a dialog and clicks a button, so callers start it before the command that shows the dialog.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.FileType;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Url;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Shared set-up of the pane tests: a viewer for .txt nodes, project files in a temporary folder. */
class PaneTesting {
  static File dir;

  static class Viewer implements NodeViewer {
    JLabel component = new JLabel("text");
    JLabel structure = new JLabel("structure");
    /**
     * When non-null, viewerDeactivating throws a VetoException carrying this text, refusing the
     * switch.
     */
    String veto;
    /**
     * Set by releaseViewer so tests can check that closing released the viewer.
     */
    boolean released;
    public String getViewerTitle() { return "Text"; }
    public JComponent getViewerComponent() { return component; }
    public JComponent getStructureComponent() { return structure; }
    public void viewerActivated(boolean focus) { }
    public void viewerDeactivating() throws VetoException { if (veto != null) throw new VetoException(veto); }
    public void releaseViewer() { released = true; }
  }

  static class Factory implements NodeViewerFactory {
    public boolean canDisplayNode(Node node) { return node.getDisplayName().endsWith(".txt"); }
    public NodeViewer createNodeViewer(Node node) { return new Viewer(); }
  }

  /**
   * The null check inside a synchronized method makes set-up run once even when several test
   * classes call it; later calls reuse the same folder.
   */
  static synchronized void setUp() throws Exception {
    if (dir != null)
      return;
    dir = Files.createTempDirectory("panes").toFile();
    // Registers .jpr as a Project file type and then makes Default.jpr in the folder the default
    // project.
    FileType.registerFileType("jpr", new FileType("Project", Project.class, null));
    Browser.registerNodeViewerFactory(new Factory());
    Browser.setDefaultProjectUrl(new Url(file("Default.jpr")));
  }

  /** A file of the temporary folder, created (empty) when missing. */
  static File file(String name) throws Exception {
    File f = new File(dir, name);
    // createNewFile leaves an existing file untouched, so its contents survive repeated calls.
    f.createNewFile();
    return f;
  }

  static Viewer viewer(Browser browser, Node node) {
    // The cast holds only for nodes shown through Factory's Viewer.
    return (Viewer)browser.getActiveViewer(node);
  }

  /** Clicks the button with the given text in the next dialog that shows. */
  static void answer(String text) {
    new Thread(() -> {
      // Polls every 50 ms, up to 200 times; if no dialog with that button shows, the thread ends
      // without clicking.
      for (int i = 0; i < 200; i++) {
        for (Window w : Window.getWindows()) {
          AbstractButton b = w instanceof JDialog && w.isShowing() ? find(w, text) : null;
          if (b != null) {
            // The click is queued on the event thread, and the helper does not wait for it.
            SwingUtilities.invokeLater(b::doClick);
            return;
          }
        }
        try { Thread.sleep(50); } catch (InterruptedException x) { return; }
      }
    }).start();
  }

  /**
   * Depth-first search for the first AbstractButton whose text equals text, in child order, or
   * null; text itself must not be null.
   */
  static AbstractButton find(Component c, String text) {
    if (c instanceof AbstractButton && text.equals(((AbstractButton)c).getText()))
      return (AbstractButton)c;
    if (c instanceof Container) {
      for (Component k : ((Container)c).getComponents()) {
        AbstractButton b = find(k, text);
        if (b != null)
          return b;
      }
    }
    return null;
  }
}
