package com.borland.jbuilder;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.FileType;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JWindow;

import org.junit.jupiter.api.Test;

class DefaultCommandTest {
  @Test
  void startShowsAWindowOnTheNamedProjectAndClosesTheSplash() throws Exception {
    File dir = Files.createTempDirectory("start").toFile();
    FileType.registerFileType("jpr", new FileType("Project", Project.class, null));
    Browser.setDefaultProjectUrl(new Url(new File(dir, "Default.jpr")));
    File project = new File(dir, "Start.jpr");
    project.createNewFile();
    DefaultCommand command = new DefaultCommand();
    try {
      command.invokeCommand(new String[] {project.getPath()});
    }
    finally {
      Toolkit.getDefaultToolkit().removeAWTEventListener(command);
    }
    Browser browser = Browser.getBrowsers()[0];
    assertTrue(browser.isShowing());
    assertEquals(new Url(project), browser.getActiveProject().getUrl());
    assertEquals(Browser.getBrowserTitle(), browser.getTitle());
    for (Window w : Window.getWindows())
      if (w.getClass() == JWindow.class)
        assertFalse(w.isDisplayable());
  }
}
