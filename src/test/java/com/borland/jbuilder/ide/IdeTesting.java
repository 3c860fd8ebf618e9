package com.borland.jbuilder.ide;

import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.viewer.ClassNodeViewerFactory;
import com.borland.primetime.editor.TextEditorKit;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Project;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.viewer.TextNodeViewerFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

/**
 * Shared set-up of the tools and class browser tests: a browser showing the project Test.jpr of a
 * temporary folder (source src/p/Foo.java active), and helpers that drive modal dialogs.
 */
public class IdeTesting {
  public static File dir;
  public static JBProject project;
  public static Browser browser;
  public static FileNode foo;

  public static synchronized void setUp() throws Exception {
    if (browser != null)
      return;
    dir = Files.createTempDirectory("tools").toFile();
    File settings = new File(dir, "settings");
    settings.mkdirs();
    PropertyManager.initializeProperties(new Url(settings));
    JBProject.initOpenTool((byte) 4, (byte) 0);
    TextEditorKit.initOpenTool((byte) 4, (byte) 0);
    TextNodeViewerFactory.initOpenTool((byte) 4, (byte) 0);
    ClassNodeViewerFactory.initOpenTool((byte) 4, (byte) 0);
    File def = new File(dir, "Default.jpr");
    def.createNewFile();
    Browser.setDefaultProjectUrl(new Url(def));
    File jpr = new File(dir, "Test.jpr");
    jpr.createNewFile();
    project = (JBProject) Project.getProject(new Url(jpr));
    browser = new Browser();
    browser.setVisible(true);
    browser.setActiveProject(project);
    foo = project.getNode(new Url(write("src/p/Foo.java", "package p;\n\npublic class Foo {\n}\n")));
    browser.setActiveNode(foo, true);
    for (int i = 0; i < 100 && Browser.getActiveBrowser() != browser; i++)
      Thread.sleep(50);
  }

  public static File write(String name, String text) throws Exception {
    File f = new File(dir, name);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes());
    return f;
  }

  /** The showing window that matches, waited for up to 10 s. */
  public static Window await(Predicate<Window> match) throws Exception {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && match.test(w))
          return w;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no such window");
  }

  public static boolean isPackageBrowser(Window w) {
    return w instanceof PackageBrowserDialog;
  }

  /** A dialog of a JOptionPane. */
  public static boolean isOptionPane(Window w) {
    return find(w, JOptionPane.class, null) != null;
  }

  /** The first component of the kind (with the text, for a button) under c. */
  public static Component find(Component c, Class kind, String text) {
    if (kind.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
      return c;
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        Component found = find(k, kind, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /** Clicks the button labelled text later on the event thread (it may open a modal dialog). */
  public static void click(Window w, String text) {
    AbstractButton b = (AbstractButton) find(w, AbstractButton.class, text);
    if (b == null)
      throw new AssertionError("no button " + text);
    javax.swing.SwingUtilities.invokeLater(b::doClick);
  }

  /** Runs the steps on another thread while the caller shows a modal dialog; rethrows their failure. */
  public static void drive(ThrowingRunnable steps, ThrowingRunnable caller) throws Exception {
    Throwable[] failure = new Throwable[1];
    Thread t = new Thread(() -> {
      try {
        steps.run();
      }
      catch (Throwable x) {
        failure[0] = x;
        for (Window w : Window.getWindows())
          if (w != browser)
            w.dispose();
      }
    });
    t.start();
    caller.run();
    t.join(20000);
    if (failure[0] != null)
      throw new AssertionError(failure[0]);
  }

  public interface ThrowingRunnable {
    void run() throws Exception;
  }
}
