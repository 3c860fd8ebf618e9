package com.borland.jbuilder;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * An animated picture painted on top of a window's content.
 */
public interface Overlay {
  public void mousePressed(MouseEvent e);

  /**
   * Advances one frame; returns true when the overlay needs repainting.
   */
  public boolean animate(OverlayHost host);

  public void paint(Graphics g);
}
