package com.borland.jbuilder.wizard;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.editor.TextEditorKit;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.viewer.TextNodeViewerFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/** Drives modal windows of the wizards from tests. */
public class WizardTesting {
  /** A Java project "P.jpr" in the folder (sources in src, classes in classes); files open as text. */
  public static JBProject newProject(Path dir) throws Exception {
    JBProject.initOpenTool((byte)4, (byte)0);
    TextEditorKit.initOpenTool((byte)4, (byte)0);
    TextNodeViewerFactory.initOpenTool((byte)4, (byte)0);
    File jpr = dir.resolve("P.jpr").toFile();
    jpr.createNewFile();
    return (JBProject)Project.getProject(new Url(jpr));
  }

  /** Runs action on the next window of the kind that shows (a modal window blocks the caller). */
  public static <T extends Window> void onNext(Class<T> kind, Consumer<T> action) {
    Timer t = new Timer(100, null);
    t.addActionListener(e -> {
      for (Window w : Window.getWindows()) {
        if (kind.isInstance(w) && w.isShowing() && find((Container)w, JOptionPane.class).isEmpty()) {
          t.stop();
          action.accept(kind.cast(w));
          return;
        }
      }
    });
    t.start();
  }

  /** Answers the next message box with the button, keeping its message; stop the timer to give up. */
  public static Timer answerNextMessage(String button, List<String> messages) {
    Timer t = new Timer(100, null);
    t.addActionListener(e -> {
      for (Window w : Window.getWindows()) {
        List<JOptionPane> panes = w instanceof JDialog && w.isShowing() ? find((Container)w, JOptionPane.class) : new ArrayList<JOptionPane>();
        if (!panes.isEmpty()) {
          t.stop();
          messages.add(String.valueOf(panes.get(0).getMessage()));
          click((Container)w, button);
          return;
        }
      }
    });
    t.start();
    return t;
  }

  public static <T> List<T> find(Container c, Class<T> kind) {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents()) {
      if (kind.isInstance(child))
        found.add(kind.cast(child));
      if (child instanceof Container)
        found.addAll(find((Container)child, kind));
    }
    return found;
  }

  public static void click(Container c, String text) {
    for (AbstractButton b : find(c, AbstractButton.class)) {
      if (text.equals(b.getText()) && b.isShowing()) {
        b.doClick();
        return;
      }
    }
    throw new AssertionError("no button " + text);
  }
}
