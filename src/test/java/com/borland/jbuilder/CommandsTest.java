/*
 * Runs the IDE's start-up commands: the plain start in a separate JVM, and the info, flicker,
 * nosplash and license switches as registered commands through PrimeTime.runCommands. Tests that
 * switch global settings off turn them back on, and standard output is restored after it is
 * captured.
 */
package com.borland.jbuilder;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.Command;
import com.borland.primetime.PrimeTime;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

public class CommandsTest {

  @Test
  void startStopsAtTheLicenceGateWithStatus1() throws Exception {
    // An empty home directory, so no earlier settings are found.
    Path home = Files.createTempDirectory("home");
    // Uses the same JVM binary and class path in its own process, so its exit status can be
    // checked.
    Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
        "com.borland.primetime.PrimeTime").inheritIO().start();
    assertEquals(1, process.waitFor());
    // Stopping at the gate leaves no default project behind in that home.
    assertFalse(new File(home.toFile(), ".jbuilder/Default.jpr").exists());
  }

  @Test
  void infoPrintsAlignedPropertiesWithVisibleSeparator() {
    PrimeTime.registerCommand("info", new SystemPropertiesCommand());
    PrintStream out = System.out;
    ByteArrayOutputStream text = new ByteArrayOutputStream();
    System.setOut(new PrintStream(text));
    // A name longer than the 30-column field, to check the wrapped layout below.
    System.setProperty("a.name.that.is.longer.than.thirty", "x");
    try {
      PrimeTime.runCommands(new String[] {"-info"});
    }
    finally {
      System.setOut(out);
    }
    String printed = text.toString();
    // The separator's value is printed escaped, as backslash-n or as backslash-r-backslash-n.
    String separator = System.lineSeparator().equals("\n") ? "\\n" : "\\r\\n";
    assertTrue(printed.contains(String.format("%-30s : %s%n", "line.separator", separator)), printed);
    // A long name stands on its own line, and its value follows on the next, after 30 spaces and
    // the colon.
    assertTrue(printed.contains(String.format("a.name.that.is.longer.than.thirty%n%30s : x%n", "")));
  }

  @Test
  void flickerAndNosplashSwitchTheirSettings() {
    PrimeTime.registerCommand("flicker", new DisableDoubleBufferingCommand());
    PrimeTime.registerCommand("nosplash", new ExitCommand());
    PrimeTime.runCommands(new String[] {"-flicker", "-nosplash"});
    assertFalse(RepaintManager.currentManager(null).isDoubleBufferingEnabled());
    assertFalse(JBuilderCore.isEnabled());
    // Turned back on so later tests get the usual settings.
    RepaintManager.currentManager(null).setDoubleBufferingEnabled(true);
    JBuilderCore.setEnabled(true);
  }

  @Test
  void licenseOpensTheDialogInsteadOfTheIdeAndItsCreditsComeAndGo() throws Exception {
    boolean[] started = new boolean[1];
    // A default command registered under a null name records whether the IDE would have started.
    PrimeTime.registerCommand(null, new Command() {
      public void printCommandHelp(PrintStream out) {}
      public String getCommandDescription() { return null; }
      public void invokeCommand(String[] args) { started[0] = true; }
      public boolean takesCommandArguments() { return false; }
    });
    PrimeTime.registerCommand("license", new AboutCommand());
    SwingUtilities.invokeAndWait(() -> PrimeTime.runCommands(new String[] {"-license"}));
    assertFalse(started[0]);
    LicenseDialog dialog = null;
    for (Window window : Window.getWindows()) {
      if (window instanceof LicenseDialog && window.isShowing()) {
        dialog = (LicenseDialog) window;
      }
    }
    assertNotNull(dialog);
    LicenseDialog shown = dialog;
    SwingUtilities.invokeAndWait(() -> {
      shown.addOverlay(new CreditsOverlay());
      // Steps the overlay animation 20 times before the click and 11 more after it, by which point
      // no overlay remains.
      for (int i = 0; i < 20; i++) {
        shown.animateOverlays();
      }
      // the close box of the panel that slid in to y 35
      shown.getContentPane().dispatchEvent(new MouseEvent(shown.getContentPane(),
          MouseEvent.MOUSE_PRESSED, 0, 0, 370, 45, 1, false));
      for (int i = 0; i < 11; i++) {
        shown.animateOverlays();
      }
      assertFalse(shown.hasOverlays());
      shown.dispose();
    });
  }
}
