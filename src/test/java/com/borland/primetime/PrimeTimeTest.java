/*
 * Tests PrimeTime's start-up of open tools and its command-line dispatch. The tool classes and the
 * Recorder command record what they receive in fields. Each test captures System.err or System.out
 * into a byte buffer and restores the real stream in a finally block before checking the results.
 */
package com.borland.primetime;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

public class PrimeTimeTest {
  /**
   * These fields are static because initOpenTool is static, so their values stay for the life of
   * the test JVM rather than resetting per test.
   */
  static int runs;
  static String version;

  /**
   * Failing throws during initialisation; the test expects its message on standard error while
   * Counting is still initialised.
   */
  public static class Failing {
    public static void initOpenTool(byte major, byte minor) {
      throw new IllegalStateException("broken tool");
    }
  }

  public static class Counting {
    public static void initOpenTool(byte major, byte minor) {
      runs++;
      version = major + "." + minor;
    }
  }

  static class Recorder implements Command {
    String description;
    String[] args;
    Recorder(String description) { this.description = description; }
    public void printCommandHelp(PrintStream out) { out.println("  help of " + description); }
    public String getCommandDescription() { return description; }
    public void invokeCommand(String[] args) { this.args = args; }
    /**
     * Only the command described as "takes" reports that it consumes arguments, which decides
     * whether the words after its option are handed to it.
     */
    public boolean takesCommandArguments() { return "takes".equals(description); }
  }

  @Test
  void openToolsRunOnceEachAndAFailureDoesNotStopTheRest() {
    PrintStream err = System.err;
    ByteArrayOutputStream trace = new ByteArrayOutputStream();
    System.setErr(new PrintStream(trace));
    try {
      // The second call must do nothing: runs stays at 1. The tool is passed major 4 and minor 0,
      // and concatenating the two bytes gives "4.0".
      PrimeTime.initializeOpenTools("Test");
      PrimeTime.initializeOpenTools("Test");
    }
    finally {
      System.setErr(err);
    }
    assertEquals(1, runs);
    assertEquals("4.0", version);
    assertTrue(trace.toString().contains("broken tool"));
  }

  @Test
  void commandsGetTheirWordsAndUnknownOptionsPrintTheUsage() {
    Recorder plain = new Recorder(null);
    Recorder takes = new Recorder("takes");
    PrimeTime.registerCommand("plain", plain);
    PrimeTime.registerCommand("takes", takes);
    PrintStream out = System.out;
    ByteArrayOutputStream usage = new ByteArrayOutputStream();
    System.setOut(new PrintStream(usage));
    try {
      // Trace: "-plain" takes no arguments and gets an empty array, while "-takes" receives every
      // word after it, "a" and "-b", even though "-b" looks like an option. The second call passes
      // an unknown option, which prints the usage to System.out.
      PrimeTime.runCommands(new String[] {"-plain", "-takes", "a", "-b"});
      PrimeTime.runCommands(new String[] {"-nonesuch"});
    }
    finally {
      System.setOut(out);
      // Both names are registered again with null inside the finally block, so this step runs even
      // if runCommands throws.
      PrimeTime.registerCommand("plain", null);
      PrimeTime.registerCommand("takes", null);
    }
    assertEquals(0, plain.args.length);
    assertArrayEquals(new String[] {"a", "-b"}, takes.args);
    String text = usage.toString();
    // Each usage entry is "-name", then " : description" only when there is a description, then a
    // line separator, then the command's own help. The plain command has a null description, so
    // only "-plain" appears before its help.
    assertTrue(text.contains("-plain" + System.lineSeparator() + "  help of null"), text);
    assertTrue(text.contains("-takes : takes" + System.lineSeparator() + "  help of takes"), text);
  }
}
