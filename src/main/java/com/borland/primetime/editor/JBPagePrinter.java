/*
 * Prints an EditorPane's document page by page through java.awt.print, drawing each line's style
 * runs with their fonts and background colours and with black text. The constructor counts pages
 * against the shared default PageFormat and sets the tab width in pixels. print then sets tabBase
 * to the imageable left edge and draws the lines of the requested page, with the class acting as
 * its own TabExpander so tabs line up from that edge. One Segment is reused for every run.
 */
package com.borland.primetime.editor;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

public class JBPagePrinter implements java.awt.print.Printable, Pageable, TabExpander {
	/**
	 * One default format, shared by every instance, returned for every page and used for page
	 * counting.
	 */
	protected static final PageFormat pageFormat = new PageFormat();

	/**
	 * Reused for each run's text, so it is overwritten on every drawing call.
	 */
	protected Segment lineBuffer = new Segment();
	/**
	 * tabBase is the x that tab stops are counted from, set by print; tabSize is the tab width in
	 * pixels, tab columns times the pane's character width.
	 */
	protected int tabBase;
	protected int tabSize;

	/**
	 * Set by calculateNumberOfPages; print, getPrintable and getPageFormat reject page indices
	 * outside 0 to numPages - 1.
	 */
	protected int numPages;
	protected EditorPane editor;

	/**
	 * Tab stops are counted from tabBase, tabSize pixels apart (columns times character width). With
	 * base 72, size 8 and f = 90 the result is 96. A position already on a stop moves to the next
	 * one; a size of 0 returns f unchanged.
	 */
	public float nextTabStop(float f, int tabOffset) {
        if (tabSize == 0)
            return f;
        int offset = (int) f - tabBase;
        int stops = offset / tabSize;
        return tabBase + (stops + 1) * tabSize;
    }

	/**
	 * Draws p0 to p1 run by run: the run's text goes into lineBuffer, the run's background (white
	 * when the style has none) is filled over the tab-expanded width, then the text is drawn in
	 * black. Returns the x where the next run starts.
	 */
	protected int drawUnselectedText(Graphics g, EditorDocument.StyledLeafElement styledleafelement, int x, int y, int p0, int p1)
	throws BadLocationException {
		EditorDocument editordocument = (EditorDocument) editor.getDocument();
		MasterStyleContext masterstylecontext = EditorManager.getStyleContext();
		int runEnd;
        for (int pos = p0; pos < p1; pos = runEnd) {
            runEnd = styledleafelement.getEndOfRun(pos);
            if (runEnd > p1 || runEnd == -1)
                runEnd = p1;
            Segment segment = lineBuffer;
            editordocument.getText(pos, runEnd - pos, segment);
            Style style = styledleafelement.getStyle(pos);
            g.setFont(masterstylecontext.getFont(style));
            g.setColor(style.getAttribute(StyleConstants.Background) != null ? StyleConstants.getBackground(style) : Color.white);
            FontMetrics fontmetrics = g.getFontMetrics();
            g.fillRect(x, y - fontmetrics.getAscent(), Utilities.getTabbedTextWidth(segment, fontmetrics, x, this, pos), fontmetrics.getHeight());
            g.setColor(Color.black);
            x = Utilities.drawTabbedText(segment, x, y, g, this, pos);
        }

        return x;
    }

	/**
	 * Line indices are positions under the document's root element. p1 is clamped to the document
	 * length, since the last line element can end one past it; a BadLocationException ends the
	 * line without an error.
	 */
	protected void drawLine(int lineNumber, Graphics g, int x, int y) {
        try {
            EditorDocument editordocument = (EditorDocument) editor.getDocument();
            EditorDocument.StyledLeafElement styledleafelement = (EditorDocument.StyledLeafElement) editordocument.getDefaultRootElement().getElement(lineNumber);
            int p0 = styledleafelement.getStartOffset();
            int p1 = styledleafelement.getEndOffset();
            p1 = Math.min(editordocument.getLength(), p1);
            drawUnselectedText(g, styledleafelement, x, y, p0, p1);
        } catch (BadLocationException _ex) {
        }
    }

	public int print(Graphics g, PageFormat pf, int pagenum) throws PrinterException {
        if (pagenum >= numPages || pagenum < 0)
            return 1;
        int x = (int) pf.getImageableX();
        int y = (int) pf.getImageableY();
        int width = (int) pf.getImageableWidth();
        int height = (int) pf.getImageableHeight();
        tabBase = x;
        Rectangle rectangle = new Rectangle(x, y, width, height);
        Element element = editor.getDocument().getDefaultRootElement();
        int lineHeight = editor.getFontHeight();
        int linesPerPage = (int) pf.getImageableHeight() / lineHeight;
        int firstLine = pagenum * linesPerPage;
        int endLine = Math.min(firstLine + linesPerPage, element.getElementCount());
        System.err.println("----- Printing page " + pagenum);
        System.err.println("      imageableArea: " + rectangle);
        System.err.println("      lines per page: " + linesPerPage);
        System.err.println("      lineRange: " + firstLine + " - " + endLine);
        for (int line = firstLine; line < endLine; line++) {
            y += lineHeight;
            drawLine(line, g, x, y);
        }

        return 0;
    }

	/**
	 * Every valid page is printed by this same object.
	 */
	public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
        if (pageIndex >= numPages || pageIndex < 0)
            throw new IndexOutOfBoundsException();
        else
            return this;
    }

	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
        if (pageIndex >= numPages || pageIndex < 0)
            throw new IndexOutOfBoundsException();
        else
            return pageFormat;
    }

	public int calculateNumberOfPages() {
        Element element = editor.getDocument().getDefaultRootElement();
        int lineHeight = editor.getFontHeight();
        // Counted against the shared default page format, not the format later passed to print.
        // 100 lines at height 12 over 648 (54 lines a page) give 2 pages, 108 lines give 2 too.
        int linesPerPage = (int) pageFormat.getImageableHeight() / lineHeight;
        numPages = (element.getElementCount() + linesPerPage - 1) / linesPerPage;
        System.err.println("pages: " + numPages);
        return numPages;
    }

	public int getNumberOfPages() {
        return numPages;
    }

	/**
	 * The page count is fixed here from the line count at construction; later edits leave it
	 * unchanged until calculateNumberOfPages runs again.
	 */
	public JBPagePrinter(EditorPane e) {
        editor = e;
        calculateNumberOfPages();
        tabSize = EditorManager.getTabSize() * e.fontWidth;
    }
}
