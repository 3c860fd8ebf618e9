package com.borland.primetime.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JEditorPane;
import javax.swing.JViewport;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * The text editor: an EditorDocument shown by EditorView in the editor font, with find, replace
 * and go to line. It sizes itself to its longest line, so every line can be scrolled to.
 */
public class EditorPane extends JEditorPane {
  /** Width of one character of the editor font. */
  public int fontWidth;
  private FontMetrics fontMetrics;
  private EditorPane_listener listener;
  private HighlightMark highlight;

  /** The last text searched for in any editor, for search again. */
  static String lastFind;
  static boolean lastMatchCase;

  public EditorPane(EditorKit kit) {
    EditorManager.addPane(this);
    MasterStyleContext styles = EditorManager.getStyleContext();
    setFont(styles.getFont(styles.getStyle(StyleContext.DEFAULT_STYLE)));
    setEditorKit(kit);
    addCaretListener(listener);
  }

  public void setFont(Font font) {
    super.setFont(font);
    fontMetrics = getFontMetrics(font);
    fontWidth = fontMetrics.charWidth('m');
  }

  public FontMetrics getFontMetrics() {
    return fontMetrics;
  }

  public int getFontHeight() {
    return fontMetrics.getHeight();
  }

  public void setDocument(Document doc) {
    if (listener == null)
      listener = new EditorPane_listener(this);
    if (getDocument() != null)
      getDocument().removeDocumentListener(listener);
    super.setDocument(doc);
    doc.addDocumentListener(listener);
  }

  /**
   * At least as wide as the longest line, tabs expanded, so that it can be scrolled to.
   */
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    d.width = Math.max(d.width, textWidth());
    return d;
  }

  private int textWidth() {
    Insets in = getInsets();
    return longestLine() * fontWidth + in.left + in.right + 1;
  }

  /**
   * Fills a wider viewport; a narrower one scrolls.
   */
  public boolean getScrollableTracksViewportWidth() {
    return getParent() instanceof JViewport && getParent().getWidth() >= textWidth();
  }

  /**
   * Columns of the longest line.
   */
  private int longestLine() {
    Document doc = getDocument();
    Element root = doc.getDefaultRootElement();
    Segment text = new Segment();
    int tab = Math.max(1, EditorManager.getTabSize());
    int longest = 0;
    try {
      for (int i = 0; i < root.getElementCount(); i++) {
        Element line = root.getElement(i);
        int p1 = Math.min(line.getEndOffset(), doc.getLength());
        doc.getText(line.getStartOffset(), p1 - line.getStartOffset(), text);
        int col = 0;
        for (int j = 0; j < text.count; j++) {
          char c = text.array[text.offset + j];
          if (c == '\t')
            col = (col / tab + 1) * tab;
          else if (c != '\n')
            col++;
        }
        longest = Math.max(longest, col);
      }
    } catch (BadLocationException ex) {
    }
    return longest;
  }

  /**
   * Replacing the selection undoes as one step.
   */
  public void replaceSelection(String content) {
    JBUndoManager undo = ((EditorDocument) getDocument()).getUndoManager();
    undo.startUndoGroup(getSelectionStart(), getSelectionEnd());
    super.replaceSelection(content);
    undo.endUndoGroup(getCaretPosition(), getCaretPosition());
  }

  /**
   * Moves the caret to the start of the 0-based line (clamped to the document), scrolls it into
   * view and highlights the line until the caret leaves it.
   */
  public void gotoLine(int line) {
    Element root = getDocument().getDefaultRootElement();
    line = Math.max(0, Math.min(line, root.getElementCount() - 1));
    setCaretPosition(root.getElement(line).getStartOffset());
    if (highlight == null)
      highlight = new HighlightMark();
    ((EditorDocument) getDocument()).addLineMark(line, highlight);
    try {
      Rectangle r = modelToView(getCaretPosition());
      if (r != null)
        scrollRectToVisible(r);
    } catch (BadLocationException ex) {
    }
  }

  void clearHighlight(int caretLine) {
    EditorDocument doc = (EditorDocument) getDocument();
    if (highlight != null && highlight.position != null && doc.getDefaultRootElement().getElementIndex(highlight.position.getOffset()) != caretLine) {
      doc.removeLineMark(highlight);
      highlight.position = null;
    }
  }

  /**
   * Selects the next occurrence after the selection, wrapping to the start; false when the text
   * is nowhere. Remembered for search again.
   */
  public boolean find(String text, boolean matchCase) {
    lastFind = text;
    lastMatchCase = matchCase;
    int at = indexOf(text, getSelectionEnd(), matchCase);
    if (at == -1)
      at = indexOf(text, 0, matchCase);
    if (at == -1)
      return false;
    select(at, at + text.length());
    return true;
  }

  /**
   * Finds the last searched text again; false when there was none or it is not found.
   */
  public boolean searchAgain() {
    return lastFind != null && find(lastFind, lastMatchCase);
  }

  /**
   * Replaces the selection if it is the text, then selects the next occurrence.
   */
  public boolean replace(String text, String with, boolean matchCase) {
    String sel = getSelectedText();
    if (sel != null && (matchCase ? sel.equals(text) : sel.equalsIgnoreCase(text)))
      replaceSelection(with);
    return find(text, matchCase);
  }

  /**
   * Replaces every occurrence, as one undo step, and returns how many there were.
   */
  public int replaceAll(String text, String with, boolean matchCase) {
    EditorDocument doc = (EditorDocument) getDocument();
    doc.getUndoManager().startUndoGroup(getSelectionStart(), getSelectionEnd());
    int count = 0;
    try {
      for (int at = indexOf(text, 0, matchCase); at != -1; at = indexOf(text, at + with.length(), matchCase)) {
        doc.remove(at, text.length());
        doc.insertString(at, with, null);
        count++;
      }
    } catch (BadLocationException ex) {
    }
    doc.getUndoManager().endUndoGroup(getCaretPosition(), getCaretPosition());
    return count;
  }

  int indexOf(String text, int from, boolean matchCase) {
    String all;
    try {
      all = getDocument().getText(0, getDocument().getLength());
    } catch (BadLocationException ex) {
      return -1;
    }
    if (!matchCase) {
      all = all.toLowerCase();
      text = text.toLowerCase();
    }
    return text.length() == 0 ? -1 : all.indexOf(text, from);
  }

  /**
   * Marks a line found by go to line or a search: black on light yellow, over the line's text.
   */
  public static class HighlightMark extends LineMark {
    public static final String STYLE = "highlight";

    public HighlightMark() {
      super(highlightStyle(), 10);
    }

    private static Style highlightStyle() {
      MasterStyleContext styles = EditorManager.getStyleContext();
      Style style = styles.getStyle(STYLE);
      if (style == null) {
        style = styles.addStyle(STYLE, null);
        StyleConstants.setForeground(style, Color.black);
        StyleConstants.setBackground(style, new Color(255, 255, 160));
      }
      return style;
    }
  }
}
