/*
 * Tests projects and file nodes without a browser. A .jpr file round-trips its properties and node
 * tree, and getProject shares loaded projects and their nodes. Project names are recognised by
 * extension, and revert and check reread the file while keeping node identity. Save as and rename
 * move a node's file, and JBProject resolves its paths relative to the project file. JUnit gives
 * each test a fresh temporary folder.
 */
package com.borland.primetime.node;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JavaFileNode;
import com.borland.jbuilder.node.PackageNode;
import com.borland.primetime.vfs.InvalidUrlException;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectTest {
  @TempDir Path dir;

  @BeforeAll
  static void registerFileTypes() {
    // The open tool is initialised only if no jpr file type is registered yet, because another
    // class may have registered one.
    if (FileType.getFileType("jpr") == null) {
      JBProject.initOpenTool((byte) 4, (byte) 0);
    }
  }

  private Url url(String name) {
    // Names may contain subfolders or ../ and resolve against the temporary folder.
    return new Url(new File(dir.toFile(), name));
  }

  /** An empty file, as Core init creates Default.jpr, is an empty JBProject, shared by getProject. */
  private Project emptyProject(String name) throws Exception {
    Url u = url(name);
    // Writing nothing leaves an empty file in place.
    VFS.getOutputStream(u).close();
    return Project.getProject(u);
  }

  @Test
  void projectFileRoundTripsPropertiesAndNodes() throws Exception {
    Project p = emptyProject("p.jpr");
    assertTrue(p instanceof JBProject);
    assertEquals(0, p.getChildren().length);
    assertFalse(p.isModified());

    // The value holds a newline and a backslash, so saving must escape both and loading must
    // restore them.
    p.setProperty("Title", "Two\nlines \\ here");
    // Properties given a group name are read back as a map for that group.
    p.setProperty("runtime.0", "RunnableType", "com.borland.jbuilder.runtime.ApplicationRunner");
    p.setProperty("runtime.0", "ApplicationRunner.Class", "a.b.App1");
    p.getNode(url("src/a/b/App1.java")).setParent(p);
    LightweightNode folder = new LightweightNode(p, p, "Docs");
    // A node may lie outside the project folder; this one hangs under a folder node.
    p.getNode(url("../outside.txt")).setParent(folder);
    // The constructor alone attaches the package node to p, and the test expects it as the third
    // child.
    new PackageNode(p, p, "a.b");
    assertTrue(p.isModified());
    p.save();
    assertFalse(p.isModified());

    // Loading a copy forces a fresh read from disk instead of returning the shared p.
    Files.copy(dir.resolve("p.jpr"), dir.resolve("copy.jpr"));
    Project q = Project.getProject(url("copy.jpr"));
    assertNotSame(p, q);
    assertEquals("Two\nlines \\ here", q.getProperty("Title"));
    assertEquals(Map.of("RunnableType", "com.borland.jbuilder.runtime.ApplicationRunner", "ApplicationRunner.Class", "a.b.App1"), q.getProperties("runtime.0"));
    Node[] nodes = q.getChildren();
    assertEquals(3, nodes.length);
    // The node type follows the extension, so the .java file loads as a JavaFileNode.
    assertTrue(nodes[0] instanceof JavaFileNode);
    assertEquals(url("src/a/b/App1.java"), ((FileNode) nodes[0]).getUrl());
    assertEquals("Docs", nodes[1].getDisplayName());
    assertEquals(url("../outside.txt"), ((FileNode) nodes[1].getChildren()[0]).getUrl());
    assertTrue(nodes[2] instanceof PackageNode);
    assertEquals("a.b", ((PackageNode) nodes[2]).getName());
    assertFalse(q.isModified());
    q.save();
    // Saving the reloaded copy gives text identical to the original, so a load followed by a save
    // changes nothing.
    assertEquals(Files.readString(dir.resolve("p.jpr")), Files.readString(dir.resolve("copy.jpr")));
  }

  @Test
  void getProjectSharesOpenProjectsAndNodes() throws Exception {
    Project p = emptyProject("same.jpr");
    assertSame(p, Project.getProject(url("same.jpr")));
    FileNode n = p.getNode(url("A.java"));
    // ./A.java resolves to the same Url, so the same node object comes back.
    assertSame(n, p.getNode(url("./A.java")));
    assertSame(n, p.findNode(url("A.java")));
    assertNull(p.findNode(url("B.java")));
    // A missing .jpr yields null, while a name without a project extension throws
    // InvalidUrlException even though that file does not exist either.
    assertNull(Project.getProject(url("absent.jpr")));
    assertThrows(InvalidUrlException.class, () -> Project.getProject(url("a.txt")));
  }

  @Test
  void projectUrlAndExtensionAgree() {
    // The names cover upper case, no dot, a double extension and a trailing dot; in every case
    // isProjectUrl must agree with isProjectExtension of the Url's extension.
    String[] names = {"a.jpr", "B.JPR", "a.java", "jpr", "a.jpr.txt", "a."};
    for (String name : names) {
      Url u = url(name);
      assertEquals(Project.isProjectUrl(u), Project.isProjectExtension(u.getFileExtension()), name);
    }
    // The match ignores case, and only the last extension counts.
    assertTrue(Project.isProjectUrl(url("B.JPR")));
    assertFalse(Project.isProjectUrl(url("a.jpr.txt")));
  }

  @Test
  void revertAndCheckRereadTheFileKeepingNodeIdentity() throws Exception {
    Project p = emptyProject("r.jpr");
    FileNode a = p.getNode(url("A.java"));
    a.setParent(p);
    p.setProperty("Title", "saved");
    p.save();
    p.setProperty("Title", "unsaved");
    // After the save come two unsaved edits: a title change and detaching a.
    a.setParent(null);
    p.revert();
    assertEquals("saved", p.getProperty("Title"));
    // Revert restores the saved child as the same node object, not a copy.
    assertSame(a, p.getChildren()[0]);
    assertFalse(p.isModified());

    // The new file content has only a properties section, so it lists no children.
    Files.writeString(dir.resolve("r.jpr"), "[properties]\nTitle=changed on disk\n");
    // The future timestamp makes check see the file as changed since it was last read.
    dir.resolve("r.jpr").toFile().setLastModified(System.currentTimeMillis() + 5000);
    p.check();
    assertEquals("changed on disk", p.getProperty("Title"));
    assertEquals(0, p.getChildren().length);
    // Rereading drops a from the project and clears its parent.
    assertNull(a.getParent());
  }

  @Test
  void fileNodeSaveAsAndRenameMoveItsUrl() throws Exception {
    Project p = emptyProject("f.jpr");
    FileNode n = p.getNode(url("one.txt"));
    n.setParent(p);
    n.getBuffer().setContent("text".getBytes());
    // one.txt was never written to disk, so the node counts as new.
    assertTrue(n.isNew());
    // After saveAs the buffer is in sub/two.txt and the node lives at that Url, neither new nor
    // modified.
    n.saveAs(url("sub/two.txt"));
    assertEquals("text", Files.readString(dir.resolve("sub/two.txt")));
    assertFalse(n.isModified());
    assertFalse(n.isNew());
    assertSame(n, p.findNode(url("sub/two.txt")));
    assertNull(p.findNode(url("one.txt")));

    // Rename moves the file, so the old sub/two.txt is gone and the node follows the new name.
    n.rename(url("three.txt"));
    assertFalse(Files.exists(dir.resolve("sub/two.txt")));
    assertEquals("text", Files.readString(dir.resolve("three.txt")));
    assertEquals("three.txt", n.getDisplayName());
    assertSame(n, p.findNode(url("three.txt")));
    // A NUL character in the name makes the Url invalid.
    assertThrows(InvalidUrlException.class, () -> n.rename(url("bad\0name.txt")));
  }

  @Test
  void jbProjectPathsDefaultBesideTheProjectFile() throws Exception {
    JBProject p = (JBProject) emptyProject("j.jpr");
    // By default the source path is src and the output path is classes, both beside the project
    // file.
    assertArrayEquals(new Url[] {url("src")}, p.getPaths().getSourcePath());
    assertEquals(url("classes"), p.getPaths().getOutPath());
    // Entries are separated by semicolons, and relative entries resolve against the project
    // folder.
    p.setProperty("SourcePath", "src;gen");
    p.setProperty("OutPath", "/tmp/out");
    p.setProperty("ClassPath", "lib/a.jar");
    assertArrayEquals(new Url[] {url("src"), url("gen")}, p.getPaths().getSourcePath());
    // The full class path lists the output path first, then the ClassPath entries; an absolute
    // OutPath is kept as given.
    assertArrayEquals(new Url[] {new Url(new File("/tmp/out")), url("lib/a.jar")}, p.getPaths().getFullClassPath());
  }
}
