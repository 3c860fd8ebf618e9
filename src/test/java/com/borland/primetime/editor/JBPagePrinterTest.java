/*
 * Tests how JBPagePrinter splits the pane's text into pages and how it draws tab stops and
 * backgrounds. The Recorder subclass logs each line number passed to drawLine, in order, before
 * drawing it, so the test can check that every line is printed once, in sequence, and that no page
 * holds more than fits.
 */
package com.borland.primetime.editor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class JBPagePrinterTest {
  EditorPane pane = new EditorPane(new TextEditorKit());
  ArrayList printed = new ArrayList();

  class Recorder extends JBPagePrinter {
    Recorder() {
      super(pane);
    }

    protected void drawLine(int lineNumber, Graphics g, int x, int y) {
      printed.add(Integer.valueOf(lineNumber));
      super.drawLine(lineNumber, g, x, y);
    }
  }

  Graphics2D page() {
    return new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB).createGraphics();
  }

  @Test
  void everyLineOnceAndPagesHoldLinesPerPage() throws Exception {
    PageFormat format = new PageFormat();
    // Lines per page is the imageable height divided by the font height, rounded down. Twenty full
    // pages plus one line must give 21 pages.
    int perPage = (int) format.getImageableHeight() / pane.getFontHeight();
    int lines = 20 * perPage + 1;
    pane.setText("line\n".repeat(lines - 1) + "last");
    Recorder printer = new Recorder();
    assertEquals(21, printer.getNumberOfPages());
    for (int p = 0; p < printer.getNumberOfPages(); p++) {
      int before = printed.size();
      // Each page is printed through the Printable and PageFormat that the printer returns for its
      // index.
      assertEquals(Printable.PAGE_EXISTS, printer.getPrintable(p).print(page(), printer.getPageFormat(p), p));
      assertTrue(printed.size() - before <= perPage);
    }
    // Pages are numbered 0 to 20, so index 21 is past the end.
    assertEquals(Printable.NO_SUCH_PAGE, printer.print(page(), format, 21));
    assertEquals(lines, printed.size());
    for (int i = 0; i < lines; i++)
      assertEquals(i, ((Integer) printed.get(i)).intValue());
  }

  @Test
  void tabStopsAreColumnsWideAndUnstyledRunsPrintOnWhite() throws Exception {
    pane.setText("a b\tc");
    JBPagePrinter printer = new JBPagePrinter(pane);
    int tab = EditorManager.getTabSize() * pane.fontWidth;
    // Starting from x 0, the next tab stop is one full tab: the tab size times the character
    // width.
    assertEquals(tab, printer.nextTabStop(1, 0), 0.01);
    BufferedImage image = new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.gray);
    g.fillRect(0, 0, 700, 900);
    PageFormat format = printer.getPageFormat(0);
    printer.print(g, format, 0);
    // The point sits in the middle of the second character cell, the space in "a b", a little
    // below the top of the first line. The gray fill there must be covered by white.
    int x = (int) format.getImageableX() + pane.fontWidth * 3 / 2;
    int y = (int) format.getImageableY() + pane.getFontHeight() - pane.getFontMetrics().getAscent() + 2;
    assertEquals(Color.white.getRGB(), image.getRGB(x, y));
  }
}
