/*
 * Exercises the browser's content area using the .txt viewer from the shared set-up. Opening files
 * gives one tab per node, in first-open order. The next and previous actions cycle the active node
 * and swap the structure pane, and closing a node releases its viewer. A viewer veto blocks
 * switching away, and the navigation history moves back, forward and home. Each test builds its
 * own Browser but shares the default project and temporary folder that setUp prepares once.
 */
package com.borland.primetime.ide;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ContentPaneTest extends PaneTesting {
  @BeforeAll
  static void init() throws Exception {
    // setUp returns at once after its first call, so every pane test class can call it.
    setUp();
  }

  @Test
  void oneTabPerOpenNodeWithNextPreviousAndStructure() throws Exception {
    Browser browser = new Browser();
    Project p = Browser.getDefaultProject();
    FileNode a = p.getNode(new Url(file("a.txt"))), b = p.getNode(new Url(file("b.txt")));
    browser.doOpen(file("a.txt"), false);
    browser.doOpen(file("b.txt"), false);
    // Reopening a.txt adds no third tab; it reactivates a, so the open nodes stay {a, b} with a
    // active.
    browser.doOpen(file("a.txt"), false);
    assertArrayEquals(new Object[] {a, b}, browser.getOpenNodes());
    assertSame(a, browser.getActiveNode());
    assertTrue(browser.getTitle().endsWith(a.getLongDisplayName()));
    // The structure pane shows the structure component of the active node's viewer.
    assertSame(viewer(browser, a).structure, browser.structureView.getStructureComponent());

    Browser.ACTION_NextOpenNode.actionPerformed(browser);
    assertSame(b, browser.getActiveNode());
    assertSame(viewer(browser, b).structure, browser.structureView.getStructureComponent());
    // Next wraps around: from b, the last open node, it returns to a.
    Browser.ACTION_NextOpenNode.actionPerformed(browser);
    assertSame(a, browser.getActiveNode());
    Browser.ACTION_PreviousOpenNode.actionPerformed(browser);
    assertSame(b, browser.getActiveNode());

    // The viewer is captured before closing, because closing b removes it from the browser.
    Viewer vb = viewer(browser, b);
    browser.closeNode(b);
    assertTrue(vb.released);
    assertSame(a, browser.getActiveNode());
    browser.closeNode(a);
    assertNull(browser.getActiveNode());
    assertNull(browser.structureView.getStructureComponent());
    // With nothing open, the title falls back to the bare browser title.
    assertEquals(Browser.getBrowserTitle(), browser.getTitle());

    // c.bin matches no registered viewer factory, which accepts only .txt, and the test expects no
    // tab for it.
    browser.doOpen(file("c.bin"), false);
    assertEquals(0, browser.getOpenNodeCount());
  }

  @Test
  void aViewerVetoKeepsItsNodeAndShowsMessage58() throws Exception {
    Browser browser = new Browser();
    browser.doOpen(file("a.txt"), false);
    browser.doOpen(file("b.txt"), false);
    Project p = Browser.getDefaultProject();
    FileNode b = p.getNode(new Url(file("b.txt")));
    // A non-null veto makes viewerDeactivating throw, so selecting tab 0 must leave b active and
    // put message 58 followed by the veto text in the status bar.
    viewer(browser, b).veto = "unsaved edits";
    ((TabbedContentManager)browser.getContentManager()).tabs.setSelectedIndex(0);
    assertSame(b, browser.getActiveNode());
    assertEquals(Messages.getString(58) + "unsaved edits", browser.getStatusView().getText());
    // Once the veto is cleared, the same selection switches away from b.
    viewer(browser, b).veto = null;
    ((TabbedContentManager)browser.getContentManager()).tabs.setSelectedIndex(0);
    assertNotSame(b, browser.getActiveNode());
  }

  @Test
  void navigationGoesBackForwardAndHome() throws Exception {
    Browser browser = new Browser();
    Project p = Browser.getDefaultProject();
    FileNode a = p.getNode(new Url(file("a.txt"))), b = p.getNode(new Url(file("b.txt"))),
      c = p.getNode(new Url(file("c.txt")));
    browser.navigateTo(a);
    browser.navigateTo(b);
    browser.navigateTo(c);
    // update refreshes the back action's label, which names the node it would return to, here b.
    Browser.ACTION_NavigateBack.update(browser);
    assertEquals(Messages.getString(18).replace("{0}", b.getDisplayName()), Browser.ACTION_NavigateBack.getShortText());
    Browser.ACTION_NavigateBack.actionPerformed(browser);
    assertSame(b, browser.getActiveNode());
    // Home goes to a, the first visited node, and the later entries survive, since forward then
    // reaches b.
    Browser.ACTION_NavigateHome.actionPerformed(browser);
    assertSame(a, browser.getActiveNode());
    Browser.ACTION_NavigateForward.actionPerformed(browser);
    assertSame(b, browser.getActiveNode());
    Browser.GROUP_NavigateTo.update(browser);
    ((NavigationHistoryAction)Browser.GROUP_NavigateTo.getActions()[2]).setState(browser, true);
    assertSame(c, browser.getActiveNode());
  }
}
