/*
 * Tests the help system. Topics are opened through HelpTopic.show or a help action, and the test
 * waits until the shared HelpViewer's page reaches each topic's anchor. It also checks that every
 * public field of JBuilderHelp names an anchor present in HELP_PAGE.
 */
package com.borland.primetime.help;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.JBuilderHelpAction;
import com.borland.primetime.ide.Browser;

import java.io.InputStream;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HelpTopicTest {
  /** Opens the topic on the event thread and waits for the page to load; the reference shown. */
  String show(HelpTopic topic, Runnable open) throws Exception {
    SwingUtilities.invokeAndWait(open);
    HelpViewer viewer = HelpViewer.getViewer();
    // The loop polls up to 100 times, 50 ms apart, and flushes the event queue each round until
    // the page's reference matches the anchor, because the page may finish loading later.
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
      assertEquals("DNewFrame", show(JBuilderHelp.TOPIC_DNewFrame, () -> JBuilderHelp.TOPIC_DNewFrame.show(null)));
      assertEquals("KeyboardMappings", show(JBuilderHelp.TOPIC_KeyboardMappings,
          () -> JBuilderHelpAction.ACTION_HelpJBuilderKeyboardMappings.actionPerformed((Browser)null)));
      assertTrue(viewer().pane.getText().contains("Keyboard mappings"));
    }
    finally {
      // The viewer is disposed on the event thread in the finally block, so it closes even when an
      // assertion fails.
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
    // getFields returns only public fields. get(null) works only for static ones, and the cast
    // expects each to hold a HelpTopic.
    for (Field f : JBuilderHelp.class.getFields()) {
      String anchor = ((HelpTopic)f.get(null)).getAnchor();
      // The anchor is passed as the failure message, so a failing check names the topic that is
      // missing.
      assertTrue(page.contains("<a name=\"" + anchor + "\">"), anchor);
    }
  }
}
