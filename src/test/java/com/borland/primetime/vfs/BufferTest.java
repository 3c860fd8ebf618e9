/*
 * Tests Buffer and Url against real files in a JUnit temporary directory. One test covers edit,
 * revert, save and the list of modified buffers. One covers the check for files changed on disk,
 * and one covers relative path arithmetic.
 */
package com.borland.primetime.vfs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BufferTest {
  @TempDir Path dir;

  @Test
  void bufferSavesRevertsAndListsItselfWhileModified() throws Exception {
    Files.writeString(dir.resolve("a.txt"), "on disk\r\n");
    Url url = new Url(new File(dir.toFile(), "a.txt"));
    Buffer b = Buffer.getBuffer(url);
    // The same Buffer is expected for a path spelled through x/.., so lookups must treat both
    // spellings as one file.
    assertSame(b, Buffer.getBuffer(new Url(dir.resolve("x/../a.txt").toFile())));
    // The CRLF comes back as raw bytes, not converted.
    assertEquals("on disk\r\n", new String(b.getContent()));
    ArrayList changes = new ArrayList();
    b.addBufferListener(changes::add);

    b.setContent("edited".getBytes());
    assertTrue(b.isModified());
    assertTrue(Arrays.asList(Buffer.getModifiedBuffers()).contains(b));
    b.revert();
    assertEquals("on disk\r\n", new String(b.getContent()));
    assertFalse(Arrays.asList(Buffer.getModifiedBuffers()).contains(b));
    // One notification for setContent and one for revert.
    assertEquals(2, changes.size());

    b.setContent("saved".getBytes());
    b.save();
    assertFalse(b.isModified());
    assertEquals("saved", Files.readString(dir.resolve("a.txt")));
  }

  @Test
  void checkReportsAFileChangedOnDiskOnce() throws Exception {
    // Neither the file nor its folders exist yet. The test expects empty content, and the save
    // below must create them.
    Url url = new Url(new File(dir.toFile(), "deep/new/b.txt"));
    Buffer b = Buffer.getBuffer(url);
    assertEquals(0, b.getContent().length);
    b.setContent("x".getBytes());
    b.save();
    ArrayList stale = new ArrayList();
    Buffer.setDiskChangeHandler(stale::add);
    try {
      b.check();
      assertEquals(0, stale.size());
      Files.writeString(dir.resolve("deep/new/b.txt"), "from elsewhere");
      // Moving the timestamp 5 seconds ahead makes it differ from the one seen at save, even if
      // the write lands within the same clock tick.
      url.getFileObject().setLastModified(System.currentTimeMillis() + 5000);
      b.check();
      b.check();
      // Two checks after one change give a single report.
      assertEquals(Arrays.asList(b), stale);
      url.getFileObject().delete();
      b.check();
      // Deleting the file after it was reported gives no new report, and the buffer still holds
      // its last content.
      assertEquals(Arrays.asList(b), stale);
      assertEquals("x", new String(b.getContent()));
    }
    finally {
      // The handler is static, so it is cleared here to keep this test's list out of later tests.
      Buffer.setDiskChangeHandler(null);
    }
  }

  @Test
  void urlResolvesAndRelativizesPaths() {
    Url base = new Url(dir.toFile());
    Url file = base.getRelativeUrl("src/a/B.java");
    assertEquals("src/a/B.java", base.getRelativePath(file));
    // The parent of file is src/a and x.jsp sits in src, hence one step up.
    assertEquals("../x.jsp", file.getParent().getRelativePath(base.getRelativeUrl("src/x.jsp")));
    assertEquals(file, base.getRelativeUrl(base.getRelativePath(file)));
    assertEquals(file, new Url(file.toString()));
    assertEquals("java", file.getFileExtension());
    // A name with no dot has an empty extension.
    assertEquals("", base.getRelativeUrl("Makefile").getFileExtension());
  }
}
