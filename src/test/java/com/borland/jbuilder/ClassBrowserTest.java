/*
 * Drives the class open, class add and browse symbol actions against a shared IDE fixture from
 * IdeTesting, answering each action's browser dialog by selecting or typing a name. Fixture
 * sources live under src, while q.Gen is compiled into classes from gensrc, so it resolves only as
 * a class file; JDK classes resolve from the system class path. The tests share project state, so
 * nodes added by one remain for the next.
 */
package com.borland.jbuilder;

import static com.borland.jbuilder.ide.IdeTesting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.ide.IdeTesting;
import com.borland.jbuilder.ide.PackageBrowserTree;
import com.borland.jbuilder.node.PackageNode;
import com.borland.jbuilder.viewer.ClassNodeViewer;
import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.viewer.TextNodeViewer;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClassBrowserTest {
  static FileNode bar;
  static FileNode use;

  @BeforeAll
  static void open() throws Exception {
    IdeTesting.setUp();
    bar = project.getNode(new Url(write("src/p/Bar.java", "package p;\n\npublic class Bar {\n}\n")));
    // Use.java names a source class, a class-file-only class, an unknown name and a JDK class, one
    // for each browse case below.
    use = project.getNode(new Url(write("src/p/Use.java", "package p;\n\nclass Use {\n  p.Bar b;\n  q.Gen g;\n  Nope n;\n  String s;\n}\n")));
    File gen = write("gensrc/q/Gen.java", "package q;\n\npublic class Gen {\n  public int size() {\n    return 0;\n  }\n}\n");
    // A javac exit status of 0 means Gen.class was written under classes.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", new File(dir, "classes").getPath(), gen.getPath()));
  }

  static boolean hasChild(String packageName) {
    return Arrays.stream(project.getChildren()).anyMatch(n -> n instanceof PackageNode && ((PackageNode) n).getName().equals(packageName));
  }

  /** Shows the browser dialog the action opens, selects name in its tree or types it, and presses OK. */
  static void choose(BrowserActionRunner action, String name, boolean typed, boolean addToProject) throws Exception {
    // The first lambda answers the browser dialog that the second, the action, opens.
    drive(() -> {
      Window w = await(IdeTesting::isPackageBrowser);
      // The dialog's components are changed on the event thread, and the wait makes the OK click
      // come after those changes.
      SwingUtilities.invokeAndWait(() -> {
        if (typed)
          ((JComboBox) find(w, JComboBox.class, null)).getEditor().setItem(name);
        else
          ((PackageBrowserTree) find(w, PackageBrowserTree.class, null)).setSelectedPath(name);
        ((JCheckBox) find(w, JCheckBox.class, null)).setSelected(addToProject);
      });
      click(w, "OK");
    }, action::run);
  }

  /**
   * Lets the action lambdas throw checked exceptions, which Runnable does not allow.
   */
  interface BrowserActionRunner {
    void run() throws Exception;
  }

  @Test
  void openClassOpensTheChosenClassAndAddsAPackageAsPackageNode() throws Exception {
    choose(() -> JBuilderActions.ACTION_ClassOpen.actionPerformed(browser), "p.Bar", false, false);
    assertSame(bar, browser.getActiveNode());
    // Opening a class only shows its node; it is not put into the project.
    assertNull(bar.getParent());
    choose(() -> JBuilderActions.ACTION_ClassOpen.actionPerformed(browser), "java.util.ArrayList", false, false);
    FileNode list = (FileNode) browser.getActiveNode();
    // A JDK class opens as its class file from the system class path, in the class viewer.
    assertEquals(new Url(ClassLoader.getSystemResource("java/util/ArrayList.class")), list.getUrl());
    assertTrue(browser.getActiveViewer(list) instanceof ClassNodeViewer);
    // With the add box checked, choosing a package puts a package node into the project.
    choose(() -> JBuilderActions.ACTION_ClassOpen.actionPerformed(browser), "p", false, true);
    assertTrue(hasChild("p"));
    File jar = new File(dir, "lib.jar");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
      out.putNextEntry(new ZipEntry("z/InJar.class"));
    }
    // Both trees are built while the class path holds only the jar, and the path is cleared
    // afterwards.
    project.setProperty("ClassPath", jar.getPath());
    new PackageBrowserTree(project);
    PackageBrowserTree tree = new PackageBrowserTree(project);
    project.setProperty("ClassPath", "");
    assertEquals("java.util.List", tree.getFullPath(tree.getNearestPath("java.util.List")), "the JDK is in the tree");
    // The second tree still reads the jar, even though the first tree was built on it.
    assertEquals("z.InJar", tree.getFullPath(tree.getNearestPath("z.InJar")), "a new tree closes only the archives of the last");
  }

  @Test
  void addClassPutsTheClassFileOrThePackageIntoTheProject() throws Exception {
    FileNode other = project.getNode(new Url(write("src/r/Other.java", "package r;\n\npublic class Other {\n}\n")));
    // Adding a class puts its existing source node directly under the project.
    choose(() -> JBuilderActions.ACTION_ClassAdd.actionPerformed(browser), "r.Other", true, false);
    assertSame(project, other.getParent());
    choose(() -> JBuilderActions.ACTION_ClassAdd.actionPerformed(browser), "q", true, false);
    assertTrue(hasChild("q"));
  }

  /** Puts the caret of Use.java's editor into word and runs Browse symbol. */
  static void browse(String word) throws Exception {
    browser.setActiveNode(use, true);
    EditorPane editor = TextNodeViewer.getActiveEditor(browser);
    // Placing the caret one past the match puts it inside the word, for example inside "Bar" of
    // "p.Bar".
    SwingUtilities.invokeAndWait(() -> editor.setCaretPosition(editor.getText().indexOf(word) + 1));
    JBuilderActions.ACTION_SearchBrowseSymbol.actionPerformed(browser);
  }

  @Test
  void browseSymbolOpensSourceOrClassViewerOrTellsOfAnUnknownName() throws Exception {
    browse("Bar");
    assertSame(bar, browser.getActiveNode());
    assertTrue(browser.getActiveViewer(bar) instanceof TextNodeViewer);

    // Gen has no source under src, so its class file opens in the class viewer, which lists the
    // class header first.
    browse("Gen");
    Node gen = browser.getActiveNode();
    assertEquals(new Url(new File(dir, "classes/q/Gen.class")), ((FileNode) gen).getUrl());
    ClassNodeViewer viewer = (ClassNodeViewer) browser.getActiveViewer(gen);
    assertEquals("public class q.Gen", viewer.getMembers()[0]);
    assertTrue(Arrays.asList(viewer.getMembers()).contains("public int size()"));
    browse("String");
    viewer = (ClassNodeViewer) browser.getActiveViewer(browser.getActiveNode());
    assertTrue(Arrays.asList(viewer.getMembers()).contains("public int length()"));

    // An array, so the dialog lambda can hand the message back out.
    String[] message = new String[1];
    drive(() -> {
      Window w = await(IdeTesting::isOptionPane);
      message[0] = (String) ((JOptionPane) find(w, JOptionPane.class, null)).getMessage();
      click(w, "OK");
    }, () -> browse("Nope"));
    assertEquals("No class found named 'Nope'", message[0]);
  }
}
