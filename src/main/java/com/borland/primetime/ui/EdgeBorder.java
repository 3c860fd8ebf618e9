package com.borland.primetime.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * An etched line along chosen edges. The flags hold four bits per edge: top in bits 0-3, left in
 * 4-7, bottom in 8-11, right in 12-15. Of an edge's four bits, 1 draws the shadow line, 2 the
 * highlight line beside it, and 4 and 8 add one and two pixels of space inside. So 15 is a full
 * etched line with space above a button strip, 0xF00 the same along the bottom of a toolbar pane.
 */
public class EdgeBorder implements Border {
  public static final int TOP = 0, LEFT = 4, BOTTOM = 8, RIGHT = 12;
  int edges;

  public EdgeBorder(int edges) {
    this.edges = edges;
  }

  int bits(int edge) {
    return (edges >> edge) & 15;
  }

  /** Lines plus space of one edge, in pixels. */
  int size(int edge) {
    int b = bits(edge);
    return (b & 1) + ((b >> 1) & 1) + ((b >> 2) & 1) + 2 * ((b >> 3) & 1);
  }

  public Insets getBorderInsets(Component c) {
    return new Insets(size(TOP), size(LEFT), size(BOTTOM), size(RIGHT));
  }

  public boolean isBorderOpaque() {
    return false;
  }

  /** Draws each edge's lines as a groove: the shadow line above or left of the highlight line. */
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    int[] edgeList = {TOP, LEFT, BOTTOM, RIGHT};
    for (int i = 0; i < edgeList.length; i++) {
      int edge = edgeList[i], b = bits(edge);
      int n = (b & 1) + ((b >> 1) & 1);
      boolean horizontal = edge == TOP || edge == BOTTOM;
      int pos = (edge == TOP || edge == LEFT) ? 0 : (horizontal ? height : width) - n;
      if ((b & 1) != 0)
        line(g, UIManager.getColor("controlShadow"), horizontal, x, y, width, height, pos++);
      if ((b & 2) != 0)
        line(g, UIManager.getColor("controlLtHighlight"), horizontal, x, y, width, height, pos);
    }
  }

  void line(Graphics g, Color color, boolean horizontal, int x, int y, int width, int height, int pos) {
    g.setColor(color);
    if (horizontal)
      g.drawLine(x, y + pos, x + width - 1, y + pos);
    else
      g.drawLine(x + pos, y, x + pos, y + height - 1);
  }
}
