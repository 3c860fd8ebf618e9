/*
 * Restores every browser and places it in a grid cell on the usable screen area, filling rows left
 * to right.
 */
package com.borland.primetime.ide;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * Shares the screen among all browsers in a grid of nearly square shape, in creation order.
 */
class TileAllAction extends BrowserAction {
  TileAllAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    Browser[] browsers = Browser.getBrowsersNonZ();
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    // Example: 5 browsers give cols = ceil(sqrt 5) = 3 and rows = (5+2)/3 = 2, so each frame gets
    // a third of the width and half the height, and the last row holds 2.
    int cols = (int) Math.ceil(Math.sqrt(browsers.length));
    int rows = (browsers.length + cols - 1) / cols;
    // Integer division can leave a few pixels unused at the right and bottom.
    int w = screen.width / cols;
    int h = screen.height / rows;
    for (int i = 0; i < browsers.length; i++) {
      // A minimized or maximized frame is restored first, so the new bounds take visible effect.
      browsers[i].setState(Frame.NORMAL);
      browsers[i].setBounds(new Rectangle(screen.x + (i % cols) * w, screen.y + (i / cols) * h, w, h));
    }
  }

  public void update(Browser browser) {
    // Enabled only when there are at least two browsers.
    setEnabled(Browser.getBrowsersNonZ().length > 1);
  }
}
