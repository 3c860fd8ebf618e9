package com.borland.primetime.editor;

import java.util.ArrayList;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.text.Segment;
import javax.swing.text.Style;

/**
 * Plain text whose lines know their styled runs (from the scanner, through the style map), carry
 * line marks, and record their edits in an undo manager.
 */
public class EditorDocument extends PlainDocument {
  public static final Scanner DEFAULT_SCANNER = new Scanner();

  protected BasicStyleMap styleMap = new BasicStyleMap();
  protected Scanner scanner = DEFAULT_SCANNER;
  protected JBUndoManager undoManager = new JBUndoManager();
  private ArrayList lineMarks = new ArrayList();
  /** Counts edits; a line rescans its runs when this changed since its last scan. */
  private int changes;

  public EditorDocument() {
    addUndoableEditListener(undoManager);
  }

  public BasicStyleMap getStyleMap() {
    return styleMap;
  }

  public void setStyleMap(BasicStyleMap map) {
    styleMap = map;
    changes++;
  }

  public void setScanner(Scanner s) {
    scanner = s;
    changes++;
  }

  public JBUndoManager getUndoManager() {
    return undoManager;
  }

  protected void insertUpdate(DefaultDocumentEvent chng, AttributeSet attr) {
    changes++;
    super.insertUpdate(chng, attr);
  }

  protected void removeUpdate(DefaultDocumentEvent chng) {
    changes++;
    super.removeUpdate(chng);
  }

  protected Element createLeafElement(Element parent, AttributeSet a, int p0, int p1) {
    return new StyledLeafElement(parent, a, p0, p1);
  }

  /**
   * Marks the line; the mark stays on that line's text while lines above are edited.
   */
  public void addLineMark(int line, LineMark mark) {
    removeLineMark(mark);
    try {
      mark.position = createPosition(getDefaultRootElement().getElement(line).getStartOffset());
    } catch (BadLocationException ex) {
      return;
    }
    lineMarks.add(mark);
    fireLineChanged(line);
  }

  public void removeLineMark(LineMark mark) {
    if (lineMarks.remove(mark))
      fireLineChanged(getDefaultRootElement().getElementIndex(mark.position.getOffset()));
  }

  /**
   * The marks on a line in the order they were added; an empty array when there are none.
   */
  public LineMark[] getLineMarks(int line) {
    ArrayList found = new ArrayList();
    for (int i = 0; i < lineMarks.size(); i++) {
      LineMark mark = (LineMark) lineMarks.get(i);
      if (getDefaultRootElement().getElementIndex(mark.position.getOffset()) == line)
        found.add(mark);
    }
    return (LineMark[]) found.toArray(new LineMark[found.size()]);
  }

  private void fireLineChanged(int line) {
    Element e = getDefaultRootElement().getElement(line);
    DefaultDocumentEvent event = new DefaultDocumentEvent(e.getStartOffset(), e.getEndOffset() - e.getStartOffset(), DocumentEvent.EventType.CHANGE);
    event.end();
    fireChangedUpdate(event);
  }

  /**
   * A line whose text is split into runs of one style each.
   */
  public class StyledLeafElement extends LeafElement {
    private int scanned = -1;
    private int runCount;
    private int[] runEnds = new int[4];
    private int[] tokens = new int[4];

    public StyledLeafElement(Element parent, AttributeSet a, int p0, int p1) {
      super(parent, a, p0, p1);
    }

    /**
     * Index of the run holding document offset pos, or -1 when pos is not in this line.
     */
    private int runAt(int pos) {
      int start = getStartOffset();
      if (pos < start || pos >= getEndOffset())
        return -1;
      if (scanned != changes)
        scan();
      int rel = pos - start;
      for (int i = 0; i < runCount; i++)
        if (rel < runEnds[i])
          return i;
      return -1;
    }

    private void scan() {
      Segment text = new Segment();
      int start = getStartOffset();
      try {
        getText(start, Math.min(getEndOffset(), getLength()) - start, text);
      } catch (BadLocationException ex) {
        text.count = 0;
      }
      int[] token = new int[1];
      runCount = 0;
      for (int pos = 0; pos < text.count; runCount++) {
        if (runCount == runEnds.length) {
          runEnds = java.util.Arrays.copyOf(runEnds, runCount * 2);
          tokens = java.util.Arrays.copyOf(tokens, runCount * 2);
        }
        pos = scanner.scanRun(text, pos, token);
        runEnds[runCount] = pos;
        tokens[runCount] = token[0];
      }
      scanned = changes;
    }

    /**
     * The document offset where the run holding pos ends; -1 when pos is not in this line.
     */
    public int getEndOfRun(int pos) {
      int run = runAt(pos);
      return run == -1 ? -1 : getStartOffset() + runEnds[run];
    }

    /**
     * The style of the run holding pos; the plain style outside the line.
     */
    public Style getStyle(int pos) {
      int run = runAt(pos);
      return styleMap.getStyle(run == -1 ? Scanner.TEXT : tokens[run]);
    }

    public boolean isWhitespace(int pos) {
      int run = runAt(pos);
      return run != -1 && tokens[run] == Scanner.WHITESPACE;
    }
  }
}
