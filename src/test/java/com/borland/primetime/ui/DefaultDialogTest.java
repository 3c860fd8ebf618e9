/*
 * Checks that a DefaultDialog built from a component inside a frame takes that frame as its owner,
 * and that Enter, Escape and F1 typed in a field of the dialog click the default, cancel and help
 * buttons once those buttons are set. Keys go in through key(), and button() logs each click in
 * pressed so the test can compare the order of clicks.
 */
package com.borland.primetime.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class DefaultDialogTest {
  /**
   * Names of the clicked buttons, in click order. JUnit Jupiter makes a new test instance for each
   * test method, so the list starts empty.
   */
  List<String> pressed = new ArrayList<String>();

  JButton button(String name) {
    JButton b = new JButton(name);
    b.addActionListener(e -> pressed.add(name));
    return b;
  }

  void key(JTextField field, int code) {
    // Sends a press and then a release with no modifiers and an undefined key char, so a binding
    // on either event type sees the key.
    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  void enterEscapeAndF1PressTheirButtons() {
    JFrame frame = new JFrame();
    JTextField field = new JTextField(10);
    frame.getContentPane().add(field);
    DefaultDialog dialog = new DefaultDialog(field, "Test", false);
    assertSame(frame, dialog.getOwner());
    JTextField input = new JTextField(10);
    ButtonStrip strip = new ButtonStrip();
    JButton ok = button("ok"), cancel = button("cancel"), help = button("help");
    strip.add(ok);
    strip.add(cancel);
    strip.add(help);
    dialog.getContentPane().add(input, "North");
    dialog.getContentPane().add(strip, "South");
    dialog.setVisible(true);
    try {
      // No button is set yet, so Escape and F1 must click nothing and the list stays empty.
      key(input, KeyEvent.VK_ESCAPE);
      key(input, KeyEvent.VK_F1);
      assertEquals(List.of(), pressed);
      dialog.setDefaultButton(ok);
      dialog.setCancelButton(cancel);
      dialog.setHelpButton(help);
      key(input, KeyEvent.VK_ENTER);
      key(input, KeyEvent.VK_ESCAPE);
      key(input, KeyEvent.VK_F1);
      // With cancel disabled, the last Escape must not fire: the expected list holds a single
      // "cancel".
      cancel.setEnabled(false);
      key(input, KeyEvent.VK_ESCAPE);
      assertEquals(List.of("ok", "cancel", "help"), pressed);
      // Packed to its preferred size when shown.
      assertEquals(dialog.getPreferredSize(), dialog.getSize());
    }
    finally {
      // Disposing in finally closes both windows even when an assertion fails.
      dialog.dispose();
      frame.dispose();
    }
  }
}
