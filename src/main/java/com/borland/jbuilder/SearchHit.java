/*
 * Stores a project, a file Url and a line index for one search result. When its message is chosen,
 * it looks up the node and makes it active; if a text viewer exists for that node, it also
 * switches to that viewer and moves the caret to the line.
 */
package com.borland.jbuilder;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.viewer.TextNodeViewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The action of a find-in-path message: opens the file in the text viewer at the matching line.
 */
class SearchHit implements ActionListener {
  private final Project project;
  private final Url url;
  private final int line;

  /**
   * SearchSourcePathAction passes the loop index as line, one less than the number shown in the
   * message text.
   */
  SearchHit(Project project, Url url, int line) {
    this.project = project;
    this.url = url;
    this.line = line;
  }

  public void actionPerformed(ActionEvent e) {
    Browser browser = Browser.findBrowser(e.getSource());
    try {
      Node node = project.getNode(url);
      browser.setActiveNode(node, true);
      // getViewerOfType can give null when the node has no text viewer; the node then stays active
      // with no caret move.
      TextNodeViewer viewer = (TextNodeViewer) browser.getViewerOfType(node, TextNodeViewer.class);
      if (viewer != null) {
        browser.setActiveViewer(node, viewer, true);
        viewer.getEditor().gotoLine(line);
      }
    } catch (Exception ex) {
      // Any failure in lookup, activation or the viewer cast ends up as red text in the status bar
      // instead of escaping the listener.
      browser.getStatusView().setText(ex.getMessage(), java.awt.Color.red);
    }
  }
}
