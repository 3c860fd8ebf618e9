package com.borland.jbuilder;

/**
 * A component that runs and paints overlays.
 */
public interface OverlayHost {
  public void removeOverlay(Overlay overlay);
}
