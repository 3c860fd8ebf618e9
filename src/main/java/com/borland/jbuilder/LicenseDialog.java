/*
 * Builds a dialog with a bold title, the given state text and Credits and Close buttons, and lets
 * overlay objects draw on top of its content. Credits adds a CreditsOverlay; adding starts a 40 ms
 * Swing timer whose ticks call animateOverlays, which asks each overlay to animate, repaints the
 * content panel when anything changed and stops the timer once the list is empty. An overlay can
 * take itself off through the host passed to animate, and closing the window also stops the timer.
 */
package com.borland.jbuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The license manager: shows the license state and hosts the credits overlay, which is animated
 * on a Swing timer and painted on top of the dialog's content.
 */
public class LicenseDialog extends JDialog implements OverlayHost {
  /**
   * Overlay objects in paint order; read by paint, mouse handling and timer ticks, all on the
   * event thread.
   */
  private ArrayList overlays = new ArrayList();
  /**
   * Fires every 40 ms, about 25 frames a second; started by addOverlay and stopped when the list
   * empties or the window closes.
   */
  private Timer timer = new Timer(40, new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      animateOverlays();
    }
  });
  private JPanel content = new JPanel(new BorderLayout()) {
    // Child components paint first, then each overlay in list order, so later overlays cover
    // earlier ones and every overlay covers the dialog's widgets.
    public void paint(Graphics g) {
      super.paint(g);
      for (int i = 0; i < overlays.size(); i++) {
        ((Overlay) overlays.get(i)).paint(g);
      }
    }
  };

  public LicenseDialog(String state) {
    setTitle(StringTable.getString(3));
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JPanel text = new JPanel(new GridLayout(0, 1));
    JLabel title = new JLabel(StringTable.getString(1));
    title.setFont(title.getFont().deriveFont(Font.BOLD, 16f));
    text.add(title);
    text.add(new JLabel(state));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    // Each click adds a fresh CreditsOverlay, so several can run at once.
    JButton credits = new JButton(StringTable.getString(122));
    credits.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addOverlay(new CreditsOverlay());
      }
    });
    JButton close = new JButton(StringTable.getString(123));
    close.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    buttons.add(credits);
    buttons.add(close);
    content.add(text, BorderLayout.NORTH);
    content.add(buttons, BorderLayout.SOUTH);
    content.setPreferredSize(new Dimension(420, 320));
    content.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // A copy is walked because an overlay may call removeOverlay while handling the press,
        // which would shift indexes in the live list.
        Object[] current = overlays.toArray();
        for (int i = 0; i < current.length; i++) {
          ((Overlay) current[i]).mousePressed(e);
        }
      }
    });
    setContentPane(content);
    // Both the close box (DISPOSE_ON_CLOSE) and the Close button dispose the dialog, which fires
    // windowClosed; stopping here keeps the timer from ticking for a disposed window.
    addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        timer.stop();
      }
    });
    pack();
    setLocationRelativeTo(null);
  }

  /**
   * Nothing stops the same overlay being added twice, in which case it animates and paints twice
   * per frame.
   */
  public void addOverlay(Overlay overlay) {
    overlays.add(overlay);
    timer.start();
  }

  /**
   * Only the first occurrence is removed; the timer keeps running until the next animateOverlays
   * call sees the list empty.
   */
  public void removeOverlay(Overlay overlay) {
    overlays.remove(overlay);
  }

  /**
   * Runs one frame of every overlay; repaints when one changed and stops when none is left.
   */
  void animateOverlays() {
    boolean changed = false;
    // Snapshot, so overlays can call removeOverlay during animate without disturbing the loop.
    Object[] current = overlays.toArray();
    for (int i = 0; i < current.length; i++) {
      changed |= ((Overlay) current[i]).animate(this);
    }
    // A removal also forces a repaint, so a vanished overlay's last frame is wiped: with two
    // overlays where one removes itself and neither reports a change, 2 != 1 still repaints.
    if (changed || current.length != overlays.size()) {
      content.repaint();
    }
    // Checked after the loop, so the last overlay's removal stops the timer on the same tick; a
    // later addOverlay starts it again.
    if (overlays.isEmpty()) {
      timer.stop();
    }
  }

  boolean hasOverlays() {
    return !overlays.isEmpty();
  }
}
