/*
 * Tests the browser's message pane. Messages added from a non-event thread land under one tab per
 * category. Next, prior and Enter invoke each message's listener, clearing a tab removes its
 * category, and a category can veto the closing of its tab. Removing the last tab hides the pane.
 */
package com.borland.primetime.ide;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.util.VetoException;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class MessagePaneTest {
  @Test
  void messagesFromAnyThreadGetATabPerCategoryAndNextPriorRunTheirActions() throws Exception {
    Browser browser = new Browser();
    MessageView view = browser.getMessageView();
    // Records each action command the listener receives; the expected list shows the command is
    // the message's text.
    ArrayList ran = new ArrayList();
    ActionListener l = e -> ran.add(e.getActionCommand());
    Thread t = new Thread(() -> {
      Message first = view.addMessage(MessageView.CATEGORY_ERROR, "e1", l);
      // Adds "e1 detail" as a child of the first message.
      view.addMessage(MessageView.CATEGORY_ERROR, first, new Message("e1 detail", l));
      view.addMessage(MessageView.CATEGORY_ERROR, "e2", l);
    });
    t.start();
    t.join();
    // Adding messages makes the pane visible.
    assertTrue(browser.isMessagePaneVisible());
    view.addMessage(MessageView.CATEGORY_LOG, "log");
    assertArrayEquals(new Object[] {MessageView.CATEGORY_ERROR, MessageView.CATEGORY_LOG}, view.getTabs());
    // The category that received the latest message becomes the active tab.
    assertSame(MessageView.CATEGORY_LOG, view.getActiveTab());

    view.showTab(MessageView.CATEGORY_ERROR);
    // From the start of the error tab, three nexts visit e1, its detail and e2, and prior steps
    // back to e1 detail.
    MessageView.ACTION_NextMessage.actionPerformed(browser);
    MessageView.ACTION_NextMessage.actionPerformed(browser);
    MessageView.ACTION_NextMessage.actionPerformed(browser);
    MessageView.ACTION_PriorMessage.actionPerformed(browser);
    MessageTree tree = (MessageTree)view.categoryViews.get(MessageView.CATEGORY_ERROR);
    // Enter on the tree runs the selected message again, so e1 detail is recorded a second time.
    tree.processKeyEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    assertEquals(java.util.List.of("e1", "e1 detail", "e2", "e1 detail", "e1 detail"), ran);

    // Clearing acts on the active error tab and removes it, leaving only the log tab.
    view.clearAction.actionPerformed(browser);
    assertArrayEquals(new Object[] {MessageView.CATEGORY_LOG}, view.getTabs());
  }

  @Test
  void aCategoryMayVetoItsTabClosingAndTheLastTabHidesThePane() throws Exception {
    Browser browser = new Browser();
    MessageView view = browser.getMessageView();
    MessageView.ACTION_TestMessageView.actionPerformed(browser);
    // A non-zero pendingCount makes the test category refuse to close; the finally block resets it
    // so a failed assertion cannot block later removals.
    MessageView.pendingCount = 1;
    try {
      assertThrows(VetoException.class, () -> view.removeTab(MessageView.CATEGORY_TEST));
      assertEquals(1, view.getTabCount());
    }
    finally {
      MessageView.pendingCount = 0;
    }
    view.removeTab(MessageView.CATEGORY_TEST);
    assertEquals(0, view.getTabCount());
    // Removing the last tab also hides the pane.
    assertFalse(browser.isMessagePaneVisible());
  }
}
