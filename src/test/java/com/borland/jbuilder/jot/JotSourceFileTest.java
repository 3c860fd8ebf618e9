/*
 * Checks how JotSourceFile places and prints classes, members, statements, comments and
 * interfaces, mostly by comparing JotPackages.print output with all whitespace removed. Each test
 * starts from a fresh model of A.java in a temp folder, holding one empty class A; the file is
 * never written to disk.
 */
package com.borland.jbuilder.jot;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.vfs.Url;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JotSourceFileTest {
  @TempDir
  Path dir;
  JotSourceFile file;
  JotClassSource cls;

  @BeforeEach
  void setUp() {
    file = new JotPackages().getSourceFile(new Url(new File(dir.toFile(), "A.java")));
    cls = file.addClass(null, false, "A", false);
  }

  /**
   * Removing all whitespace makes comparisons independent of indentation and line breaks.
   */
  static String squeeze(String s) {
    return s.replaceAll("\\s+", "");
  }

  static String texts(JotCodeBlock block) {
    // Each statement prints as its text with a semicolon, as in [a();, b();].
    return Arrays.toString(block.getStatements());
  }

  @Test
  void anchorsAppendInsertFirstAndGoBesideAReturnedStatement() {
    JotCodeBlock b = cls.addMethod(null, false, "void", "m").getCodeBlock();
    JotStatement a = b.addStatement(null, false, "a()");
    b.addStatement(null, false, "c()");
    b.addStatement(null, true, "first()");
    b.addStatement(a, false, "b()");
    b.addStatement(a, true, "beforeA()");
    assertEquals("[first();, beforeA();, a();, b();, c();]", texts(b));

    JotMethodSource m2 = cls.addMethod(null, false, "void", "m2");
    cls.addMethod(m2, true, "void", "m1");
    cls.addField(null, true, "int", "f");
    assertEquals("[m, m1, m2]", Arrays.toString(Arrays.stream(cls.getMethods()).map(JotMethodSource::getName).toArray()));
    // The field added first with a null anchor prints before method m.
    assertTrue(squeeze(JotPackages.print(file)).startsWith("classA{intf;voidm(){"));
  }

  @Test
  void commentsBesideAnAnchorKeepTheirPlaceWhenStatementsFollow() {
    JotCodeBlock b = cls.addMethod(null, false, "void", "m").getCodeBlock();
    JotVariableDeclaration x = b.addVariableDeclaration(null, false, "int", "x = 1");
    b.addComment(x, false, 1, "second");
    b.addComment(x, false, 1, "first");
    b.addIfStatement(null, false, "x > 0", true).getThen().getCodeBlock().addStatement(null, false, "x++");
    b.addComment(x, true, 1, "top");
    b.addComment(null, false, 1, "end");
    assertTrue(squeeze(JotPackages.print(file)).contains("//topintx=1;//first//secondif(x>0){x++;}else{}//end}"),
        JotPackages.print(file));
  }

  @Test
  void statementTextWithAndWithoutSemicolon() {
    JotMethodSource c = cls.addConstructor(null, false);
    c.setParameterText("int i");
    JotCodeBlock b = c.getCodeBlock();
    b.addMethodCall(null, false, "super", "");
    b.addStatement(null, false, "i = 1");
    b.addStatement(null, false, "i = 2;");
    b.addStatement(null, false, "if (i > 0) { i--; }");
    b.addStatement(null, false, "  return ;  ");
    JotMethodSource d = cls.addConstructor(null, false);
    d.getCodeBlock().addStatement(null, false, "this(0)");
    assertEquals("[super();, i = 1;, i = 2;, if (i > 0) {\n    i--;\n}, return;]", texts(b));
    assertEquals("[this(0);]", texts(d.getCodeBlock()));
    assertEquals("int", cls.getConstructors()[0].getParameterTypes()[0]);
    assertEquals(Modifier.PUBLIC | Modifier.STATIC, setMods(cls.addMethod(null, false, "void", "main")));
  }

  static int setMods(JotMethodSource m) {
    m.setModifiers(Modifier.PUBLIC | Modifier.STATIC);
    return m.getModifiers();
  }

  @Test
  void interfacesGoToExtendsOfAnInterfaceAndImplementsOfAClass() {
    cls.setSuperclass("java.awt.Frame");
    cls.addInterface(null, false, "java.io.Serializable");
    cls.addInterface("java.io.Serializable", true, "Runnable");
    JotClassSource i = file.addClass(cls, true, "I", true);
    i.addInterface(null, false, "Runnable");
    assertEquals("[Runnable, java.io.Serializable]", Arrays.toString(cls.getInterfaces()));
    cls.removeInterface("Serializable");
    assertEquals("[Runnable]", Arrays.toString(cls.getInterfaces()));
    assertEquals("java.awt.Frame", cls.getSuperclass());
    assertEquals("", i.getSuperclass());
    assertTrue(squeeze(JotPackages.print(file)).startsWith("interfaceIextendsRunnable{}classAextendsjava.awt.FrameimplementsRunnable{"));
  }
}
