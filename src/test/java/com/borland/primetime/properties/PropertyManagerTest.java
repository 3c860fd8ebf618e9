/*
 * Tests global settings and the property dialog. Typed global properties are stored in
 * settings.properties in the settings folder and read back after the settings are reinitialised. A
 * page that reports itself invalid keeps the dialog open on OK and is never written. The page
 * factory is registered once for the class and supplies that refusing page only for the topic
 * "refuse".
 */
package com.borland.primetime.properties;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.vfs.Url;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertyManagerTest {
  @TempDir Path dir;

  @BeforeAll
  static void registerPages() {
    PropertyManager.registerPropertyPageFactory(new PropertyPageFactory("Refusing") {
      public PropertyPage createPropertyPage(Object topic) {
        // For any other topic the factory returns null and adds no page.
        return "refuse".equals(topic) ? new PropertyPage() {
          public void readProperties() {}
          // fail here breaks the test if the dialog ever writes a page that reported itself
          // invalid.
          public void writeProperties() { fail("a refused page is not written"); }
          public boolean isValid() { return false; }
        } : null;
      }
    });
  }

  @Test
  void settingsAreStoredInTheSettingsFolderAndReadBack() {
    // Points the settings at the temporary folder; the second call later rereads them from there.
    PropertyManager.initializeProperties(new Url(dir.toFile()));
    GlobalIntegerProperty height = new GlobalIntegerProperty("browser", "height", 120);
    GlobalArrayProperty history = new GlobalArrayProperty("packagebrowser", "history");
    assertEquals(120, height.getInteger());
    height.setInteger(300);
    new GlobalBooleanProperty("browser", "visible", true).setBoolean(false);
    new GlobalFloatProperty("browser", "proportion", 0.5f).setFloat(0.25f);
    history.setValues(new String[] {"java.util", "javax.swing", "java.io"});
    // A second setValues replaces the whole array instead of appending to it.
    history.setValues(new String[] {"java.lang"});
    // "wide" is not an integer, so reading it later through an integer property yields the default
    // 120.
    new GlobalProperty("browser", "width").setValue("wide");

    // Reinitialising from the same folder reloads the stored values, which the following checks
    // read through both old and new property objects.
    PropertyManager.initializeProperties(new Url(dir.toFile()));
    assertTrue(Files.exists(dir.resolve("settings.properties")));
    assertEquals(300, height.getInteger());
    assertFalse(new GlobalBooleanProperty("browser", "visible", true).getBoolean());
    assertEquals(0.25f, new GlobalFloatProperty("browser", "proportion", 0.5f).getFloat());
    assertArrayEquals(new String[] {"java.lang"}, history.getValues());
    assertEquals(120, new GlobalIntegerProperty("browser", "width", 120).getInteger());
    // getSettingsUrl resolves the given name inside the settings folder.
    assertEquals(dir.resolve("Default.jpr").toFile(), PropertyManager.getSettingsUrl("Default.jpr").getFileObject());
  }

  @Test
  void aRefusingPageKeepsTheDialogOpenAndWritesNothing() throws Exception {
    boolean[] openAfterOk = new boolean[1];
    Thread user = pressOk(openAfterOk);
    boolean[] confirmed = new boolean[1];
    // showPropertyDialog blocks the event thread until the helper disposes the dialog, and it
    // returns false because OK was refused.
    SwingUtilities.invokeAndWait(() -> confirmed[0] = PropertyManager.showPropertyDialog(null, "t", "refuse", null));
    // join makes sure the helper finished and filled openAfterOk before it is read.
    user.join();
    assertFalse(confirmed[0]);
    assertTrue(openAfterOk[0]);
  }

  /** Waits for the dialog and presses OK; a dialog still open after that is cancelled. */
  private static Thread pressOk(boolean[] openAfterOk) {
    Thread t = new Thread(() -> {
      try {
        PropertyDialog d = null;
        // Polls until a showing PropertyDialog appears, with no time limit.
        while (d == null) {
          Thread.sleep(50);
          for (Window w : Window.getWindows()) {
            if (w instanceof PropertyDialog && w.isShowing()) {
              d = (PropertyDialog) w;
            }
          }
        }
        PropertyDialog dialog = d;
        SwingUtilities.invokeAndWait(() -> {
          // ok and the check run on the event thread; the refusing page keeps the dialog showing,
          // and dispose then ends the modal call.
          dialog.ok();
          openAfterOk[0] = dialog.isShowing();
          dialog.dispose();
        });
      }
      catch (Exception x) {
        // The failure is wrapped so it ends the helper thread, and join still returns.
        throw new RuntimeException(x);
      }
    });
    t.start();
    return t;
  }
}
