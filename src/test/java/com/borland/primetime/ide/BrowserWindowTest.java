/*
 * Opens real Browser windows and checks their menus, toolbars, window management, pane visibility,
 * status and wait messages, look and feel, listener events with veto, the save prompt on the last
 * close, and layout saved across windows. init runs once per class: it registers the menu bar
 * groups and two toolbar groups, fileBar with two entries and emptyBar with none. After each test,
 * the recorded open files are cleared. flush waits for queued event-thread work, and open shows a
 * browser, fires its activation and flushes.
 */
package com.borland.primetime.ide;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.MenuBarGroups;
import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.StateAction;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.Url;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BrowserWindowTest extends PaneTesting {
  /**
   * fileBar is filled in init, while emptyBar stays empty so that its toolbar can be checked to be
   * hidden.
   */
  static ActionGroup fileBar = new ActionGroup("File", 'F', "files");
  static ActionGroup emptyBar = new ActionGroup("Build", 'B', "build");

  @BeforeAll
  static void init() throws Exception {
    setUp();
    // The menu bar groups are registered as an open tool with version 4.0 before any browser is
    // built.
    MenuBarGroups.initOpenTool((byte)4, (byte)0);
    fileBar.add(Browser.GROUP_NodeOpen);
    fileBar.add(Browser.ACTION_NodeSave);
    Browser.addToolBarGroup(fileBar);
    Browser.addToolBarGroup(emptyBar);
  }

  /** Closed windows record their open files; the next first window would reopen them. */
  @AfterEach
  void forgetOpenFiles() {
    HistoryPropertyGroup.setOpenFiles(Node.EMPTY_ARRAY);
    HistoryPropertyGroup.setActiveFile(null);
  }

  /** Records the browser events; vetoes closing while veto is set. */
  static class Recorder implements BrowserListener {
    List<String> events = new ArrayList<>();
    boolean veto;
    public void browserOpened(Browser b) { events.add("opened"); }
    public void browserActivated(Browser b) { events.add("activated"); }
    public void browserDeactivated(Browser b) { events.add("deactivated"); }
    public void browserClosing(Browser b) throws VetoException {
      events.add("closing");
      // While veto is true, closing throws VetoException, which the test expects b.close to pass
      // on.
      if (veto) throw new VetoException("busy");
    }
    public void browserClosed(Browser b) { events.add("closed"); }
    public void browserProjectActivated(Browser b, Project p) { events.add("project"); }
    public void browserProjectClosed(Browser b, Project p) { events.add("projectClosed"); }
    public void browserNodeActivated(Browser b, Node n) { events.add("node " + (n != null ? n.getDisplayName() : null)); }
    public void browserNodeClosed(Browser b, Node n) { events.add("nodeClosed " + n.getDisplayName()); }
    public void browserViewerActivated(Browser b, Node n, NodeViewer v) { events.add("viewer"); }
    public void browserViewerDeactivating(Browser b, Node n, NodeViewer v) { }
  }

  static void flush() throws Exception {
    SwingUtilities.invokeAndWait(() -> { });
  }

  static Browser open() throws Exception {
    Browser b = new Browser();
    b.show();
    // Firing activation after show makes this window the active browser, and the flush lets the
    // queued work settle.
    b.fireBrowserActivated();
    flush();
    return b;
  }

  static void run(Action action, Browser b) {
    action.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, null));
  }

  @Test
  void windowOpensTitledWithMenusAndNonEmptyToolbars() throws Exception {
    Browser b = open();
    // Message 73 is the title of a window with nothing open.
    assertEquals(Messages.get(73), b.getTitle());
    List<String> menus = new ArrayList<>();
    for (int i = 0; i < b.getJMenuBar().getMenuCount(); i++)
      menus.add(b.getJMenuBar().getMenu(i).getText());
    assertEquals(Arrays.asList("File", "Edit", "Search", "View", "Project", "Run", "Wizards", "Tools", "Window", "Help"), menus);
    BrowserToolBarPane pane = b.getToolBarPane();
    JToolBar files = (JToolBar)pane.getComponent(pane.groups.indexOf(fileBar));
    assertTrue(files.isVisible());
    assertEquals(2, files.getComponentCount());
    // Firing updateTimer runs an update pass, after which the second fileBar button, the save
    // action, is disabled.
    b.updateTimer.actionPerformed(null);
    assertFalse(files.getComponent(1).isEnabled());
    // A toolbar whose group has no entries is hidden.
    assertFalse(pane.getComponent(pane.groups.indexOf(emptyBar)).isVisible());
    b.close();
  }

  @Test
  void windowMenuOpensCascadesTilesListsAndExitsWindows() throws Exception {
    Browser a = open();
    List<Browser> before = Arrays.asList(Browser.getBrowsers());
    run(Browser.ACTION_BrowserNew, a);
    List<Browser> added = new ArrayList<>(Arrays.asList(Browser.getBrowsers()));
    added.removeAll(before);
    assertEquals(1, added.size());
    Browser b = added.get(0);
    // A new window opens 20 pixels right of and below the current one, with the same size.
    assertEquals(new Rectangle(a.getX() + 20, a.getY() + 20, a.getWidth(), a.getHeight()), b.getBounds());

    Browser[] all = Browser.getBrowsersNonZ();
    // on the event thread, so that no reshape the window system reports comes in between
    SwingUtilities.invokeAndWait(() -> {
      run(Browser.ACTION_BrowserTileAll, a);
      Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
      for (int i = 0; i < all.length; i++) {
        // Tiling keeps every window inside the usable screen bounds and stops any two windows from
        // overlapping.
        assertTrue(screen.contains(all[i].getBounds()));
        for (int j = i + 1; j < all.length; j++)
          assertFalse(all[i].getBounds().intersects(all[j].getBounds()));
      }
      run(Browser.ACTION_BrowserCascadeAll, a);
      // Cascading steps each window 20 pixels to the right, so with three windows the last sits 40
      // pixels right of the first.
      assertEquals(all[0].getX() + 20 * (all.length - 1), all[all.length - 1].getX());
    });

    b.fireBrowserActivated();
    Browser.GROUP_OpenBrowsers.update(a);
    Action[] windows = Browser.GROUP_OpenBrowsers.getActions();
    assertEquals(all.length, windows.length);
    // There is one entry per open browser, and exactly one is checked when asked with a as the
    // source.
    long checked = Arrays.stream(windows).filter(w -> ((StateAction)w).getState(a)).count();
    assertEquals(1, checked);

    // Opening one file gives GROUP_OpenWindows a single entry, which is checked for b.
    b.doOpen(file("w.txt"), false);
    Browser.GROUP_OpenWindows.update(b);
    Action[] nodes = Browser.GROUP_OpenWindows.getActions();
    assertEquals(1, nodes.length);
    assertTrue(((StateAction)nodes[0]).getState(b));

    int count = Browser.getBrowserCount();
    // Exit closes only the window it is run for: the count drops by one, b is no longer
    // displayable and is not the active browser.
    run(Browser.ACTION_BrowserExit, b);
    assertEquals(count - 1, Browser.getBrowserCount());
    assertFalse(b.isDisplayable());
    assertNotSame(b, Browser.getActiveBrowser());
    a.close();
  }

  @Test
  void viewMenuShowsAndHidesPanesToolbarsAndCurtain() throws Exception {
    Browser b = open();
    b.doOpen(file("v.txt"), false);
    BrowserStateAction[] states = {Browser.STATE_ToolBarPaneVisible, Browser.STATE_ProjectPaneVisible,
      Browser.STATE_ContentPaneVisible, Browser.STATE_StructurePaneVisible, Browser.STATE_MessagePaneVisible,
      Browser.STATE_StatusPaneVisible};
    // Each pane state is toggled twice, which restores it. The short text is the failure message,
    // naming the state that failed.
    for (BrowserStateAction state : states) {
      boolean shown = state.getState(b);
      run(state, b);
      assertEquals(!shown, state.getState(b), state.getShortText());
      run(state, b);
      assertEquals(shown, state.getState(b), state.getShortText());
    }
    assertTrue(b.isStatusPaneVisible());
    run(Browser.STATE_StatusPaneVisible, b);
    // Hiding the status pane removes its view from the content pane rather than just making it
    // invisible.
    assertFalse(Arrays.asList(b.getContentPane().getComponents()).contains(b.getStatusView()));
    run(Browser.STATE_StatusPaneVisible, b);

    // The curtain hides both the project and the structure views at once, and a second run shows
    // them again.
    run(Browser.ACTION_ToggleCurtain, b);
    assertFalse(b.projectView.isVisible() || b.structureView.isVisible());
    run(Browser.ACTION_ToggleCurtain, b);
    assertTrue(b.projectView.isVisible() && b.structureView.isVisible());

    Browser.GROUP_ToolBars.update(b);
    Action[] items = Browser.GROUP_ToolBars.getActions();
    // There is one state item per toolbar group, plus one more item. fileBar was added second to
    // last in init, so its item sits at index count − 2.
    assertEquals(Browser.getToolBarGroupCount() + 1, items.length);
    StateAction fileItem = (StateAction)items[Browser.getToolBarGroupCount() - 2];
    assertEquals("File", fileItem.getShortText());
    run(fileItem, b);
    assertFalse(b.getToolBarPane().isToolBarVisible(fileBar));
    run(Browser.ACTION_ToolBarShowAll, b);
    assertTrue(b.getToolBarPane().isToolBarVisible(fileBar));
    // HideAll hides fileBar's toolbar component, and the final ShowAll restores it.
    run(Browser.ACTION_ToolBarHideAll, b);
    assertFalse(b.getToolBarPane().getComponent(b.getToolBarPane().groups.indexOf(fileBar)).isVisible());
    run(Browser.ACTION_ToolBarShowAll, b);
    b.close();
  }

  @Test
  void statusBarAndWaitMessages() throws Exception {
    Browser b = open();
    b.getStatusView().setText("Compiling", Color.red);
    assertEquals("Compiling", b.getStatusView().getText());
    // The colour given with setText becomes the status label's foreground.
    assertEquals(Color.red, b.getStatusView().label.getForeground());

    b.waitMessage("Loading", "classes");
    WaitMessageWindow w = waitWindow();
    assertEquals("classes", w.getText());
    // A wait message with an empty title and no text closes the window that was showing.
    b.waitMessage("", null);
    assertFalse(w.isDisplayable());

    // clearWaitMessages cancels the pending 20-second message before it can appear. The 10 ms
    // message is polled for up to about two seconds, and after the second clear it must be gone
    // within 100 ms.
    b.delayWaitMessage(20000, "Late", "never shown");
    b.clearWaitMessages();
    b.delayWaitMessage(10, "Soon", "shown");
    for (int i = 0; i < 100 && waitWindow() == null; i++)
      Thread.sleep(20);
    assertEquals("Soon", waitWindow().getTitle());
    b.clearWaitMessages();
    Thread.sleep(100);
    assertNull(waitWindow());
    b.close();
  }

  /**
   * Returns the first showing WaitMessageWindow, or null if there is none.
   */
  static WaitMessageWindow waitWindow() {
    for (Window w : Window.getWindows())
      if (w instanceof WaitMessageWindow && w.isShowing())
        return (WaitMessageWindow)w;
    return null;
  }

  @Test
  void lookAndFeelChangesEveryWindowAndABadNameShowsMessage64() throws Exception {
    Browser b = open();
    // An unknown class name puts message 64 on the status bar in red. Message 64's second argument
    // is formatted as "x" and then stripped, so only the remaining text is compared as a prefix.
    Browser.setIDELookAndFeelClassName("no.such.LookAndFeel");
    assertEquals(Color.red, b.getStatusView().label.getForeground());
    assertTrue(b.getStatusView().getText().startsWith(Strings.format(Messages.get(64), "no.such.LookAndFeel", "x").replace("x", "")));
    String metal = "javax.swing.plaf.metal.MetalLookAndFeel";
    Browser.setIDELookAndFeelClassName(metal);
    assertEquals(metal, Browser.getIDELookAndFeelClassName());
    assertEquals(metal, UIManager.getLookAndFeel().getClass().getName());
    b.close();
  }

  @Test
  void listenersHearWindowAndNodeEventsAndMayVetoClosing() throws Exception {
    Recorder own = new Recorder(), all = new Recorder();
    // The static listener hears every browser, while own is added to b alone. b is shown without
    // open, so no activation is fired here.
    Browser.addStaticBrowserListener(all);
    Browser b = new Browser();
    b.addBrowserListener(own);
    b.show();
    flush();
    b.doOpen(file("e.txt"), false);
    own.veto = true;
    // A vetoed close leaves the window displayable.
    assertThrows(VetoException.class, b::close);
    assertTrue(b.isDisplayable());
    own.veto = false;
    b.close();
    flush();
    Browser.removeStaticBrowserListener(all);
    for (Recorder r : new Recorder[] {own, all}) {
      assertTrue(r.events.containsAll(Arrays.asList("opened", "node e.txt", "viewer", "closing", "closed")), r.events.toString());
      // Both listeners must log "closed" after the last "closing", so the vetoed attempt comes
      // before the closing that succeeds.
      assertTrue(r.events.indexOf("closed") > r.events.lastIndexOf("closing"));
    }
    assertFalse(Arrays.asList(Browser.getBrowsers()).contains(b));
  }

  @Test
  void closingTheLastWindowAsksToSaveModifiedFiles() throws Exception {
    // All other windows are closed first, so b is the last window.
    for (Browser other : Browser.getBrowsers())
      other.close();
    Browser b = open();
    File f = file("s.txt");
    b.doOpen(f, false);
    // Setting the buffer's content directly is the edit that closing has to deal with.
    Buffer.getBuffer(new Url(f)).setContent("edited".getBytes());
    // With message 22 as the answer, the close is vetoed and the window stays. With message 169,
    // the close goes through, the edited text is written to the file and no browsers remain.
    answer(Messages.get(22));
    assertThrows(VetoException.class, b::close);
    assertTrue(b.isDisplayable());
    answer(Messages.get(169));
    b.close();
    assertEquals("edited", Files.readString(f.toPath()));
    assertEquals(0, Browser.getBrowserCount());
  }

  @Test
  void layoutIsSavedOnCloseAndRestoredInTheNextWindow() throws Exception {
    for (Browser other : Browser.getBrowsers())
      other.close();
    // The Browser is never shown here; closing it still records its bounds in PROP_POSITION as
    // "x,y,w,h".
    Browser b = new Browser();
    b.setBounds(new Rectangle(30, 40, 700, 500));
    b.setProjectPaneVisible(false);
    b.setStatusPaneVisible(false);
    b.outerSplitter.setSecondFixedSize(new java.awt.Dimension(100, 123));
    b.close();
    assertEquals("30,40,700,500", BrowserPropertyGroup.PROP_POSITION.getValue());

    Browser c = new Browser();
    // The next Browser takes the saved bounds, the hidden project and status panes, and the
    // splitter's fixed height of 123. The toolbar pane was never changed, so it stays visible.
    assertEquals(new Rectangle(30, 40, 700, 500), c.getBounds());
    assertFalse(c.isProjectPaneVisible());
    assertFalse(c.isStatusPaneVisible());
    assertTrue(c.isToolBarPaneVisible());
    assertEquals(123, c.outerSplitter.getSecondFixedSize().height);
    // Both panes are set back to visible before closing, so the layout saved for later tests has
    // them shown.
    c.setProjectPaneVisible(true);
    c.setStatusPaneVisible(true);
    c.close();
  }
}
