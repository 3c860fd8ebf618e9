package com.borland.primetime.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Searches while the user types: each typed character extends the text, which is selected at its
 * next occurrence from where the search began; Backspace shortens it. Enter, Escape, any other
 * key or leaving the editor ends the search (the other key then acts as usual).
 */
class IncrementalSearch implements KeyListener, FocusListener {
  private final EditorPane pane;
  private final int origin;
  private final StringBuffer text = new StringBuffer();

  IncrementalSearch(EditorPane pane) {
    this.pane = pane;
    origin = pane.getSelectionStart();
    pane.addKeyListener(this);
    pane.addFocusListener(this);
  }

  private void search() {
    pane.select(origin, origin);
    if (text.length() > 0 && !pane.find(text.toString(), false))
      pane.getToolkit().beep();
  }

  void end() {
    pane.removeKeyListener(this);
    pane.removeFocusListener(this);
  }

  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if (c >= ' ' && c != KeyEvent.VK_DELETE && (e.getModifiersEx() & (KeyEvent.CTRL_DOWN_MASK | KeyEvent.ALT_DOWN_MASK)) == 0) {
      text.append(c);
      search();
    }
    e.consume();
  }

  public void keyPressed(KeyEvent e) {
    int code = e.getKeyCode();
    if (code == KeyEvent.VK_BACK_SPACE) {
      if (text.length() > 0)
        text.setLength(text.length() - 1);
      search();
      e.consume();
    } else if (code == KeyEvent.VK_ENTER || code == KeyEvent.VK_ESCAPE) {
      end();
      e.consume();
    } else if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED && !isModifier(code)) {
      end();
    }
  }

  private static boolean isModifier(int code) {
    return code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT || code == KeyEvent.VK_META;
  }

  public void keyReleased(KeyEvent e) {
  }

  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
    end();
  }
}
