/*
 * Writes Java sources into a temporary project, builds them through BuildActionPool and checks the
 * results. Referenced sources get compiled into the classes directory. An edit plus a rebuild
 * becomes visible once the project's packages refresh their class loader. A broken source makes
 * the build return false, and compile then reports the error with its file name and line.
 */
package com.borland.jbuilder.build;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.node.JBPackages;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.node.Node;
import com.borland.primetime.vfs.Url;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildActionPoolTest {
  @TempDir
  Path dir;

  /**
   * Writes the text to src/path under the temporary directory, creating any missing folders, and
   * returns the project's node for that file; a second call with the same path overwrites the
   * file.
   */
  Node node(JBProject project, String path, String text) throws Exception {
    File f = dir.resolve("src/" + path).toFile();
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes());
    return project.getNode(new Url(f));
  }

  @Test
  void buildCompilesIntoTheOutputPathAndTheProjectLoadsTheNewClass() throws Exception {
    JBProject project = new JBProject(new Url(dir.resolve("p.jpr").toFile()));
    Node a = node(project, "a/A.java", "package a; public class A { B b; }");
    node(project, "a/B.java", "package a; class B {}");
    // Only A is passed, yet B.class must appear, so the build also compiles the sources that A
    // refers to.
    assertTrue(BuildActionPool.buildNodes(null, new Node[] {a}, true));
    assertTrue(dir.resolve("classes/a/B.class").toFile().isFile());
    JBPackages packages = (JBPackages) project.getJotPackages();
    assertEquals(1, packages.loadClass("a.A").getDeclaredFields().length);
    node(project, "a/A.java", "package a; public class A { B b; int added; }");
    assertTrue(BuildActionPool.buildNodes(null, new Node[] {a}, true));
    // Without this refresh, loadClass could still hand back the class loaded before the rebuild,
    // which has one field.
    packages.checkClassLoader();
    assertEquals(2, packages.loadClass("a.A").getDeclaredFields().length);

    Node bad = node(project, "a/Bad.java", "package a;\nclass Bad {\n  Missing m;\n}");
    assertFalse(BuildActionPool.buildNodes(null, new Node[] {bad}, true));
    List errors = BuildActionPool.compile(project, new File[] {dir.resolve("src/a/Bad.java").toFile()});
    assertEquals(1, errors.size());
    // The prefix ties the message to the third line of Bad.java, where the unknown type Missing is
    // used.
    assertTrue(((String) errors.get(0)).startsWith("Bad.java:3: "), errors.toString());
  }
}
