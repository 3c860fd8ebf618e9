/*
 * Lists every non-blank line of the editor's document that begins at column zero, labelled with
 * its one-based number, and rebuilds the list on each text insert or removal. Selecting an entry
 * moves the editor to that line through lines, which maps list positions to line element indexes.
 */
package com.borland.primetime.viewer;

import com.borland.primetime.editor.EditorPane;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * The outline of a text file for the structure pane: each line that starts at the left edge, with
 * its number; choosing one goes to that line in the editor.
 */
class TextStructure extends JList implements DocumentListener, ListSelectionListener {
  private final EditorPane editor;
  /**
   * Maps a list index to a zero-based line element index; for "class A {" at the top, the item "1:
   * class A {" maps to 0.
   */
  private int[] lines = new int[0];

  TextStructure(EditorPane editor) {
    this.editor = editor;
    editor.getDocument().addDocumentListener(this);
    addListSelectionListener(this);
    rebuild();
  }

  void rebuild() {
    Document doc = editor.getDocument();
    Element root = doc.getDefaultRootElement();
    Vector items = new Vector();
    // Sized for every line, the most that can qualify; unused tail slots are never read because a
    // selection only reaches listed items.
    int[] found = new int[root.getElementCount()];
    try {
      for (int i = 0; i < root.getElementCount(); i++) {
        Element line = root.getElement(i);
        // Swing's last line element ends one past the document length, so the end is capped to
        // keep getText in range.
        int end = Math.min(line.getEndOffset(), doc.getLength());
        String text = doc.getText(line.getStartOffset(), end - line.getStartOffset()).trim();
        if (text.length() > 0 && !Character.isWhitespace(doc.getText(line.getStartOffset(), 1).charAt(0))) {
          found[items.size()] = i;
          items.add((i + 1) + ": " + text);
        }
      }
    } catch (BadLocationException ex) {
    }
    lines = found;
    setListData(items);
  }

  public void valueChanged(ListSelectionEvent e) {
    int index = getSelectedIndex();
    // Drag-adjusting events and the -1 of an emptied selection are skipped.
    if (!e.getValueIsAdjusting() && index != -1)
      editor.gotoLine(lines[index]);
  }

  public void insertUpdate(DocumentEvent e) {
    rebuild();
  }

  public void removeUpdate(DocumentEvent e) {
    rebuild();
  }

  public void changedUpdate(DocumentEvent e) {
  }
}
