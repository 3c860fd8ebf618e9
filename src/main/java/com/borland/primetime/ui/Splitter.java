package com.borland.primetime.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Two components side by side (first left of second), or one above the other when vertical, with
 * a divider the user drags between them. The mode says which size the divider keeps when the
 * splitter is resized: FIRST_FIXED keeps the first component's size, SECOND_FIXED the second's,
 * PROPORTIONAL the first's share of the room. A hidden child, or a nested Splitter with no visible
 * child, takes no room: the other child then fills the splitter and the divider is hidden.
 */
public class Splitter extends JPanel {
  public static final int FIRST_FIXED = 1, SECOND_FIXED = 2, PROPORTIONAL = 3;
  static final int DIVIDER_SIZE = 4;
  boolean vertical;
  int mode;
  Component first;
  Component second;
  SplitterDivider divider;
  Dimension firstFixedSize = new Dimension(150, 150);
  Dimension secondFixedSize = new Dimension(150, 150);
  float proportion = 0.5f;

  public Splitter(boolean vertical, int mode) {
    super(null);
    this.vertical = vertical;
    this.mode = mode;
    divider = new SplitterDivider(this);
    add(divider);
  }

  public void setFirstComponent(Component c) {
    first = replace(first, c);
  }

  public void setSecondComponent(Component c) {
    second = replace(second, c);
  }

  private Component replace(Component old, Component c) {
    if (old != null)
      remove(old);
    if (c != null)
      add(c);
    revalidate();
    return c;
  }

  public Dimension getFirstFixedSize() {
    return new Dimension(firstFixedSize);
  }

  public void setFirstFixedSize(Dimension size) {
    firstFixedSize = new Dimension(size);
    revalidate();
  }

  public Dimension getSecondFixedSize() {
    return new Dimension(secondFixedSize);
  }

  public void setSecondFixedSize(Dimension size) {
    secondFixedSize = new Dimension(size);
    revalidate();
  }

  public float getProportion() {
    return proportion;
  }

  public void setProportion(float proportion) {
    this.proportion = Math.max(0f, Math.min(1f, proportion));
    revalidate();
  }

  static boolean takesRoom(Component c) {
    return c != null && c.isVisible() && !(c instanceof Splitter && ((Splitter)c).isEmpty());
  }

  /** True when neither child takes room. */
  public boolean isEmpty() {
    return !takesRoom(first) && !takesRoom(second);
  }

  int length(Dimension d) {
    return vertical ? d.height : d.width;
  }

  /** Room for both children along the split, without the divider. */
  int room() {
    Insets in = getInsets();
    return Math.max(0, vertical ? getHeight() - in.top - in.bottom - DIVIDER_SIZE
                                : getWidth() - in.left - in.right - DIVIDER_SIZE);
  }

  /** The first child's length along the split when both take room. */
  int firstLength() {
    int room = room();
    int len;
    if (mode == FIRST_FIXED)
      len = length(firstFixedSize);
    else if (mode == SECOND_FIXED)
      len = room - length(secondFixedSize);
    else
      len = Math.round(room * proportion);
    return Math.max(0, Math.min(room, len));
  }

  /** Moves the divider so the first child gets len pixels, keeping the size the mode keeps. */
  void setFirstLength(int len) {
    int room = room();
    len = Math.max(0, Math.min(room, len));
    if (mode == FIRST_FIXED)
      firstFixedSize = vertical ? new Dimension(firstFixedSize.width, len) : new Dimension(len, firstFixedSize.height);
    else if (mode == SECOND_FIXED)
      secondFixedSize = vertical ? new Dimension(secondFixedSize.width, room - len) : new Dimension(room - len, secondFixedSize.height);
    else if (room > 0)
      proportion = (float)len / room;
    doLayout();
    repaint();
  }

  /** Lays the children out and then lays out their insides, nested Splitters included. */
  public void doLayout() {
    Insets in = getInsets();
    int x = in.left, y = in.top;
    int w = getWidth() - in.left - in.right, h = getHeight() - in.top - in.bottom;
    boolean showFirst = takesRoom(first), showSecond = takesRoom(second);
    divider.setVisible(showFirst && showSecond);
    if (showFirst && showSecond) {
      int len = firstLength();
      if (vertical) {
        place(first, x, y, w, len);
        divider.setBounds(x, y + len, w, DIVIDER_SIZE);
        place(second, x, y + len + DIVIDER_SIZE, w, h - len - DIVIDER_SIZE);
      }
      else {
        place(first, x, y, len, h);
        divider.setBounds(x + len, y, DIVIDER_SIZE, h);
        place(second, x + len + DIVIDER_SIZE, y, w - len - DIVIDER_SIZE, h);
      }
    }
    else {
      place(first, x, y, showFirst ? w : 0, showFirst ? h : 0);
      place(second, x, y, showSecond ? w : 0, showSecond ? h : 0);
    }
  }

  private void place(Component c, int x, int y, int w, int h) {
    if (c == null)
      return;
    c.setBounds(x, y, w, h);
    if (c instanceof Splitter)
      c.doLayout();
    c.validate();
  }

  public Dimension getPreferredSize() {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Dimension a = takesRoom(first) ? first.getPreferredSize() : new Dimension();
    Dimension b = takesRoom(second) ? second.getPreferredSize() : new Dimension();
    int gap = takesRoom(first) && takesRoom(second) ? DIVIDER_SIZE : 0;
    Insets in = getInsets();
    Dimension d = vertical ? new Dimension(Math.max(a.width, b.width), a.height + b.height + gap)
                           : new Dimension(a.width + b.width + gap, Math.max(a.height, b.height));
    d.width += in.left + in.right;
    d.height += in.top + in.bottom;
    return d;
  }
}
