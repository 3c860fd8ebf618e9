package com.borland.primetime.help;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.JBuilderHelp;

import java.io.InputStream;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HelpTopicTest {
  /** Shows the topic on the event thread and waits for the page to load; the reference shown. */
  String show(HelpTopic topic) throws Exception {
    SwingUtilities.invokeAndWait(() -> topic.show(null));
    HelpViewer viewer = HelpViewer.getViewer();
    for (int i = 0; i < 100 && (viewer.pane.getPage() == null || !topic.getAnchor().equals(viewer.pane.getPage().getRef())); i++) {
      Thread.sleep(50);
      SwingUtilities.invokeAndWait(() -> {});
    }
    assertTrue(viewer.isVisible());
    return viewer.pane.getPage().getRef();
  }

  @Test
  void showOpensTheViewerAtTheTopic() throws Exception {
    try {
      assertEquals("DNewFrame", show(JBuilderHelp.TOPIC_DNewFrame));
      assertEquals("DNewDialog", show(JBuilderHelp.TOPIC_DNewDialog));
      assertTrue(viewer().pane.getText().contains("New Dialog"));
    }
    finally {
      SwingUtilities.invokeAndWait(() -> viewer().dispose());
    }
  }

  HelpViewer viewer() {
    return HelpViewer.getViewer();
  }

  @Test
  void everyTopicHasItsPlaceInThePage() throws Exception {
    String page;
    try (InputStream in = HelpTopic.HELP_PAGE.openStream()) {
      page = new String(in.readAllBytes(), "UTF-8");
    }
    for (Field f : JBuilderHelp.class.getFields()) {
      String anchor = ((HelpTopic)f.get(null)).getAnchor();
      assertTrue(page.contains("<a name=\"" + anchor + "\">"), anchor);
    }
  }
}
