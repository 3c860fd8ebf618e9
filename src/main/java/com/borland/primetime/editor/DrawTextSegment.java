package com.borland.primetime.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;

/**
 * Collects adjacent runs of one line that share colours and font and draws each such batch at once:
 * its background over the full line height, then its text (whitespace only needs the background).
 */
class DrawTextSegment {
  private Graphics g;
  private int x;
  private int y;
  private EditorPane pane;
  private EditorDocument doc;
  private EditorView view;
  private Color fg;
  private Color bg;
  private Font font;
  private int start;
  private int end;
  private boolean whitespace;

  DrawTextSegment(Object outer, Graphics g, int x, int y, EditorPane pane, EditorDocument doc, BasicStyleMap map, EditorView view) {
    this.g = g;
    this.x = x;
    this.y = y;
    this.pane = pane;
    this.doc = doc;
    this.view = view;
  }

  void addSegment(Color fg, Color bg, Font font, int p0, int p1, boolean whitespace) throws BadLocationException {
    if (p0 == end && start < end && fg.equals(this.fg) && bg.equals(this.bg) && font.equals(this.font)) {
      end = p1;
      this.whitespace &= whitespace;
      return;
    }
    flush();
    this.fg = fg;
    this.bg = bg;
    this.font = font;
    this.whitespace = whitespace;
    start = p0;
    end = p1;
  }

  /**
   * Draws the pending batch and returns the x after it.
   */
  int flush() throws BadLocationException {
    if (start < end) {
      Segment text = EditorView.lineBufferOf(view);
      doc.getText(start, end - start, text);
      FontMetrics line = pane.getFontMetrics();
      g.setFont(font);
      int width = Utilities.getTabbedTextWidth(text, g.getFontMetrics(), x, view, start);
      g.setColor(bg);
      g.fillRect(x, y - line.getAscent(), width, line.getHeight());
      if (!whitespace) {
        g.setColor(fg);
        Utilities.drawTabbedText(text, x, y, g, view, start);
      }
      x += width;
      start = end;
    }
    return x;
  }
}
