/*
 * Renders each line of an EditorDocument, painting styled runs, the selection, line-mark
 * highlights and input-method composed text, and repaints only the lines a document change
 * touches. paint records the pane's selection bounds in sel0 and sel1, then hands off to
 * PlainView.paint, which calls drawLine for each visible line. drawLine walks the line's leaf
 * elements, and drawElement picks colours and splits each element at the selection bounds. The two
 * text drawers cut an element into style runs and feed them to a DrawTextSegment, whose flush
 * returns the next x. Insert, remove and change events all go through updateDamage.
 */
package com.borland.primetime.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.ViewFactory;

public class EditorView extends PlainView {
	/**
	 * Selection end and start offsets, refreshed from the pane at the start of every paint;
	 * drawElement compares element bounds against them, and sel0 == sel1 means there is no
	 * selection.
	 */
	protected int sel1;
	protected int sel0;

    /**
     * Lets other classes in this package reach the line buffer PlainView keeps, which its
     * protected getLineBuffer does not allow outside subclass code; the call goes through the
     * private obtainLineBuffer.
     */
    static Segment lineBufferOf(EditorView view) {
        return view.obtainLineBuffer();
    }

	/**
	 * Tab width in columns comes from the global EditorManager setting rather than from a document
	 * property.
	 */
	protected int getTabSize() {
		return EditorManager.getTabSize();
	}

	protected Rectangle lineToRect(Shape shape, int line) {
        Rectangle rectangle = null;
        if (metrics != null) {
            Rectangle bounds = shape.getBounds();
            rectangle = new Rectangle(bounds.x, bounds.y + line * metrics.getHeight(), bounds.width, metrics.getHeight());
        }
        return rectangle;
    }

	/**
	 * Repaints the union of the first and last line strips, which covers every line between them;
	 * if either strip is null the whole component is repainted, and nothing happens without an
	 * allocation.
	 */
	protected void damageLineRange(int firstLine, int lastLine, Shape shape, Component component) {
        if (shape != null) {
            Rectangle first = lineToRect(shape, firstLine);
            Rectangle last = lineToRect(shape, lastLine);
            if (first != null && last != null) {
                Rectangle union = first.union(last);
                component.repaint(union.x, union.y, union.width, union.height);
            } else {
                component.repaint();
            }
        }
    }

	/**
	 * Chooses how much to repaint after an edit, and only while the component is showing.
	 */
	protected void updateDamage(DocumentEvent documentevent, Shape shape, ViewFactory viewfactory) {
        Component component = getContainer();
        if (component.isShowing()) {
            DocumentEvent.ElementChange elementchange = documentevent.getChange(getElement());
            Element added[] = elementchange == null ? null : elementchange.getChildrenAdded();
            Element removed[] = elementchange == null ? null : elementchange.getChildrenRemoved();
            // Lines were removed, so every later line shifts up: the layout is invalidated and
            // everything is repainted.
            if (removed != null && removed.length > 0) {
                component.invalidate();
                component.repaint();
            } else if (added != null && added.length > 0) {
                Element element = getElement();
                int first = element.getElementIndex(documentevent.getOffset());
                int last = element.getElementCount() - 1;
                component.invalidate();
                damageLineRange(first, last, shape, component);
            } else {
                Element element = getElement();
                int first = element.getElementIndex(documentevent.getOffset());
                int last = element.getElementIndex(documentevent.getOffset() + documentevent.getLength() - 1);
                damageLineRange(first, last, shape, component);
            }
        }
    }

	/**
	 * All three document notifications share the same damage logic.
	 */
	public void changedUpdate(DocumentEvent documentevent, Shape shape, ViewFactory viewfactory) {
        updateDamage(documentevent, shape, viewfactory);
    }

	public void removeUpdate(DocumentEvent documentevent, Shape shape, ViewFactory viewfactory) {
        updateDamage(documentevent, shape, viewfactory);
    }

	public void insertUpdate(DocumentEvent documentevent, Shape shape, ViewFactory viewfactory) {
        updateDamage(documentevent, shape, viewfactory);
    }

	/**
	 * Draws offsets p0 to p1 with each style run's own colours, defaulting to black on white, and
	 * returns the x just past the last glyph. A run end beyond p1 or of -1 is cut to p1, so no run
	 * passes p1.
	 */
	protected int drawUnselectedText(Graphics g, EditorDocument.StyledLeafElement styledleafelement, int x, int y, int p0, int p1)
	throws BadLocationException {
		EditorPane editorpane = (EditorPane) getContainer();
		EditorDocument editordocument = (EditorDocument) getDocument();
		BasicStyleMap basicstylemap = editordocument.getStyleMap();
        DrawTextSegment drawtextsegment = new DrawTextSegment(null, g, x, y, editorpane, editordocument, basicstylemap, this);
        int runEnd;
        for (int pos = p0; pos < p1; pos = runEnd) {
            runEnd = styledleafelement.getEndOfRun(pos);
            if (runEnd > p1 || runEnd == -1)
                runEnd = p1;
            AttributeSet attributeset = styledleafelement.getStyle(pos);
            Color fg = (Color) attributeset.getAttribute(StyleConstants.Foreground);
            if (fg == null)
                fg = Color.black;
            Color bg = (Color) attributeset.getAttribute(StyleConstants.Background);
            if (bg == null)
                bg = Color.white;
            drawtextsegment.addSegment(fg, bg, basicstylemap.getFont(attributeset), pos, runEnd, styledleafelement.isWhitespace(pos));
        }

        x = drawtextsegment.flush();
        return x;
    }

	/**
	 * Draws p0 to p1 with one colour pair for all runs while keeping each run's font; a null fg or
	 * bg falls back to the pane's selected-text or selection colour. Line-mark drawing passes its
	 * own pair, swapped to show selected parts inverted.
	 */
	protected int drawSelectedText(Graphics g, EditorDocument.StyledLeafElement styledleafelement, Color fg, Color bg, int x, int y, int p0, int p1)
	throws BadLocationException {
		EditorPane editorpane = (EditorPane) getContainer();
		EditorDocument editordocument = (EditorDocument) getDocument();
		BasicStyleMap basicstylemap = editordocument.getStyleMap();
        DrawTextSegment drawtextsegment = new DrawTextSegment(null, g, x, y, editorpane, editordocument, basicstylemap, this);
        if (fg == null)
            fg = editorpane.getSelectedTextColor();
        if (bg == null)
            bg = editorpane.getSelectionColor();
        int runEnd;
        for (int pos = p0; pos < p1; pos = runEnd) {
            runEnd = styledleafelement.getEndOfRun(pos);
            if (runEnd > p1 || runEnd == -1)
                runEnd = p1;
            drawtextsegment.addSegment(fg, bg, basicstylemap.getFont(styledleafelement.getStyle(pos)), pos, runEnd, styledleafelement.isWhitespace(pos));
        }

        x = drawtextsegment.flush();
        return x;
    }

    private final Segment obtainLineBuffer() {
        return super.getLineBuffer();
    }

    /**
     * Uses the pane's selection colours for a plain selected range.
     */
    protected int drawSelectedText(Graphics g, EditorDocument.StyledLeafElement styledleafelement, int x, int y, int p0, int p1)
	throws BadLocationException {
        return drawSelectedText(g, styledleafelement, null, null, x, y, p0, p1);
    }

    /**
     * Paints one leaf element of line linenum and returns the x where the next element starts. The
     * highest-priority line mark that has a style supplies fg and bg, and a marked line uses those
     * colours across the full pane width. p1 is clamped to the document length, since the last
     * element can end one past it.
     */
    private int drawElement(Element element, int linenum, Graphics g, int x, int y) throws BadLocationException {
        try {
            EditorDocument.StyledLeafElement styledleafelement = (EditorDocument.StyledLeafElement) element;
            int p0 = styledleafelement.getStartOffset();
            int p1 = styledleafelement.getEndOffset();
            p1 = Math.min(getDocument().getLength(), p1);
            EditorPane editorpane = (EditorPane) getContainer();
            EditorDocument editordocument = (EditorDocument) getDocument();
            Color fg = null;
            Color bg = null;
            boolean marked = false;
            FontMetrics fontmetrics = editorpane.getFontMetrics();
            int priority = -1;
            LineMark marks[] = editordocument.getLineMarks(linenum);
            // Marks without a style are skipped; on equal priority the earlier mark wins because
            // the test is strictly greater.
            for (int index = 0; index < marks.length; index++)
                if (marks[index].getDisplayPriority() > priority) {
                    Style style = marks[index].getStyle();
                    if (style != null) {
                        priority = marks[index].getDisplayPriority();
                        fg = StyleConstants.getForeground(style);
                        bg = StyleConstants.getBackground(style);
                        marked = true;
                    }
                }

            AttributeSet attributeset = element.getAttributes();
            // Input-method text is drawn from its own attributed string in the input_method style
            // colour, or the pane foreground, and ignores both selection and marks.
            if (hasComposedText(attributeset)) {
                AttributeSet inputStyle = EditorManager.getStyleContext().getStyle("input_method");
                if (inputStyle != null) {
                    Color inputColor = (Color) inputStyle.getAttribute(StyleConstants.Foreground);
                    g.setColor(inputColor == null ? editorpane.getForeground() : inputColor);
                } else {
                    g.setColor(editorpane.getForeground());
                }
                x = drawComposedText(attributeset, g, x, y, p0 - element.getStartOffset(), p1 - element.getStartOffset());
            } else if (!marked) {
                if (sel0 == sel1) {
                    x = drawUnselectedText(g, styledleafelement, x, y, p0, p1);
                } else if (p0 < sel0 || p0 > sel1 || p1 < sel0 || p1 > sel1) {
                    if (sel0 < p0 || sel0 >= p1) {
                        if (sel1 >= p0 && sel1 <= p1) {
                            x = drawSelectedText(g, styledleafelement, x, y, p0, sel1);
                            x = drawUnselectedText(g, styledleafelement, x, y, sel1, p1);
                        } else {
                            x = drawUnselectedText(g, styledleafelement, x, y, p0, p1);
                        }
                    } else if (sel1 >= p0 && sel1 < p1) {
                        x = drawUnselectedText(g, styledleafelement, x, y, p0, sel0);
                        x = drawSelectedText(g, styledleafelement, x, y, sel0, sel1);
                        x = drawUnselectedText(g, styledleafelement, x, y, sel1, p1);
                    } else {
                        x = drawUnselectedText(g, styledleafelement, x, y, p0, sel0);
                        x = drawSelectedText(g, styledleafelement, x, y, sel0, p1);
                        g.setColor(editorpane.getSelectionColor());
                        // The strip starts at the baseline minus the ascent so it covers one full
                        // text row.
                        g.fillRect(x, y - fontmetrics.getAscent(), editorpane.getWidth() - x, fontmetrics.getHeight());
                    }
                } else {
                    x = drawSelectedText(g, styledleafelement, x, y, p0, p1);
                    g.setColor(editorpane.getSelectionColor());
                    g.fillRect(x, y - fontmetrics.getAscent(), editorpane.getWidth() - x, fontmetrics.getHeight());
                }
            } else if (sel0 == sel1) {
                x = drawSelectedText(g, styledleafelement, fg, bg, x, y, p0, p1);
                g.setColor(bg);
                g.fillRect(x, y - fontmetrics.getAscent(), editorpane.getWidth() - x, fontmetrics.getHeight());
            } else if (p0 < sel0 || p0 > sel1 || p1 < sel0 || p1 > sel1) {
                if (sel0 < p0 || sel0 >= p1) {
                    if (sel1 >= p0 && sel1 <= p1) {
                        x = drawSelectedText(g, styledleafelement, bg, fg, x, y, p0, sel1);
                        x = drawSelectedText(g, styledleafelement, fg, bg, x, y, sel1, p1);
                        g.setColor(bg);
                        g.fillRect(x, y - fontmetrics.getAscent(), editorpane.getWidth() - x, fontmetrics.getHeight());
                    } else {
                        x = drawSelectedText(g, styledleafelement, fg, bg, x, y, p0, p1);
                        g.setColor(bg);
                        g.fillRect(x, y - fontmetrics.getAscent(), editorpane.getWidth() - x, fontmetrics.getHeight());
                    }
                } else if (sel1 >= p0 && sel1 < p1) {
                    x = drawSelectedText(g, styledleafelement, fg, bg, x, y, p0, sel0);
                    x = drawSelectedText(g, styledleafelement, bg, fg, x, y, sel0, sel1);
                    x = drawSelectedText(g, styledleafelement, fg, bg, x, y, sel1, p1);
                    g.setColor(bg);
                    g.fillRect(x, y - fontmetrics.getAscent(), editorpane.getWidth() - x, fontmetrics.getHeight());
                } else {
                    x = drawSelectedText(g, styledleafelement, fg, bg, x, y, p0, sel0);
                    x = drawSelectedText(g, styledleafelement, bg, fg, x, y, sel0, p1);
                    // The selection runs past the element end, so the rest of the row is filled
                    // with fg, the swapped background.
                    g.setColor(fg);
                    g.fillRect(x, y - fontmetrics.getAscent(), editorpane.getWidth() - x, fontmetrics.getHeight());
                }
            } else {
                x = drawSelectedText(g, styledleafelement, bg, fg, x, y, p0, p1);
                g.setColor(fg);
                g.fillRect(x, y - fontmetrics.getAscent(), editorpane.getWidth() - x, fontmetrics.getHeight());
            }
        } catch (BadLocationException _ex) {
        }
        // If a BadLocationException stops drawing, the x from the last completed call is returned.
        return x;
    }

    /**
     * Offsets are relative to the element start. The pane font is added to the whole composed
     * string before drawing; an empty range draws nothing, otherwise x advances by the layout's
     * width rounded down.
     */
    int drawComposedText(AttributeSet attributeset, Graphics g, int x, int y, int p0, int p1)
	throws BadLocationException {
        Graphics2D graphics2d = (Graphics2D) g;
        AttributedString attributedstring = (AttributedString) attributeset.getAttribute(StyleConstants.ComposedTextAttribute);
        attributedstring.addAttribute(TextAttribute.FONT, g.getFont());
        if (p0 >= p1)
            return x;
        else {
            AttributedCharacterIterator attributedcharacteriterator = attributedstring.getIterator(null, p0, p1);
            TextLayout textlayout = new TextLayout(attributedcharacteriterator, graphics2d.getFontRenderContext());
            textlayout.draw(graphics2d, x, y);
            return x + (int) textlayout.getAdvance();
        }
    }

	/**
	 * Swing stores input-method composed text under StyleConstants.ComposedTextAttribute; a null
	 * set has none.
	 */
	static boolean hasComposedText(AttributeSet attributeset) {
        if (attributeset == null)
            return false;
        return attributeset.isDefined(StyleConstants.ComposedTextAttribute);
    }

	/**
	 * A leaf line is drawn as one element; otherwise its children are drawn left to right, each
	 * starting at the x where the previous one ended. A BadLocationException ends the line without
	 * an error.
	 */
	protected void drawLine(int lineNumber, Graphics g, int x, int y) {
        Element element = getElement().getElement(lineNumber);
        try {
            if (element.isLeaf()) {
                drawElement(element, lineNumber, g, x, y);
            } else {
                int count = element.getElementCount();
                for (int index = 0; index < count; index++) {
                    x = drawElement(element.getElement(index), lineNumber, g, x, y);
                }

            }
        } catch (BadLocationException _ex) {
        }
    }

	/**
	 * The selection is read before super.paint because drawLine, called from there, relies on sel0
	 * and sel1. The margin guide is drawn afterwards, over the text, at fontWidth times the margin
	 * column plus 2: width 7 and margin 80 give x 562.
	 */
	public void paint(Graphics g, Shape allocation) {
        EditorPane editorpane = (EditorPane) getContainer();
        sel0 = editorpane.getSelectionStart();
        sel1 = editorpane.getSelectionEnd();
        super.paint(g, allocation);
        if (EditorManager.isVisibleMargin()) {
            g.setColor(Color.lightGray);
            int marginX = editorpane.fontWidth * EditorManager.getRightMargin() + 2;
            g.drawLine(marginX, 0, marginX, editorpane.getHeight());
        }
    }

	public EditorView(Element elem) {
        super(elem);
    }
}
