package com.borland.primetime.editor;

import javax.swing.text.Position;
import javax.swing.text.Style;

/**
 * Colours a whole line (see EditorDocument.addLineMark); among the marks of a line the one with the
 * highest display priority is painted.
 */
public class LineMark {
  protected Style style;
  protected int displayPriority;
  /** Start of the marked line while the mark is in a document; it moves with edits. */
  Position position;

  public LineMark(Style style, int displayPriority) {
    this.style = style;
    this.displayPriority = displayPriority;
  }

  public Style getStyle() {
    return style;
  }

  public int getDisplayPriority() {
    return displayPriority;
  }
}
