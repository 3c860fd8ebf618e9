package com.borland.primetime.viewer;

/**
 * Shows a buffer changed off the event thread once the event thread gets to it.
 */
class TextNodeViewer_reload implements Runnable {
  private final TextNodeViewer viewer;

  TextNodeViewer_reload(TextNodeViewer viewer) {
    this.viewer = viewer;
  }

  public void run() {
    viewer.reload();
  }
}
