package com.borland.primetime.editor;

import javax.swing.text.Segment;

/**
 * Splits a line into runs of one token each. This plain-text scanner knows two tokens: text and
 * the spaces, tabs and line end between words.
 */
public class Scanner {
  public static final int TEXT = 0;
  public static final int WHITESPACE = 1;

  /**
   * Returns the end of the run starting at index pos of the line (indexes relative to the segment
   * start) and stores its token in token[0]. "ab  c" gives the runs 0-2 text, 2-4 whitespace, 4-5.
   */
  public int scanRun(Segment line, int pos, int[] token) {
    boolean white = isWhitespace(line.array[line.offset + pos]);
    token[0] = white ? WHITESPACE : TEXT;
    int end = pos + 1;
    while (end < line.count && isWhitespace(line.array[line.offset + end]) == white)
      end++;
    return end;
  }

  protected boolean isWhitespace(char c) {
    return c == ' ' || c == '\t' || c == '\n';
  }
}
