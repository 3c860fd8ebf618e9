/*
 * Tests EditorPane with a TextEditorKit through several routes: its action map, the find and
 * replace calls, the incremental-search key listener, gotoLine, layout inside a scrolling frame,
 * and painting into an image. The run helper looks up a named action and fires it with the pane as
 * its source, the way a key binding would.
 */
package com.borland.primetime.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

class EditorPaneTest {
  EditorPane pane = new EditorPane(new TextEditorKit());

  void run(String action) {
    // Any name missing from the action map makes get return null, and the call then fails with a
    // NullPointerException.
    pane.getActionMap().get(action).actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, action));
  }

  @Test
  void editUndoRedoKeepsLineEndings() throws Exception {
    TextEditorKit kit = (TextEditorKit) pane.getEditorKit();
    Document doc = pane.getDocument();
    // Reading turns CRLF into LF in the document text. The later write turns it back into CRLF, so
    // the line ending is remembered across editing.
    kit.read(new ByteArrayInputStream("one\r\ntwo\r\n".getBytes()), doc, 0);
    assertEquals("one\ntwo\n", doc.getText(0, doc.getLength()));
    pane.select(0, 3);
    pane.replaceSelection("ONE");
    // replaceSelection removes and inserts in a single step, so one undo restores the original
    // text.
    run(EditorActions.undoAction);
    assertEquals("one\ntwo\n", doc.getText(0, doc.getLength()), "typing over a selection undoes as one step");
    run(EditorActions.redoAction);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    kit.write(out, doc, 0, doc.getLength());
    assertEquals("ONE\r\ntwo\r\n", out.toString());
  }

  @Test
  void findReplaceAndGoToLine() throws Exception {
    pane.setText("alpha beta\nBeta gamma\nbeta\n");
    // Line starts are 0, 11 and 22. With false, "beta" is found at 6 and searchAgain then matches
    // "Beta" at 11, ignoring case. With true the case must match, so the search skips from 11 to
    // 22, and a second search wraps around to 6.
    assertTrue(pane.find("beta", false));
    assertEquals(6, pane.getSelectionStart());
    assertTrue(pane.searchAgain());
    assertEquals("Beta", pane.getSelectedText());
    assertTrue(pane.find("beta", true));
    assertEquals(22, pane.getSelectionStart());
    assertTrue(pane.find("beta", true), "wraps to the start");
    assertEquals(6, pane.getSelectionStart());
    assertFalse(pane.find("delta", false));
    // The selected "beta" at 6 becomes "BETA", and the selection moves on to the next
    // case-sensitive match at 22.
    pane.replace("beta", "BETA", true);
    assertEquals("alpha BETA\nBeta gamma\nbeta\n", pane.getText());
    assertEquals(22, pane.getSelectionStart(), "replace moves on to the next one");
    // Ignoring case, the three matches are BETA, Beta and beta. Undoing afterwards reverts all of
    // them in one step.
    assertEquals(3, pane.replaceAll("beta", "b", false));
    run(EditorActions.undoAction);
    assertEquals("alpha BETA\nBeta gamma\nbeta\n", pane.getText(), "replace all undoes as one step");

    // Offset 11 is where "Beta gamma" starts. Typing "am" finds it inside "gamma" at 17. Backspace
    // leaves "a", which is searched again from 11 and found at 14 in "Beta". Escape removes the
    // listener.
    pane.setCaretPosition(11);
    run(EditorActions.incrementalSearchAction);
    // The incremental search installs its listener last, so it is taken from the end of the array.
    KeyListener search = pane.getKeyListeners()[pane.getKeyListeners().length - 1];
    search.keyTyped(new KeyEvent(pane, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'a'));
    search.keyTyped(new KeyEvent(pane, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'm'));
    assertEquals(17, pane.getSelectionStart(), "incremental search finds \"am\" from where it began");
    search.keyPressed(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_BACK_SPACE, '\b'));
    assertEquals(14, pane.getSelectionStart(), "then \"a\" again");
    search.keyPressed(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, (char) 27));
    assertFalse(java.util.Arrays.asList(pane.getKeyListeners()).contains(search));

    EditorDocument doc = (EditorDocument) pane.getDocument();
    pane.gotoLine(1);
    assertEquals(11, pane.getCaretPosition());
    assertTrue(doc.getLineMarks(1)[0] instanceof EditorPane.HighlightMark);
    pane.setCaretPosition(0);
    assertEquals(0, doc.getLineMarks(1).length, "the highlight goes when the caret leaves the line");
    // A line past the end goes to the last element. Because the text ends with a newline, that
    // element is the empty fourth line, index 3.
    pane.gotoLine(99);
    assertEquals(3, doc.getDefaultRootElement().getElementIndex(pane.getCaretPosition()));
  }

  @Test
  void growsWithALongerLine() throws Exception {
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      pane.setText("short\nline\n");
      frame.add(new JScrollPane(pane));
      frame.setSize(300, 200);
      frame.setVisible(true);
    });
    // The insertion runs on the event thread. The empty invokeAndWait that follows lets the
    // resulting revalidation finish before the width is read.
    SwingUtilities.invokeAndWait(() -> {
      pane.select(7, 7);
      // Offset 7 lies inside "line", so that line grows to over 300 characters and the pane must
      // widen to at least 300 character widths.
      pane.replaceSelection("x".repeat(300));
    });
    SwingUtilities.invokeAndWait(() -> { });
    assertTrue(pane.getWidth() >= 300 * pane.fontWidth, "a line grown wider than the view can be scrolled to");
    frame.dispose();
  }

  @Test
  void paintsMarginMarksAndSelection() throws Exception {
    pane.setText("plain line\nmarked\n  selected\n\n");
    pane.setSize(900, 100);
    ((EditorDocument) pane.getDocument()).addLineMark(1, new EditorPane.HighlightMark());
    // Line starts are 0, 11, 18 and 29. Offsets 18 to 29 cover all of "  selected" and its
    // newline, so the selection colour must reach x = 600, past the end of the text, and also the
    // leading spaces.
    pane.select(18, 29);
    BufferedImage image = new BufferedImage(900, 100, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    pane.paint(g);
    g.dispose();
    int h = pane.getFontHeight();
    int top = pane.getInsets().top;
    int x = 600;
    assertEquals(Color.white.getRGB(), image.getRGB(x, top + h / 2));
    // The marked line is painted with this pale yellow across the line, at x = 600 as well.
    assertEquals(new Color(255, 255, 160).getRGB(), image.getRGB(x, top + h + h / 2));
    assertEquals(pane.getSelectionColor().getRGB(), image.getRGB(x, top + 2 * h + h / 2));
    assertEquals(pane.getSelectionColor().getRGB(), image.getRGB(pane.getInsets().left + pane.fontWidth, top + 2 * h + h / 2));
    // The empty last line shows the light-gray right-margin line at the margin column's pixel
    // position plus 2.
    int margin = pane.fontWidth * EditorManager.getRightMargin() + 2;
    assertEquals(Color.lightGray.getRGB(), image.getRGB(margin, top + 3 * h + h / 2));
  }
}
