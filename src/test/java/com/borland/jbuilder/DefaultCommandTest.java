/*
 * Starts the IDE through DefaultCommand on a named project file, then checks that the browser
 * window is built on the event thread and that closing it ends the program. An AWT listener
 * records any hierarchy change to the browser made off the event thread. A security manager turns
 * the exit call into a recorded entry so the test JVM survives.
 */
package com.borland.jbuilder;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserListener;
import com.borland.primetime.node.FileType;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Vector;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DefaultCommandTest {
  @Test
  void startShowsAWindowOnTheNamedProjectOnTheEventThreadAndEndsAfterItsLastClose() throws Exception {
    File dir = Files.createTempDirectory("start").toFile();
    // Registers the project file type so the named .jpr opens as a Project.
    FileType.registerFileType("jpr", new FileType("Project", Project.class, null));
    Browser.setDefaultProjectUrl(new Url(new File(dir, "Default.jpr")));
    File project = new File(dir, "Start.jpr");
    project.createNewFile();
    List<String> heard = new Vector<>();
    AWTEventListener offThread = e -> {
      Component c = (Component) e.getSource();
      // Records only the first off-thread change, so heard holds at most one such entry.
      if (!SwingUtilities.isEventDispatchThread() && (c instanceof Browser || SwingUtilities.getWindowAncestor(c) instanceof Browser) && heard.isEmpty())
        heard.add("changed off the event thread");
    };
    Toolkit.getDefaultToolkit().addAWTEventListener(offThread, AWTEvent.HIERARCHY_EVENT_MASK);
    new DefaultCommand().invokeCommand(new String[] {project.getPath()});
    Toolkit.getDefaultToolkit().removeAWTEventListener(offThread);
    Browser browser = Browser.getBrowsers()[0];
    assertTrue(browser.isShowing());
    assertEquals(new Url(project), browser.getActiveProject().getUrl());
    assertEquals(Browser.getBrowserTitle(), browser.getTitle());
    for (Window w : Window.getWindows())
      if (w.getClass() == JWindow.class)
        assertFalse(w.isDisplayable());

    browser.addBrowserListener((BrowserListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {BrowserListener.class},
        (proxy, method, args) -> {
          if (method.getName().equals("browserClosed"))
            heard.add("closed");
          return null;
        }));
    // Allows everything except exit, which is recorded and then refused with an exception.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission perm) {
      }

      public void checkExit(int status) {
        heard.add("exit");
        throw new SecurityException();
      }
    });
    try {
      SwingUtilities.invokeAndWait(() -> assertDoesNotThrow(browser::close));
      // Polls up to 200 times at 50 ms, ten seconds in all, for the closed and exit entries.
      for (int i = 0; i < 200 && heard.size() < 2; i++)
        Thread.sleep(50);
    }
    finally {
      System.setSecurityManager(null);
    }
    // Exactly closed then exit: nothing was changed off the event thread, and the exit came after
    // the close notice.
    assertEquals(List.of("closed", "exit"), heard);
  }
}
