/*
 * Exercises JotPackages, the cache of source models, with a temp folder as its only source path.
 * The tests cover an empty model for a file not on disk, sharing of one model until each get is
 * released, commit of a model built entirely from calls, rereading after the file changes on disk,
 * and class lookup through imports, the source path and the class path.
 */
package com.borland.jbuilder.jot;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.Url;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JotPackagesTest {
  @TempDir
  Path dir;

  /**
   * Overriding getSourcePath makes every lookup see dir/src only.
   */
  JotPackages packages = new JotPackages() {
    protected Url[] getSourcePath() {
      return new Url[] {new Url(dir.resolve("src").toFile())};
    }
  };

  /**
   * Writes a file under dir, making its parent folders, and returns its Url for the model calls.
   */
  Url write(String path, String text) throws Exception {
    File f = dir.resolve(path).toFile();
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes());
    return new Url(f);
  }

  @Test
  void aNewFileGivesAnEmptyModelSharedUntilReleased() {
    // The file is never written, yet the model exists and holds no classes and an empty package.
    Url url = new Url(dir.resolve("src/a/New.java").toFile());
    JotSourceFile f = packages.getSourceFile(url);
    assertEquals(0, f.getClasses().length);
    assertEquals("", f.getPackage());
    assertSame(f, packages.getSourceFile(url));
    // Two gets are balanced by two releases; only then does the next get build a new model.
    packages.release(f);
    packages.release(f);
    assertNotSame(f, packages.getSourceFile(url));
  }

  @Test
  void commitWritesSourceThatCompiles() throws Exception {
    Url url = new Url(dir.resolve("src/a/App.java").toFile());
    JotSourceFile f = packages.getSourceFile(url);
    f.setPackage("a");
    f.addImport("javax.swing.UIManager");
    f.addImport("java.awt.*");
    JotClassSource c = f.addClass(null, false, "App", false);
    c.setModifiers(Modifier.PUBLIC);
    c.setSuperclass("Frame");
    c.addField(null, true, "boolean", "packFrame = false");
    JotMethodSource ctor = c.addConstructor(null, false);
    c.addComment(ctor, true, 1, "Construct the application");
    JotCodeBlock b = ctor.getCodeBlock();
    // Passing true to addIfStatement also prints an empty else branch, as JotSourceFileTest shows.
    b.addIfStatement(null, false, "packFrame", true).getCodeBlock().addMethodCall(null, false, "pack", "");
    b.addStatement(null, false, "Dimension d = Toolkit.getDefaultToolkit().getScreenSize()");
    JotMethodSource main = c.addMethod(null, false, "void", "main");
    main.setModifiers(Modifier.PUBLIC | Modifier.STATIC);
    main.setParameterText("String[] args");
    JotTry t = main.getCodeBlock().addTryStatement(null, false, new String[] {"Exception e"}, false);
    t.getCodeBlock().addStatement(null, false, "UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName())");
    t.getCatches()[0].getCodeBlock().addMethodCall(null, false, "e.printStackTrace", "");
    main.getCodeBlock().addStatement(null, false, "new App()");
    c.addMethod(null, false, "void", "jbInit").addThrowSpecifier(null, false, "Exception");
    f.addComment(null, true, 2, "Title: App\n@author me");
    // Commit must write the same text to disk and to the file's Buffer, and place the doc comment
    // added with kind 2 before the class.
    packages.commit(f);

    String text = new String(Files.readAllBytes(url.getFileObject().toPath()));
    assertEquals(text, new String(Buffer.getBuffer(url).getContent()));
    assertTrue(text.indexOf("/**") < text.indexOf("public class App"), text);
    // A return code of 0 shows the built model prints as compilable Java.
    int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null,
        "-d", dir.resolve("out").toString(), url.getFileObject().getPath());
    assertEquals(0, rc, text);
  }

  @Test
  void checkRereadPicksUpAChangeOnDisk() throws Exception {
    Url url = write("src/A.java", "class A {}");
    JotSourceFile f = packages.getSourceFile(url);
    JotClassSource a = f.getClasses()[0];
    // Rereading an unchanged file keeps the same class object; after the disk change the model
    // holds class B.
    packages.checkReread(f);
    assertSame(a, f.getClasses()[0]);
    write("src/A.java", "class B {}");
    packages.checkReread(f);
    assertEquals("B", f.getClasses()[0].getName());
  }

  @Test
  void classesResolveThroughImportsThenTheClassPath() throws Exception {
    write("src/p/Q.java", "package p; public final class Q {}");
    JotSourceFile f = packages.getSourceFile(write("src/r/R.java", "package r; import p.*; class R {}"));
    JotClass q = packages.getClass(f, "Q", JotPackages.SOURCE);
    assertTrue(q instanceof JotClassSource && Modifier.isFinal(q.getModifiers()));
    assertEquals("p", ((JotSourceFile) q.getFile()).getPackage());
    assertEquals("p.Q", q.getName());
    assertNull(packages.getClass(f, "Q", JotPackages.CLASS));
    JotClass s = packages.getClass(f, "String", JotPackages.ANY);
    assertEquals("java.lang.Object", s.getSuperclass());
    assertEquals("java.lang.String", s.getName());
    assertNotNull(packages.getUrl("p.Q", JotPackages.SOURCE));
    assertNull(packages.getUrl("p.Q", JotPackages.CLASS));
    assertTrue(packages.getClass("java.lang.Runnable").isInterface());
  }
}
