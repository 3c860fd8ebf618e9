package com.borland.primetime.ide;

import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * Stacks every browser, in creation order, at the size of the first one, each offset down and
 * right of the one before.
 */
class CascadeAllAction extends BrowserAction {
  CascadeAllAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    Browser[] browsers = Browser.getBrowsersNonZ();
    Rectangle r = browsers[0].getBounds();
    for (int i = 0; i < browsers.length; i++) {
      browsers[i].setState(Frame.NORMAL);
      browsers[i].setBounds(new Rectangle(r.x + i * Browser.offsetX, r.y + i * Browser.offsetY, r.width, r.height));
      browsers[i].toFront();
    }
  }

  public void update(Browser browser) {
    setEnabled(Browser.getBrowsersNonZ().length > 1);
  }
}
