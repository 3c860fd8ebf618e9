/*
 * Keeps help navigation inside the viewer by loading each activated link's URL into the viewer's
 * own pane.
 */
package com.borland.primetime.help;

import java.io.IOException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Follows a link clicked in the help viewer inside the viewer. */
class HelpViewerLinkListener implements HyperlinkListener {
  HelpViewer viewer;

  HelpViewerLinkListener(HelpViewer viewer) {
    this.viewer = viewer;
  }

  public void hyperlinkUpdate(HyperlinkEvent e) {
    // Hover events are ignored; only a click navigates.
    if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
      return;
    try {
      viewer.pane.setPage(e.getURL());
    }
    catch (IOException ex) {
      // A page that fails to load shows the error text instead.
      viewer.pane.setText(ex.toString());
    }
  }
}
