/*
 * Forwards a press to the shared help-topics action, wrapping it in a new event whose source is
 * the gallery's browser rather than the dialog.
 */
package com.borland.primetime.ide;

import com.borland.primetime.help.HelpManagerActions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help opens the help viewer for the gallery's browser.
 */
class GalleryHelpListener implements ActionListener {
  GalleryDialog dialog;

  GalleryHelpListener(GalleryDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    HelpManagerActions.ACTION_HelpTopics.actionPerformed(
      new ActionEvent(dialog.browser, ActionEvent.ACTION_PERFORMED, ""));
  }
}
