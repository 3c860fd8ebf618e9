/*
 * Tests the command-line tools feature in an IDE set up once by IdeTesting. Tools added to
 * CommandLineToolManager become menu actions that run with macros expanded, and service tools
 * toggle on and off. The options dialogs add, edit and delete tools and save them to tools.cfg in
 * list order. Each macro gives its value for the active project and node. The manager keeps its
 * tools in static state, so tests that need a known list call reset first, and Foo is made the
 * active node before each test.
 */
package com.borland.jbuilder.ide;

import static com.borland.jbuilder.ide.IdeTesting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.ide.BrowserIcons;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.vfs.Url;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandLineToolsTest {
  @BeforeAll
  static void open() throws Exception {
    IdeTesting.setUp();
  }

  @BeforeEach
  void showFoo() throws Exception {
    browser.setActiveNode(foo, true);
  }

  /** Forgets the tools, as at the start of the IDE. */
  static void reset() throws Exception {
    // The manager holds these fields statically, so they are cleared by reflection: a null
    // toolActions and an empty header, with the menu group emptied to match.
    Field f = CommandLineToolManager.class.getDeclaredField("toolActions");
    f.setAccessible(true);
    f.set(null, null);
    f = CommandLineToolManager.class.getDeclaredField("header");
    f.setAccessible(true);
    f.set(null, "");
    CommandLineToolManager.GROUP_ToolsList.removeAll();
  }

  /**
   * Each title is followed by a semicolon, so two tools give for example "Zed;Alpha;".
   */
  static String titles() {
    StringBuilder sb = new StringBuilder();
    for (CommandLineTool t : CommandLineToolManager.getTools())
      sb.append(t.getTitle()).append(';');
    return sb.toString();
  }

  /**
   * The tests read the newest tool as the last action in GROUP_ToolsList.
   */
  static ToolBrowserAction lastItem() {
    return (ToolBrowserAction) CommandLineToolManager.GROUP_ToolsList.getAction(CommandLineToolManager.GROUP_ToolsList.getActionCount() - 1);
  }

  @Test
  void runsToolWithMacrosExpandedOnceAndPromptAndStopsServiceOnSecondClick() throws Exception {
    reset();
    // The script writes its arguments to out.txt beside itself; the space in the folder name
    // checks that the expanded program path still reaches the script.
    File script = write("my tools/tool.sh", "#!/bin/sh\necho \"$@\" > \"$(dirname \"$0\")/out.txt\"\n");
    script.setExecutable(true);
    // ($Prompt) makes the run ask for text in an option pane, which the first drive action answers
    // with "typed"; the false flag makes this a plain tool rather than a service.
    CommandLineToolManager.addTool(new CommandLineTool("Echo", "($ProjectDir)/my tools/tool.sh", "($FileName) ($FilePackage) ($Prompt)", false));
    drive(() -> {
      java.awt.Window w = await(IdeTesting::isOptionPane);
      SwingUtilities.invokeAndWait(() -> ((JTextField) find(w, JTextField.class, null)).setText("typed"));
      click(w, "OK");
    }, () -> lastItem().actionPerformed(browser));
    // The test polls isRunning for up to 5 seconds (100 rounds of 50 ms) before reading the output
    // file.
    for (int i = 0; i < 100 && CommandLineToolManager.isRunning("($ProjectDir)/my tools/tool.sh"); i++)
      Thread.sleep(50);
    // FileName, FilePackage and the prompt answer arrive as separate arguments, which echo joins
    // with spaces.
    assertEquals("Foo.java p typed\n", new String(Files.readAllBytes(new File(dir, "my tools/out.txt").toPath())));

    // A service keeps running after the click and shows a check icon; a second click stops it and
    // clears the icon.
    CommandLineToolManager.addTool(new CommandLineTool("Sleep", "sleep", "30", true));
    ToolBrowserAction service = lastItem();
    service.actionPerformed(browser);
    assertTrue(CommandLineToolManager.isRunning("sleep"));
    assertSame(BrowserIcons.ICON_CHECKED, service.getSmallIcon());
    service.actionPerformed(browser);
    assertFalse(CommandLineToolManager.isRunning("sleep"));
    assertNull(service.getSmallIcon());
    // A "-" title with no program acts as a separator; the lookup of a name must not reach past
    // it.
    CommandLineToolManager.addTool(new CommandLineTool("-", null, null, false));
    assertFalse(CommandLineToolManager.isToolInstalled("nope"), "past the separator");
  }

  @Test
  void toolOptionsAddEditDeleteByLabelSaveInListOrderAndLoadBack() throws Exception {
    reset();
    File cfg = PropertyManager.getSettingsUrl("tools.cfg").getFileObject();
    // The header is a comment plus a blank CRLF line. Each tool is a title line, a program line
    // and a parameters line followed by a blank line. A leading slash on the title marks a service
    // (Alpha), and the slash is not part of the title.
    Files.write(cfg.toPath(), "# my tools\r\n\r\nZed\nzprog\nzpar\n\n/Alpha\naprog\napar\n\n".getBytes());
    CommandLineToolManager.load();
    assertEquals("Zed;Alpha;", titles());
    assertTrue(CommandLineToolManager.getTools()[1].isService());

    drive(() -> {
      CommandLineToolManagerDialog m = (CommandLineToolManagerDialog) await(w -> w instanceof CommandLineToolManagerDialog);
      click(m, "Add...");
      CommandLineToolDialog d = (CommandLineToolDialog) await(w -> w instanceof CommandLineToolDialog);
      String[] tip = new String[1];
      SwingUtilities.invokeAndWait(() -> {
        d.titleField.setText("Echo");
        d.programField.setText("echo");
        d.paramsField.setText("-n ");
        // Index 4 of the macro list is the $FileName entry, as the tip and the inserted text below
        // show; Insert appends ($FileName) to the parameters.
        d.macroList.setSelectedIndex(4);
        Point p = d.macroList.indexToLocation(4);
        // A synthetic mouse event just inside that cell asks the list for the row's tool tip.
        tip[0] = d.macroList.getToolTipText(new MouseEvent(d.macroList, 0, 0, 0, p.x + 1, p.y + 1, 0, false));
        ((javax.swing.AbstractButton) find(d, javax.swing.AbstractButton.class, "Insert")).doClick();
      });
      assertEquals("Foo.java", tip[0], "the tool tip of $FileName is its value");
      assertEquals("-n ($FileName)", d.paramsField.getText());
      click(d, "OK");
      SwingUtilities.invokeAndWait(() -> CommandLineToolManagerDialog.getToolList().setSelectedIndex(0));
      click(m, "Edit");
      // The earlier add dialog may still be found among the windows, so the edit dialog is told
      // apart by identity.
      CommandLineToolDialog e = (CommandLineToolDialog) await(w -> w instanceof CommandLineToolDialog && w != d);
      SwingUtilities.invokeAndWait(() -> e.titleField.setText("Zed2"));
      click(e, "OK");
      // Waits until the edit dialog has closed before changing the selection in the manager
      // dialog.
      await(w -> w == m && !e.isShowing());
      SwingUtilities.invokeAndWait(() -> CommandLineToolManagerDialog.getToolList().setSelectedIndex(1));
      click(m, "Delete");
      click(await(IdeTesting::isOptionPane), "Yes");
      // The delete is confirmed in an option pane, then the list is polled until it holds two
      // tools.
      for (int i = 0; i < 100 && CommandLineToolManagerDialog.getToolList().getModel().getSize() != 2; i++)
        Thread.sleep(50);
      click(m, "Close");
    }, () -> CommandLineToolManager.ACTION_ToolOptions.actionPerformed(browser));

    // The header is kept byte for byte. The edited Zed2 stays first and the added Echo follows,
    // while the deleted Alpha is gone.
    String saved = "# my tools\r\n\r\nZed2\nzprog\nzpar\n\nEcho\necho\n-n ($FileName)\n\n";
    assertEquals(saved, new String(Files.readAllBytes(cfg.toPath())));
    assertEquals("Zed2", ((ToolBrowserAction) CommandLineToolManager.GROUP_ToolsList.getAction(0)).getShortText(), "the menu item follows the edit");
    assertEquals(2, CommandLineToolManager.GROUP_ToolsList.getActionCount());
    // Reloading the saved file and saving again must give the same bytes.
    reset();
    CommandLineToolManager.load();
    assertEquals("Zed2;Echo;", titles());
    CommandLineToolManager.save();
    assertEquals(saved, new String(Files.readAllBytes(cfg.toPath())), "no blank line added to the header");
  }

  @Test
  void eachMacroGivesItsValueForActiveProjectAndNode() throws Exception {
    // Expected values come from the paths IdeTesting set up; $ClassPath ends with the path
    // separator and the target paths go through the package folder p.
    String out = project.getPaths().getOutPath().getFileObject().getPath();
    File root = PropertyManager.getInstallRootUrl().getFileObject();
    Map<String, String> expected = new HashMap<>();
    expected.put("$AppName", "JBuilder40");
    expected.put("$ClassPath", out + File.pathSeparator);
    expected.put("$FileDir", new File(dir, "src/p").getPath());
    expected.put("$FileExt", "java");
    expected.put("$FileName", "Foo.java");
    expected.put("$FilePackage", "p");
    expected.put("$FilePath", new File(dir, "src/p/Foo.java").getPath());
    expected.put("$FileUrl", new Url(new File(dir, "src/p/Foo.java")).toString());
    expected.put("$JDKPath", System.getProperty("java.home") + File.separator + "bin" + File.separator);
    expected.put("$OutputDir", new File(dir, "classes").getPath());
    expected.put("$ProjectPath", new File(dir, "Test.jpr").getPath());
    expected.put("$ProjectDir", dir.getPath());
    expected.put("$Prompt", "<params>");
    expected.put("$HomeDir", root.getAbsoluteFile().getParent());
    expected.put("$RootDir", root.getAbsolutePath());
    expected.put("$TargetDir", out + File.separator + "p");
    expected.put("$TargetFile", out + File.separator + "p" + File.separator + "Foo.class");
    // The map holds 17 entries, one per macro, so a macro without an expected value would compare
    // against null and fail.
    assertEquals(17, MacroTable.MACROS.length);
    for (String[] row : MacroTable.MACROS)
      assertEquals(expected.get(row[0]), new MacroExpander("(" + row[0] + ")").toString(), row[0]);
    // A null pattern expands to empty text, and an unknown macro stays as written while known ones
    // in the same text still expand.
    assertEquals("", new MacroExpander(null).toString());
    assertEquals("a ($Nope) Foo.java", new MacroExpander("a ($Nope) ($FileName)").toString());
    // Nodes are closed on the event thread; afterwards there is no active node, and the file
    // macros yield empty text.
    SwingUtilities.invokeAndWait(() -> {
      try {
        browser.closeNodes(browser.getOpenNodes());
      }
      catch (Exception ex) {
        throw new RuntimeException(ex);
      }
    });
    assertNull(browser.getActiveNode());
    MacroTable none = new MacroTable();
    assertEquals("", none.invoke$FileName(), "as the other file macros with no active node");
    assertEquals("", none.invoke$TargetFile());
    // Makes Foo the active node again.
    browser.setActiveNode(foo, true);
  }
}
