package com.borland.jbuilder.cmt.editors;

import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Handles the next modal dialog a test opens, from a thread of its own. */
class Dialogs {
  /** Runs the action (on the event thread) on the next dialog shown, then disposes of it; returns the thread to join. */
  static Thread onNextDialog(Consumer<JDialog> action) {
    Thread t = new Thread(() -> {
      for (int i = 0; i < 200; i++) {
        for (Window w : Window.getWindows()) {
          if (w instanceof JDialog && w.isShowing()) {
            try {
              SwingUtilities.invokeAndWait(() -> {
                action.accept((JDialog)w);
                w.dispose();
              });
            }
            catch (Exception ex) {
              throw new RuntimeException(ex);
            }
            return;
          }
        }
        try {
          Thread.sleep(50);
        }
        catch (InterruptedException ex) {
          return;
        }
      }
    });
    t.setDaemon(true);
    t.start();
    return t;
  }
}
