package com.borland.primetime.help;

import java.awt.Component;
import java.awt.Dialog;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The one help window: the help page in an HTML pane, scrolled to the topic shown last. Modal
 * dialogs do not block it, so their Help buttons work.
 */
class HelpViewer extends JFrame {
  private static HelpViewer viewer;
  JEditorPane pane = new JEditorPane();

  static HelpViewer getViewer() {
    if (viewer == null)
      viewer = new HelpViewer();
    return viewer;
  }

  HelpViewer() {
    super(HelpStrings.get(6));
    setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    pane.setEditable(false);
    pane.addHyperlinkListener(new HelpViewerLinkListener(this));
    getContentPane().add(new JScrollPane(pane));
    setSize(520, 600);
  }

  void showTopic(HelpTopic topic, Component near) {
    try {
      pane.setPage(topic.getUrl());
    }
    catch (IOException ex) {
      pane.setText(ex.toString());
    }
    if (!isVisible())
      setLocationRelativeTo(near == null ? null : SwingUtilities.getWindowAncestor(near));
    setVisible(true);
    toFront();
  }
}
