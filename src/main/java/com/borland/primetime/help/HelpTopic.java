package com.borland.primetime.help;

import java.awt.Component;
import java.net.URL;

/**
 * A place in the help: an anchor of the help page shipped beside this class (help.html). show()
 * opens the help viewer at it.
 */
public class HelpTopic {
  static final URL HELP_PAGE = HelpTopic.class.getResource("help.html");
  String anchor;

  /** A null anchor is the top of the page, the contents. */
  public HelpTopic(String anchor) {
    this.anchor = anchor;
  }

  public String getAnchor() {
    return anchor;
  }

  /** The page address with the anchor as reference. */
  public URL getUrl() {
    try {
      return anchor == null ? HELP_PAGE : new URL(HELP_PAGE, "#" + anchor);
    }
    catch (java.net.MalformedURLException ex) {
      throw new IllegalStateException(ex.getMessage());
    }
  }

  /** Opens (or brings forward) the help viewer at this topic, placed near the component's window. */
  public void show(Component component) {
    HelpViewer.getViewer().showTopic(this, component);
  }

  public String toString() {
    return getUrl().toString();
  }
}
