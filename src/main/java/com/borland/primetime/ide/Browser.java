package com.borland.primetime.ide;

import com.borland.compiler.frontend.csg3ReflImpl;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.PrimeTime;
import com.borland.primetime.actions.ActionButton;
import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.DelegateAction;
import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.FileType;
import com.borland.primetime.node.LightweightNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.NodeContainer;
import com.borland.primetime.node.Project;
import com.borland.primetime.node.ProjectStorage;
import com.borland.primetime.node.UrlNode;
import com.borland.primetime.ui.EdgeBorder;
import com.borland.primetime.ui.Splitter;
import com.borland.primetime.util.AssertionException;
import com.borland.primetime.util.ImageLoader;
import com.borland.primetime.util.Strings;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.InvalidUrlException;
import com.borland.primetime.vfs.Url;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

/**
 * Browser is the main IDE window.<br>
 *
 * Browser instances provide;
 * <ul>
 *   <li>a ProjectView</li>
 *   <li>a ContentManager</li>
 *   <li>a MessageView</li>
 *   <li>a StructureView</li>
 *   <li>a StatusView</li>
 * </ul>
 *
 * Browser instances can be found via the static methods in this class.
 *
 * The most recently activated browser is obtained via the Browser.getActiveBrowser()
 * static method.
 */
public class Browser extends JFrame
{

  /** The base title of every browser */
  private static String browserTitle = Messages.get(73);
  /** The look and feel to use on the IDE */
  private static String ideLookAndFeelClassName = UIManager.getSystemLookAndFeelClassName();
  /** Last directory */
  private static File lastDirectory = new File(System.getProperties().getProperty("user.home"));
  /** Menu groups shown in every browser */
  private static ArrayList menuGroups = new ArrayList();
  /** Tool bar groups shown in every browser */
  private static ArrayList toolBarGroups = new ArrayList();
  /**
   * Weak references, most recently activated on top. They are pushed on construction and moved to
   * the top on activation.
   */
  static Stack browserStack = new Stack();
  /**
   * Weak references in creation order, never reordered. getBrowsersNonZ reads these.
   */
  static ArrayList allRefs = new ArrayList();
  static int instanceCount = 0;
  /**
   * Notified after each browser's own listeners, for events from every browser.
   */
  static Vector staticListeners = new Vector();
  /**
   * Pixel offset of a new window from the active one.
   */
  static int offsetX = 20;
  static int offsetY = 20;
  /** Listener shared by the browser's helper classes */
  final private static ActionListener sharedListener = new NoOpActionListener();

  /**
   * Actions are created once at class load and shared by all browsers. The mnemonic is the first
   * character of a message, so that message must not be empty.
   */
  public static UpdateAction ACTION_BrowserNew =
      new NewBrowserAction(Messages.get(149), Messages.get(151).charAt(0), Messages.get(150), BrowserIcons.ICON_NEWBROWSER);
  public static UpdateAction ACTION_BrowserMinimizeAll =
      new MinimizeAllAction(Messages.get(145), Messages.get(147).charAt(0), Messages.get(146));
  public static UpdateAction ACTION_BrowserRestoreAll =
      new RestoreAllAction(Messages.get(247), Messages.get(249).charAt(0), Messages.get(248));
  public static UpdateAction ACTION_BrowserCascadeAll =
      new CascadeAllAction(Messages.get(27), Messages.get(29).charAt(0), Messages.get(28), BrowserIcons.ICON_CASCADE);
  public static UpdateAction ACTION_BrowserTileAll =
      new TileAllAction(Messages.get(296), Messages.get(298).charAt(0), Messages.get(297), BrowserIcons.ICON_TILE);

  public static BrowserAction ACTION_BrowserShow =
      new ShowBrowserAction();
  public static BrowserAction ACTION_BrowserIconify =
      new IconifyBrowserAction();
  public static BrowserAction ACTION_BrowserExit =
      new ExitBrowserAction(Messages.get(90), Messages.get(92).charAt(0), Messages.get(91));

  public static ActionGroup GROUP_OpenWindows = new BrowserHolder(Messages.get(182), Messages.get(183).charAt(0));

  static int newFolderCount = 0;

  public static BrowserAction ACTION_NewFolder =
      new NewFolderAction(Messages.get(152), Messages.get(154).charAt(0), Messages.get(153), BrowserIcons.ICON_FOLDER);

  public static BrowserAction ACTION_FileOpen =
      new FileOpenAction(Messages.get(176), Messages.get(178).charAt(0), Messages.get(177), BrowserIcons.ICON_OPEN);

  public static BrowserAction ACTION_NodeSave =
      new NodeSaveAction(Messages.get(255), Messages.get(264).charAt(0), Messages.get(262), BrowserIcons.ICON_SAVE);
  public static BrowserAction ACTION_NodeSaveAs =
      new NodeSaveAsAction(Messages.get(259), Messages.get(261).charAt(0), Messages.get(260));
  public static BrowserAction ACTION_NodeRename =
      new RenameActiveNodeAction(Messages.get(232), Messages.get(233).charAt(0), Messages.get(229));
  public static BrowserAction ACTION_ProjectNodeRename =
      new RenameSelectedNodeAction(Messages.get(235), Messages.get(237).charAt(0), Messages.get(236));
  public static BrowserAction ACTION_NodeSaveAll =
      new NodeSaveAllAction(Messages.get(256), Messages.get(258).charAt(0), Messages.get(257), BrowserIcons.ICON_SAVEALL);
  public static BrowserAction ACTION_ProjectSave =
      new ProjectSaveAction(Messages.get(267), Messages.get(272).charAt(0), Messages.get(271));
  public static BrowserAction ACTION_ProjectSaveAs =
      new ProjectSaveAsAction(Messages.get(268), Messages.get(270).charAt(0), Messages.get(269));

  public static BrowserAction ACTION_NodeClose =
      new NodeCloseAction(Messages.get(35), Messages.get(43).charAt(0), Messages.get(42), BrowserIcons.ICON_CLOSE);
  public static BrowserAction ACTION_NodeCloseAll =
      new NodeCloseAllAction(Messages.get(39), Messages.get(41).charAt(0), Messages.get(40));
  public static BrowserAction ACTION_NodeRevert =
      new RevertFileAction(Messages.get(250), Messages.get(252).charAt(0), Messages.get(251));

  public static BrowserAction ACTION_NavigateHome =
      new NavigateHomeAction(Messages.get(121), Messages.get(123).charAt(0), Messages.get(122), BrowserIcons.ICON_GOHOME);
  public static BrowserAction ACTION_NavigateBack =
      new NavigateBackAction(Messages.get(15), Messages.get(17).charAt(0), Messages.get(16), BrowserIcons.ICON_GOBACK);
  public static BrowserAction ACTION_NavigateForward =
      new NavigateForwardAction(Messages.get(107), Messages.get(109).charAt(0), Messages.get(108), BrowserIcons.ICON_GOFORWARD);
  public static ActionGroup GROUP_NavigateTo =
      new NavigationHistoryGroup(Messages.get(111), Messages.get(113).charAt(0), Messages.get(112), BrowserIcons.ICON_GOHOME, true);

  public static BrowserAction ACTION_NextOpenNode =
      new NextOpenNodeAction(Messages.get(159), Messages.get(164).charAt(0), Messages.get(160), BrowserIcons.ICON_GOFORWARD);
  public static BrowserAction ACTION_PreviousOpenNode =
      new PreviousOpenNodeAction(Messages.get(190), Messages.get(192).charAt(0), Messages.get(191), BrowserIcons.ICON_GOBACK);

  public static BrowserStateAction STATE_ToolBarPaneVisible =
      new ToolBarPaneVisibleState(Messages.get(305), Messages.get(307).charAt(0), Messages.get(306));
  public static BrowserStateAction STATE_ProjectPaneVisible =
      new ProjectPaneVisibleState(Messages.get(202), Messages.get(204).charAt(0), Messages.get(203));
  public static BrowserStateAction STATE_ContentPaneVisible =
      new ContentPaneVisibleState(Messages.get(49), Messages.get(51).charAt(0), Messages.get(50));
  public static BrowserStateAction STATE_StructurePaneVisible =
      new StructurePaneVisibleState(Messages.get(292), Messages.get(294).charAt(0), Messages.get(293));
  public static BrowserAction ACTION_ToggleCurtain =
      new ToggleCurtainAction(Messages.get(299), Messages.get(301).charAt(0), Messages.get(300));
  public static BrowserStateAction STATE_MessagePaneVisible =
      new MessagePaneVisibleState(Messages.get(142), Messages.get(144).charAt(0), Messages.get(143));
  public static BrowserStateAction STATE_StatusPaneVisible =
      new StatusPaneVisibleState(Messages.get(289), Messages.get(291).charAt(0), Messages.get(290));

  public static DelegateAction DELEGATE_Undo =
      new DelegateAction(Messages.get(309), Messages.get(311).charAt(0), Messages.get(310), BrowserIcons.ICON_UNDO);
  public static DelegateAction DELEGATE_Redo =
      new DelegateAction(Messages.get(205), Messages.get(207).charAt(0), Messages.get(206), BrowserIcons.ICON_REDO);
  public static DelegateAction DELEGATE_Cut =
      new DelegateAction(Messages.get(67), Messages.get(69).charAt(0), Messages.get(68), BrowserIcons.ICON_CUT);
  public static DelegateAction DELEGATE_Copy =
      new DelegateAction(Messages.get(55), Messages.get(57).charAt(0), Messages.get(56), BrowserIcons.ICON_COPY);
  public static DelegateAction DELEGATE_Paste =
      new DelegateAction(Messages.get(187), Messages.get(189).charAt(0), Messages.get(188), BrowserIcons.ICON_PASTE);
  public static DelegateAction DELEGATE_Delete =
      new DelegateAction(Messages.get(83), Messages.get(85).charAt(0), Messages.get(84), BrowserIcons.ICON_DELETE);
  public static DelegateAction DELEGATE_SelectAll =
      new DelegateAction(Messages.get(279), Messages.get(283).charAt(0), Messages.get(282));
  public static DelegateAction DELEGATE_SearchFind =
      new DelegateAction(Messages.get(104), Messages.get(106).charAt(0), Messages.get(105), BrowserIcons.ICON_FIND);
  public static DelegateAction DELEGATE_SearchReplace =
      new DelegateAction(Messages.get(244), Messages.get(246).charAt(0), Messages.get(245), BrowserIcons.ICON_REPLACE);
  public static DelegateAction DELEGATE_SearchAgain =
      new DelegateAction(Messages.get(276), Messages.get(278).charAt(0), Messages.get(277), BrowserIcons.ICON_FINDAGAIN);
  public static DelegateAction DELEGATE_SearchIncremental =
      new DelegateAction(Messages.get(127), Messages.get(129).charAt(0), Messages.get(128));
  public static DelegateAction DELEGATE_ContextMenu =
      new DelegateAction(Messages.get(52), Messages.get(54).charAt(0), Messages.get(53));
  public static DelegateAction DELEGATE_Refresh =
      new DelegateAction(Messages.get(208), Messages.get(210).charAt(0), Messages.get(209));

  public static BrowserAction ACTION_ToolBarShowAll =
      new ToolBarShowAllAction(Messages.get(286), Messages.get(288).charAt(0), Messages.get(287));
  public static BrowserAction ACTION_ToolBarHideAll =
      new ToolBarHideAllAction(Messages.get(115), Messages.get(117).charAt(0), Messages.get(116));
  public static ActionGroup GROUP_ToolBars =
      new ToolBarGroup(Messages.get(302), Messages.get(304).charAt(0), Messages.get(303), BrowserIcons.ICON_BLANK, true);

  public static ActionGroup GROUP_OpenBrowsers =
      new BrowserWindowsGroup(Messages.get(174), Messages.get(175).charAt(0));
  public static ActionGroup GROUP_NodeOpen =
      new NodeOpenGroup(Messages.get(179), Messages.get(181).charAt(0), Messages.get(180), BrowserIcons.ICON_OPEN, true);
  public final static ActionGroup GROUP_Reopen =
      new ReopenGroup(Messages.get(241), Messages.get(243).charAt(0), Messages.get(242), BrowserIcons.ICON_REOPEN, true);

  public static BrowserAction ACTION_EditProjectProperties =
      new ProjectPropertiesAction(Messages.get(198), Messages.get(201).charAt(0), Messages.get(199));
  public static BrowserAction ACTION_EditDefaultProjectProperties =
      new DefaultProjectPropertiesAction(Messages.get(78), Messages.get(81).charAt(0), Messages.get(79), BrowserIcons.ICON_PROJECTDEFAULTS);

  /**
   * Package access to the clipped title, which computeTitle keeps private.
   */
  static String titleOf(Browser browser)
  {
    return browser.computeTitle();
  }

  /**
   * Gives the package's helper classes access to the private wait timers.
   */
  static ArrayList waitTimersOf(Browser browser)
  {
    // May return null: the list exists only between the first delayWaitMessage and
    // clearWaitMessages.
    return browser.waitTimers;
  }

  /**
   * Gives the package's helper classes access to the shared listener.
   */
  static ActionListener getSharedListener()
  {
    return sharedListener;
  }

  private void initComponents() throws Exception
  {
    messageView = new MessageView(this);
    messageView.setVisible(false);
    structureView = new StructureView(this);
    statusView = new StatusView(this);
    contentManager = new TabbedContentManager(this);
    projectView = new ProjectView(this);
    menuBar = new BrowserMenuBar(this);
    toolBarPane = new BrowserToolBarPane(this);
    toolBarPane.setBorder(new EdgeBorder(3840));

    KeymapManager.installRegisteredKeymap(this, BrowserPropertyGroup.PROP_KEYMAP.getValue());
    // The frame never closes by itself; closing is left to the window listener registered below.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    setTitle(browserTitle);

    setIconImage(ImageLoader.loadFromResource("image/icon.gif", this));
    addWindowListener(new BrowserWindowListener(this));
    setJMenuBar(menuBar);
    // Nesting: the outer splitter holds the centre and messages, the centre holds the left side
    // and content, and the left holds project above structure.
    getContentPane().add(outerSplitter, BorderLayout.CENTER);
    outerSplitter.setFirstComponent(centerSplitter);
    outerSplitter.setSecondComponent(messageView);
    centerSplitter.setFirstComponent(leftSplitter);
    centerSplitter.setSecondComponent(contentManager);
    leftSplitter.setFirstComponent(projectView);
    leftSplitter.setSecondComponent(structureView);

  }

  public void removeButton(ActionButton button)
  {
    updateTimer.removeButton(button);
  }

  public void addButton(ActionButton button)
  {
    updateTimer.addButton(button);
  }

  public void setBounds(Rectangle b)
  {
    boolean validate = false;
    // Compared before super.setBounds, since afterwards the bounds always match. Layout is redone
    // only on a real change.
    if (!getBounds().equals(b))
    {
      validate = true;
    }
    super.setBounds(b);
    if (validate)
    {
      validate();
    }
  }

  private void restoreLayout()
  {
    // This runs inside the constructor, before this browser can be active. A non-null result is
    // another browser to cascade from; the first browser gets null and uses the saved position.
    Component source = getActiveBrowser();
    if (source == null)
    {
      Rectangle bounds = BrowserPropertyGroup.rectFromText(BrowserPropertyGroup.PROP_POSITION.getValue());
      if (bounds == null)
      {
        System.err.println(Messages.get(19));
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Fallback when no saved position parses: a 100-pixel margin on every side. A 1024x768
        // screen gives a 824x568 frame at (100,100).
        bounds = new Rectangle(100, 100, d.width - 200, d.height - 200);
      }
      setBounds(bounds);
    }
    else
    {
      Rectangle r = source.getBounds();
      // A new window cascades 20 pixels right and down of the active one, keeping its size.
      setBounds(r.x + offsetX, r.y + offsetY, r.width, r.height);
    }
    outerSplitter.setSecondFixedSize(new Dimension(100, BrowserPropertyGroup.PROP_MESSAGE_HEIGHT.getInteger()));
    centerSplitter.setFirstFixedSize(new Dimension(BrowserPropertyGroup.PROP_LEFTPANE_WIDTH.getInteger(), 100));
    leftSplitter.setProportion(BrowserPropertyGroup.PROP_PROJECT_PROPORTION.getFloat());
    setToolBarPaneVisible(BrowserPropertyGroup.PROP_TOOLBAR_VISIBLE.getBoolean());
    setProjectPaneVisible(BrowserPropertyGroup.PROP_PROJECT_VISIBLE.getBoolean());
    setStructurePaneVisible(BrowserPropertyGroup.PROP_STRUCTURE_VISIBLE.getBoolean());
    setStatusPaneVisible(BrowserPropertyGroup.PROP_STATUS_VISIBLE.getBoolean());

    // Open all the projects saved in the history
    Project[] projs = HistoryPropertyGroup.getOpenProjects();

    for (int i = 0; i < projs.length; i++)
    {
      try
      {
        // Each saved project is activated in turn so all get opened. A failure skips only that
        // project.
        projectView.setActiveProject(projs[i]);
      }
      catch (Exception e)
      {
        // skip this one
      }
    }

    // make the saved active project active again
    Project proj = HistoryPropertyGroup.getActiveProject();

    try
    {
      // Re-activates the saved active project last, because the loop leaves whichever project came
      // last as active.
      projectView.setActiveProject(proj);
    }
    catch (Exception e)
    {
      // skip it
    }

    // If this is the first instance of the Browser,
    // open all the nodes in the history
    if (Browser.getBrowserCount() == 1 && HistoryPropertyGroup.isRestoreFiles())
    {
      Node[] nodes = HistoryPropertyGroup.getOpenFiles();

      for (int i = 0; i < nodes.length; i++)
      {
        try
        {
          setActiveNode(nodes[i], true);
        }
        catch (Exception e)
        {
          // skip it
        }
      }
      Node node = HistoryPropertyGroup.getActiveFile();
      // Skips re-activation when the loop already left the saved active file in front.
      if (node != null && node != getActiveNode())
      {
        try
        {
          setActiveNode(node, true);
        }
        catch (Exception e)
        {
          // skip it 
        }
      }
    }
  }

  /** Closes this browser instance, saving the history and closing its open nodes */
  public void close() throws Exception
  {
    // The closing event goes out first, so a VetoException from any listener stops the close
    // before history is written or nodes are closed.
    fireBrowserClosing();
    // Every closing browser records the open projects. Active project, open files and the save
    // prompt are handled only when this is the only browser counted.
    HistoryPropertyGroup.setOpenProjects(ProjectView.getOpenProjects());
    if (Browser.getBrowserCount() == 1)
    {
      HistoryPropertyGroup.setActiveProject(getActiveProject());
      HistoryPropertyGroup.setOpenFiles(getOpenNodes());
      HistoryPropertyGroup.setActiveFile(getActiveNode());
      // Prompts the user. Cancelling throws VetoException and aborts the close; the history
      // entries written just above stay written.
      doSaveAll(true);
    }
    Node[] nodes = getOpenNodes();
    if (nodes.length > 0)
    {
      closeNodes(nodes);
    }
    BrowserPropertyGroup.saveLayout(this);
    dispose();
    browserStack.remove(selfRef);
    allRefs.remove(selfRef);
    activeRef = (activeRef != selfRef) ? activeRef : browserStack.isEmpty() ? null : (WeakReference) browserStack.peek();
    updateTimer.stop();

  }

  /**
   * Construct a Browser
   */
  public Browser()
  {
    super();
    // The id is 1-based and taken before the recursion guard, so ids are unique per construction
    // attempt.
    instanceId = ++instanceCount;

    listeners = new Vector();
    selfRef = new WeakReference(this);
    outerSplitter = new Splitter(true, Splitter.SECOND_FIXED);
    centerSplitter = new Splitter(false, Splitter.FIRST_FIXED);
    leftSplitter = new Splitter(true, Splitter.PROPORTIONAL);
    lastOpenedUrl = null;
    updateTimer = new UpdateTimer(this, 500);
    // A Browser built from inside initComponents or restoreLayout of another one would re-enter
    // here. The static flag turns that into an AssertionException instead of endless nesting.
    if (constructing)
    {
      throw new AssertionException("HEY! You are recursively constructing Browser objects! Cut it out!");
    }
    constructing = true;
    // This browser is registered before its components are built. restoreLayout relies on
    // getBrowserCount() already including it, so a count of 1 means it is the first browser.
    browserStack.push(selfRef);
    allRefs.add(selfRef);

    // Failures while building or restoring are printed and swallowed. The frame is still created,
    // possibly with some views left null, which is why the pane setters check for null.
    try
    {
      initComponents();
      restoreLayout();
    }
    catch (Exception x)
    {
      x.printStackTrace();
    }

    // Only the very first browser becomes active here. Later ones become active when
    // fireBrowserActivated runs for them.
    if (activeRef == null)
    {
      activeRef = selfRef;
    }

    constructing = false;
  }

  /** Fires the browserViewerDeactivating BrowserListener event */
  protected void fireBrowserViewerDeactivating(Node node, NodeViewer viewer) throws VetoException
  {
    // Listeners are called newest first, per-instance ones before static ones. Walking the index
    // downwards lets a listener remove itself without skipping the others.
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserViewerDeactivating(this, node, viewer);
    }
    // A VetoException from an earlier listener ends the loop, so the remaining listeners,
    // including all static ones, are not told.
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserViewerDeactivating(this, node, viewer);
    }
  }

  /** Fires the browserViewerActivated BrowserListener event */
  protected void fireBrowserViewerActivated(Node node, NodeViewer viewer)
  {
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserViewerActivated(this, node, viewer);
    }
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserViewerActivated(this, node, viewer);
    }
  }

  /** Fires the browserNodeClosed BrowserListener event */
  protected void fireBrowserNodeClosed(Node node)
  {
    // The title is refreshed before listeners run, so they already see the new title.
    updateTitle();
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserNodeClosed(this, node);
    }
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserNodeClosed(this, node);
    }
  }

  /** Fires the browserNodeActivated BrowserListener event */
  protected void fireBrowserNodeActivated(Node node)
  {
    updateTitle();
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserNodeActivated(this, node);
    }
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserNodeActivated(this, node);
    }
  }

  /** Fires the browserProjectClosed BrowserListener event */
  protected void fireBrowserProjectClosed(Project project)
  {
    updateTitle();
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserProjectClosed(this, project);
    }
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserProjectClosed(this, project);
    }
  }

  /** Fires the browserProjectActivated BrowserListener event */
  protected void fireBrowserProjectActivated(Project project)
  {
    updateTitle();
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserProjectActivated(this, project);
    }
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserProjectActivated(this, project);
    }
  }

  /** Fires the browserClosed BrowserListener event */
  protected void fireBrowserClosed()
  {
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserClosed(this);
    }
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserClosed(this);
    }
  }

  /** Fires the browserClosing BrowserListener event */
  protected void fireBrowserClosing() throws VetoException
  {
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserClosing(this);
    }
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserClosing(this);
    }
  }

  /** Fires the browserDeactivated BrowserListener event */
  protected void fireBrowserDeactivated()
  {
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserDeactivated(this);
    }
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserDeactivated(this);
    }
  }

  /** Fires the browserActivated BrowserListener event */
  protected void fireBrowserActivated()
  {
    // Moves this browser to the top of browserStack, so getBrowsers() lists it first and new
    // windows cascade from it.
    browserStack.remove(selfRef);
    browserStack.push(selfRef);
    activeRef = selfRef;

    getBrowsers();

    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserActivated(this);
    }

    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserActivated(this);
    }
    Node n = getActiveNode();
    if (n != null)
    {
      n.check();
    }
  }

  /** Fires the browserOpened BrowserListener event */
  protected void fireBrowserOpened()
  {
    for (int i = listeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) listeners.get(i);
      browserListener.browserOpened(this);
    }
    for (int i = staticListeners.size() - 1; i >= 0; i--)
    {
      BrowserListener browserListener = (BrowserListener) staticListeners.get(i);
      browserListener.browserOpened(this);
    }
  }

  /**
   * Removes the the specified static BrowserListener from listening to events
   * from any browser.
   * @param listener a BrowserListener
   */
  public static void removeStaticBrowserListener(BrowserListener listener)
  {
    staticListeners.removeElement(listener);
  }

  /**
   * Adds the specified static BrowserListener to listen to events
   * from any browser.
   * @param listener a BrowserListener
   */
  public static void addStaticBrowserListener(BrowserListener listener)
  {
    // Adding the same listener twice means it is notified twice. removeElement drops only one
    // occurrence.
    staticListeners.addElement(listener);
  }

  /**
   * Removes the the specified BrowserListener from listening to events
   * from this browser.
   * @param listener a BrowserListener
   */
  public void removeBrowserListener(BrowserListener listener)
  {
    listeners.removeElement(listener);
  }

  /**
   * Adds the specified BrowserListener to listen to events
   * from this browser.
   * @param listener a BrowserListener
   */
  public void addBrowserListener(BrowserListener listener)
  {
    listeners.addElement(listener);
  }

  /**
   * Returns the associated ContentManager.
   * @return a ContentManager
   */
  public ContentManager getContentManager()
  {
    return contentManager;
  }

  /**
   * Returns the associated StatusView
   * @return StatusView
   */
  public StatusView getStatusView()
  {
    return statusView;
  }

  /**
   * Returns the associated MessageView
   * @return a MessageView
   */
  public MessageView getMessageView()
  {
    return messageView;
  }

  /**
   * Gets the active viewer for a the specified node.<br>
   * <br>
   * <p>
   * The active viewer is the viewer associated with the active tab for the
   * given Node.
   * @param node The node for which the active viewer is requested.
   * @return The active viewer, or null if the node has no content view.
   * @see NodeViewer
   */
  public NodeViewer getActiveViewer(Node node)
  {
    // All viewer lookups tolerate nodes with no content view: they return null, an empty array or
    // 0.
    ContentView cv = contentManager.getContentView(node);
    return (cv != null) ? cv.getActiveViewer() : null;
  }

  /** Sets the active viewer for the specified node and makes sure the
   * content pane is visible.
   * @param node
   * @param nodeViewer
   * @see ContentManager
   * @see TabbedContentManager
   */
  public void setActiveViewer(Node node, NodeViewer nodeViewer, boolean focus) throws Exception
  {
    // A node without a content view is ignored, and the content pane is not revealed for it.
    ContentView cv = contentManager.getContentView(node);
    if (cv != null)
    {
      cv.setActiveViewer(nodeViewer, focus);
      if (!isContentPaneVisible())
      setContentPaneVisible(true);
    }
  }

  /** Return all viewers for the specified node.
   * @param node the node to get viewers
   * @return an array of viewers
   */
  public NodeViewer[] getViewers(Node node)
  {
    ContentView cv = contentManager.getContentView(node);
    return (cv != null) ? cv.getViewers() : NodeViewer.EMPTY_ARRAY;
  }

  /** Gets the number of viewers for the specified node.
   * @param node
   * @return number of viewers
   */
  public int getViewerCount(Node node)
  {
    ContentView cv = contentManager.getContentView(node);
    return (cv != null) ? cv.getViewerCount() : 0;
  }

  /**
   * Returns the viewer of the specified type associated with the given node.
   * <p>
   * Example:
   * <pre>
   * TextViewer tv = (TextViewer)getViewerOfType(node, TextViewer.class);
   * </pre>
   * @param node the node for which a viewer is requested.
   * @param type determines the type of viewer.
   * @return a node viewer of the specified type, or null if the node has no content view.
   * @see ContentView
   */
  public NodeViewer getViewerOfType(Node node, Class type)
  {
    ContentView cv = contentManager.getContentView(node);
    return (cv != null) ? cv.getViewerOfType(type) : null;
  }

  /**
   * Returns true if the specified Node can be displayed in a Viewer;
   * @param node
   * @return
   */
  public static boolean canDisplayNode(Node node)
  {
    return ContentView.canDisplayNode(node);
  }

  /**
   * Shows that a filename is not legal in this OS
   * @param name the illegal name
   */
  public void showIllegalFileNameWarning(String name)
  {
    JOptionPane.showMessageDialog(this, Strings.format(Messages.get(126), name), Messages.get(125), JOptionPane.WARNING_MESSAGE);
  }

  /**
   * Asks user for verification that it is OK to overwrite a file.
   * @param name the name of the file.
   */
  public boolean checkOverwrite(String name) throws VetoException
  {
    int option = JOptionPane.showConfirmDialog(this, Strings.format(Messages.get(100), name), Messages.get(186), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    // Yes means overwrite. Cancel vetoes the whole operation. No, and closing the dialog, both
    // return false, so the caller asks for another name.
    switch (option)
    {
      case JOptionPane.YES_OPTION:
        return true;
      case JOptionPane.CANCEL_OPTION:
        throw new VetoException(Messages.get(313));
    }
    return false;
  }

  /** Ensures that the specified file has the correct extension for the specified node */
  public static File checkExtension(UrlNode node, File file)
  {
    // The suffix is "." plus the node's extension. For a "java" node: "Foo" becomes "Foo.java",
    // "Foo.java" and "Foo.txt" are kept, and ".profile" is kept. Any dot that is not the last
    // character counts as an extension, so "Foo." becomes "Foo..java".
    String suffix = "." + node.getUrl().getFileExtension();
    String name = file.getName();
    if (name.endsWith(suffix))
    {
      return file;
    }
    int index = name.indexOf('.');
    if (index > -1 && index < name.length() - 1)
    {
      return file;
    }
    else
    {
      return new File(file.getAbsolutePath() + suffix);
    }
  }

  /** Renames the specified lightweight node to a name entered by the user.
   * @param node
   */
  public void doRenameLightweightNode(LightweightNode node)
  {
    if (node.isUserRenamable())
    {
      Object val = JOptionPane.showInputDialog(this, Strings.format(Messages.get(87), node.getDisplayName()), Messages.get(231), JOptionPane.PLAIN_MESSAGE, null, null, node.getDisplayName());
      // Cancel (null), an empty entry, or the very same String instance as the current name leave
      // the node untouched.
      if (val == node.getDisplayName() || val == null || "".equals(val))
      {
        return;
      }
      String oldname = node.getDisplayName();
      node.setName(String.valueOf(val));
      getStatusView().setText(Strings.format(Messages.get(239), oldname, node.getDisplayName()));
    }

  }

  /** Renames the specified node to a file chosen by the user.
   * @param node
   */
  public void doRenameUrlNode(UrlNode node) throws Exception
  {
    JFileChooser chooser = new JFileChooser(node.getUrl().getFileObject(), FileSystemView.getFileSystemView());
    chooser.setDialogTitle(Strings.format(Messages.get(230), node.getDisplayName()));
    if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      File file = checkExtension(node, chooser.getSelectedFile());
      if (file.exists())
      {
        // Declining the overwrite reopens the chooser. Cancel in that prompt throws VetoException
        // out of this method. Cancelling the chooser itself ends quietly.
        if (!checkOverwrite(file.getName()))
        {
          doRenameUrlNode(node);
          return;
        }
      }
      // Captured before the rename, since the display name changes with the URL.
      String oldName = node.getLongDisplayName();
      Url url = new Url(file);
      try
      {
        node.rename(url);
        setLastOpenedUrl(url);
        getStatusView().setText(Strings.format(Messages.get(238), oldName, node.getLongDisplayName()));
      }
      catch (InvalidUrlException x)
      {
        // An illegal name is reported and the chooser reopens; this repeats until a valid name or
        // a cancel.
        showIllegalFileNameWarning(file.getAbsolutePath());
        doRenameUrlNode(node);
        return;
      }
      catch (Exception x)
      {
        getStatusView().setText(Strings.format(Messages.get(60), oldName, x.getMessage()), Color.red);
        throw x;
      }
    }
  }

  /**
   * Performs renaming, prompting the user with any necessary questions.
   */
  public void doRename(Node node) throws Exception
  {
    // Nodes that are neither UrlNode nor LightweightNode are ignored.
    if (node instanceof UrlNode)
    {
      doRenameUrlNode((UrlNode) node);
    }
    else if (node instanceof LightweightNode)
    {
      doRenameLightweightNode((LightweightNode) node);
    }
  }

  /**
   * Reverts the specified node.
   */
  public void doRevert(UrlNode node) throws Exception
  {
    // Null, unmodified and new nodes are skipped without error.
    if (node != null && node.isModified() && !node.isNew())
    {
      try
      {
        node.revert();
      }
      catch (Exception x)
      {
        getStatusView().setText(Strings.format(Messages.get(61), node.getDisplayName(), x.getMessage()), Color.red);
        throw x;
      }
    }
  }

  /**
   * Reverts the specified nodes.
   */
  public void doRevert(Node[] nodes)
  {
    // Never throws. Nodes that needed no revert are counted as successes, and non-UrlNodes are not
    // counted at all.
    int success = 0;
    int fail = 0;
    for (int i = 0; i < nodes.length; i++)
    {
      if (nodes[i] instanceof UrlNode)
      {
        try
        {
          doRevert((UrlNode) nodes[i]);
          success++;
        }
        catch (Exception x)
        {
          fail++;
        }
      }
    }
    if (fail == 0)
    {
      getStatusView().setText(Strings.format(Messages.get(253), String.valueOf(success)));
    }
    else
    {
      getStatusView().setText(Strings.format(Messages.get(254), String.valueOf(success), String.valueOf(fail)));
    }
  }

  /**
   * Perform invocation of save-as code for the given node. This action prompts
   * the user for a new filename.
   */
  public void doSaveAs(UrlNode node) throws Exception
  {
    JFileChooser chooser = new JFileChooser(node.getUrl().getFileObject(), FileSystemView.getFileSystemView());
    chooser.setDialogTitle(Strings.format(Messages.get(263), node.getDisplayName()));
    if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      File file = checkExtension(node, chooser.getSelectedFile());
      if (file.exists())
      {
        if (!checkOverwrite(file.getName()))
        {
          doSaveAs(node);
          return;
        }
      }
      Url url = new Url(file);
      try
      {
        node.saveAs(url);
        setLastOpenedUrl(url);
        getStatusView().setText(Strings.format(Messages.get(273), node.getLongDisplayName()));
      }
      catch (InvalidUrlException x)
      {
        showIllegalFileNameWarning(file.getAbsolutePath());
        doSaveAs(node);
        return;
      }
      catch (Exception x)
      {
        getStatusView().setText(Strings.format(Messages.get(62), file.getAbsolutePath(), x.getMessage()), Color.red);
        throw x;
      }
    }
  }

  /**
   * Saves the specified node to a previously named location.
   */
  public void doSave(UrlNode node) throws Exception
  {
    if (node != null && node.isModified())
    {
      if (node.isNew())
      {
        doSaveAs(node);
      }
      else
      {
        try
        {
          node.save();
        }
        catch (Exception x)
        {
          getStatusView().setText(Strings.format(Messages.get(63), node.getDisplayName(), x.getMessage()), Color.red);
          throw x;
        }
      }
    }
  }

  /** Save if user confirms, revert if user denies, else veto */
  public void doSaveChecked(UrlNode node) throws Exception
  {
    if (node != null && node.isModified())
    {
      int option = JOptionPane.showConfirmDialog(this, Strings.format(Messages.get(101), node.getDisplayName()), Messages.get(265), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
      switch (option)
      {
        case JOptionPane.YES_OPTION:
          // A new node goes through Save As. Cancelling its chooser returns quietly and leaves the
          // node modified.
          doSave(node);
          break;
        case JOptionPane.NO_OPTION:
          // No discards the edits through doRevert. A new node is skipped there and stays as it
          // is.
          doRevert(node);
          break;
        case JOptionPane.CANCEL_OPTION:
        case JOptionPane.CLOSED_OPTION:
          throw new VetoException(Messages.get(314));
      }
    }
  }

  /**
   * Perform invocation of save code for the given node.
   */
  public void doSave(Node[] nodes) throws VetoException
  {
    // Non-UrlNode entries are ignored and not counted. A node that needs no save still counts as a
    // success.
    int success = 0;
    int fail = 0;
    for (int i = 0; i < nodes.length; i++)
    {
      if (nodes[i] instanceof UrlNode)
      {
        try
        {
          doSave((UrlNode) nodes[i]);
          success++;
        }
        catch (VetoException x)
        {
          // A veto, such as Cancel in the overwrite prompt, stops at once: later nodes are not
          // saved and no status message is shown.
          throw x;
        }
        catch (Exception x)
        {
          fail++;
        }
      }
    }
    if (fail == 0)
    {
      getStatusView().setText(Strings.format(Messages.get(274), String.valueOf(success)));
    }
    else
    {
      getStatusView().setText(Strings.format(Messages.get(275), String.valueOf(success), String.valueOf(fail)));
      // Any failure vetoes, so a caller such as close stops after the counts are shown. Example: 3
      // saved and 1 failed shows both numbers, then throws.
      throw new VetoException();
    }
  }

  /**
   * Prompts user about saving nodes.
   */
  public void doSaveChecked(Node[] nodes) throws VetoException
  {
    if (nodes == null || nodes.length == 0)
    {
      return;
    }

    // remove duplicates and files that not modified
    ArrayList subset = new ArrayList();
    for (int i = 0; i < nodes.length; i++)
    {
      if (nodes[i] != null && !subset.contains(nodes[i]))
      {
        // Nulls and duplicates (by equals) are dropped. New UrlNodes are kept even when
        // unmodified, so they get a chance to be named and saved.
        if (nodes[i].isModified() || (nodes[i] instanceof UrlNode && ((UrlNode) nodes[i]).isNew()))
        {
          subset.add(nodes[i]);
        }
      }
    }
    if (subset.size() > 0)
    {
      SaveDialog dialog = new SaveDialog(this, (Node[]) subset.toArray(Node.EMPTY_ARRAY));
      dialog.show();
      // isConfirmed is read after show() returns. Anything but confirmation vetoes, and nothing is
      // saved or reverted.
      if (!dialog.isConfirmed())
      {
        throw new VetoException(Messages.get(313));
      }
      this.doSave(dialog.getNodesToSave());
      // Saving runs first. A veto from it skips the reverts.
      this.doRevert(dialog.getNodesToRevert());
    }
  }

  /** Collects modified projects and files; saves them, prompting first if requested */
  public void doSaveAll(boolean prompt) throws VetoException
  {
    ArrayList ls = new ArrayList();

    // Modified projects come first in the list, then the file nodes of modified buffers.
    Project[] projs = ProjectView.getOpenProjects();

    for (int i = 0; i < projs.length; i++)
    {
      if (projs[i].isModified() && !ls.contains(projs[i]))
      {
        ls.add(projs[i]);
      }
    }

    // now add open nodes
    Buffer[] bufs = Buffer.getModifiedBuffers();
    for (int i = 0; i < bufs.length; i++)
    {
      for (int j = 0; j < projs.length; j++)
      {
        // A modified buffer is saved only if some open project or the default project has a node
        // for its URL. One node per project is added, with duplicates by equals dropped.
        FileNode fn = projs[j].findNode(bufs[i].getUrl());
        if (fn != null && !ls.contains(fn))
        {
          ls.add(fn);
        }
      }
      // also save changes to the default project

      Project proj = getDefaultProject();
      FileNode fn = proj.findNode(bufs[i].getUrl());
      if (fn != null && !ls.contains(fn))
      {
        ls.add(fn);
      }
    }

    // all set to be saved
    Node[] array = (Node[]) ls.toArray(Node.EMPTY_ARRAY);
    if (prompt)
    {
      doSaveChecked(array);
    }
    else
    {
      doSave(array);
    }
  }

  /**
   * Navigate to the previous <b>open</b> node.
   */
  public void previousOpenNode(boolean focus) throws Exception
  {
    contentManager.previousOpenNode(focus);
    if (!isContentPaneVisible())
    setContentPaneVisible(true);
  }

  /**
   * Navigate to the next <b>open</b> node.
   */
  public void nextOpenNode(boolean focus) throws Exception
  {
    contentManager.nextOpenNode(focus);
    if (!isContentPaneVisible())
    setContentPaneVisible(true);
  }

  /**
   * Closes the given nodes.
   */
  public void closeNodes(Node[] nodes) throws Exception
  {
    // Unlike closeNode, this leaves the navigation history unchanged.
    contentManager.closeNodes(nodes);
  }

  /**
   * Closes the given node.
   */
  public void closeNode(Node node) throws Exception
  {
    // Only a history entry at the current end position is dropped; the closed node may still
    // appear at earlier positions. History [A,B,C] at index 2, closing C, gives [A,B] at index 1.
    // Closing the sole entry leaves an empty history with index -1.
    contentManager.closeNode(node);
    // if this node is navigation trail head, then remove
    // it from history
    if (navHistory.size() > 0 && navIndex == navHistory.size() - 1 && node.equals(navHistory.get(navIndex)))
    {
      navHistory.remove(navIndex);
      // set index to (new) last item
      navIndex = navHistory.size() - 1;
    }
  }

  /** Gets the active node for this browser */
  public Node getActiveNode()
  {
    return contentManager.getActiveNode();
  }

  /**
   * Sets the active node for this browser.
   * @param node a node, or null
   * @param activate
   * @throws Exception
   */

  public void setActiveNode(Node node, boolean activate) throws Exception
  {
    // Activating a node always reveals a hidden content pane.
    contentManager.setActiveNode(node, activate);
    if (!isContentPaneVisible())
    setContentPaneVisible(true);
  }

  /**
   * Gets whether a given node is an open node for this Browser.
   * @param node a Node, possibly not opened.
   * @return true if node is an open node
   */
  public boolean isOpenNode(Node node)
  {
    return contentManager.isOpenNode(node);
  }

  /**
   * Get all open nodes for all browsers.
   * @return an array of open nodes
   */
  public static Node[] getAllOpenNodes()
  {
    // Browsers are visited most recently activated first. A node open in several browsers is
    // listed once.
    ArrayList ls = new ArrayList();
    Browser[] wnds = getBrowsers();
    for (int j = 0; j < wnds.length; j++)
    {
      Node[] nodes = wnds[j].getOpenNodes();
      for (int i = 0; i < nodes.length; i++)
      {
        if (!ls.contains(nodes[i]))
        {
          ls.add(nodes[i]);
        }
      }
    }
    return (Node[]) ls.toArray(Node.EMPTY_ARRAY);
  }

  /**
   * Returns an array of open nodes for the current browser.
   * @return an array of open nodes
   */
  public Node[] getOpenNodes()
  {
    return contentManager.getOpenNodes();
  }

  /**
   * Returns the number of open nodes in this browser.
   * @return the number of nodes.
   */
  public int getOpenNodeCount()
  {
    return contentManager.getOpenNodeCount();
  }

  /**
   * Closes a given project in this browser.
   */
  public void closeProject(Project project) throws Exception
  {
    projectView.closeProject(project);
  }

  /** Gets the active project for this browser */
  public Project getActiveProject()
  {
    return projectView.getActiveProject();
  }

  /**
   * Sets the active project for this browser.
   * @param project a project
   * @throws Exception if the project could not be activated.
   */
  public void setActiveProject(Project project) throws Exception
  {
    projectView.setActiveProject(project);
  }

  /**
   * Returns the associated ProjectView.
   * @return a ProjectView
   */
  public ProjectView getProjectView()
  {
    return projectView;
  }

  /**
   * Kills all wait messages that haven't been displayed yet. Also removes
   * the wait message window.
   */
  public void clearWaitMessages()
  {
    // Stops timers whose message has not fired yet. The list is then dropped, so the next
    // delayWaitMessage starts a new one.
    if (waitTimers != null)
    {
      synchronized (waitTimers)
      {
        for (int i = 0; i < waitTimers.size(); i++)
        {
          Timer timer = (Timer) waitTimers.get(i);
          timer.stop();
        }
      }
      waitTimers = null;
    }
    if (waitWindow != null)
    {
      waitWindow.dispose();
      waitWindow = null;
    }
  }

  /**
   * Creates and registers a one-shot timer which, after the given number of
   * milliseconds, handles a wait message with the given title and text.
   */
  public void delayWaitMessage(int milliseconds, String title, String text)
  {
    if (waitTimers == null)
    {
      waitTimers = new ArrayList();
    }
    // The timer fires once, on the Swing event thread, after the delay. clearWaitMessages before
    // then cancels it.
    Timer timer = new Timer(milliseconds, new NoOpActionListener());
    timer.addActionListener(new WaitMessageTimerListener(this, title, text, timer));
    timer.setRepeats(false);
    waitTimers.add(timer);
    timer.start();
  }

  /**
   * Displays a wait message. If both title and text are null, or are the empty
   * string, then the wait window will not be displayed.
   */
  public void waitMessage(String title, String text)
  {
    // A non-empty title or a non-empty text is enough to show the window. Both null or empty
    // closes any shown window instead of showing a blank one.
    if ((title != null && !"".equals(title)) || (text != null && !"".equals(text)))
    {
      if (waitWindow == null)
      {
        // The window is reused: later messages only replace its title and text.
        waitWindow = new WaitMessageWindow(this, title, text);
      }
      else
      {
        waitWindow.setTitle(title);
        waitWindow.setText(text);
      }
      waitWindow.show();
    }
    else
    {
      if (waitWindow != null)
      {
        waitWindow.dispose();
        waitWindow = null;
      }
    }
  }

  /**
   * Removes a toolbar group from every browser.
   * @see ToolBarGroup
   */
  public static void removeToolBarGroup(ActionGroup group)
  {
    // Changes the shared list and every live browser's pane together, so they stay in step.
    toolBarGroups.remove(group);
    // remove from browser windows
    Browser[] wnds = getBrowsers();
    for (int i = 0; i < wnds.length; i++)
    {
      wnds[i].toolBarPane.removeGroup(group);
    }
  }

  /**
   * Adds a toolbar group at the given index to every browser.
   * @see ToolBarGroup
   */
  public static void addToolBarGroup(int index, ActionGroup group)
  {
    // The index must be between 0 and the group count. An out-of-range index throws from ArrayList
    // before any browser is changed.
    toolBarGroups.add(index, group);
    // add to all browser windows
    Browser[] wnds = getBrowsers();
    for (int i = 0; i < wnds.length; i++)
    {
      wnds[i].toolBarPane.addGroup(index, group);
    }
    if (PrimeTime.isVerbose())
    {
      System.out.println("  addToolBarGroup: " + group.getShortText());
    }
  }

  /**
   * Adds a toolbar group to every browser.
   * @see ToolBarGroup
   */
  public static void addToolBarGroup(ActionGroup group)
  {
    toolBarGroups.add(group);
    // add to all browser windows
    Browser[] wnds = getBrowsers();
    for (int i = 0; i < wnds.length; i++)
    {
      wnds[i].toolBarPane.addGroup(group);
    }
    if (PrimeTime.isVerbose())
    {
      System.out.println("  addToolBarGroup: " + group.getShortText());
    }
  }

  /**
   * Returns the toolbar groups that should be displayed for every Browser.
   * @return an array of ActionGroup objects, one for each toolbar.
   */
  public static ActionGroup[] getToolBarGroups()
  {
    // Returns a new array; changing it does not affect the registered groups.
    ActionGroup[] groups = new ActionGroup[toolBarGroups.size()];
    return (ActionGroup[]) toolBarGroups.toArray(groups);
  }

  /** Gets the ToolBarGroup with the specified index. */
  public static ActionGroup getToolBarGroup(int index)
  {
    return (ActionGroup) toolBarGroups.get(index);
  }

  /** Gets the number of tool bar groups */
  public static int getToolBarGroupCount()
  {
    return toolBarGroups.size();
  }

  /** Returns the associated BrowserToolBarPane (for this browser) */
  public BrowserToolBarPane getToolBarPane()
  {
    return toolBarPane;
  }

  /**
   * Removes a menu group from every browser.
   */
  public static void removeMenuGroup(ActionGroup group)
  {
    menuGroups.remove(group);
    // remove from browser windows
    Browser[] wnds = getBrowsers();
    for (int i = 0; i < wnds.length; i++)
    {
      wnds[i].menuBar.removeGroup(group);
    }
  }

  /**
   * Adds a menu group at the given index to every browser.
   */
  public static void addMenuGroup(int index, ActionGroup group)
  {
    menuGroups.add(index, group);
    // add to all browser windows
    Browser[] wnds = getBrowsers();
    for (int i = 0; i < wnds.length; i++)
    {
      wnds[i].menuBar.addGroup(index, group);
    }
    if (PrimeTime.isVerbose())
    {
      System.out.println("  addMenuGroup: " + group.getShortText());
    }
  }

  /**
   * Adds a menu group to every browser.
   */
  public static void addMenuGroup(ActionGroup group)
  {
    menuGroups.add(group);
    // add to all browser windows
    Browser[] wnds = getBrowsers();
    for (int i = 0; i < wnds.length; i++)
    {
      wnds[i].menuBar.addGroup(group);
    }
    if (PrimeTime.isVerbose())
    {
      System.out.println("  addMenuGroup: " + group.getShortText());
    }
  }

  /**
   * Returns the menu groups that should be displayed for every Browser.
   */
  public static ActionGroup[] getMenuGroups()
  {
    ActionGroup[] groups = new ActionGroup[menuGroups.size()];
    return (ActionGroup[]) menuGroups.toArray(groups);
  }

  /** Gets the MenuGroup with the specified index. */
  public static ActionGroup getMenuGroup(int index)
  {
    return (ActionGroup) menuGroups.get(index);
  }

  /** Gets the number of menu bar groups */
  public static int getMenuGroupCount()
  {
    return menuGroups.size();
  }

  /** Navigates to the first node in the navigation history */
  public void navigateHome() throws Exception
  {
    if (navIndex > 0)
    {
      Node n = (Node) navHistory.get(0);
      setActiveNode(n, true);
      navIndex = 0;
    }
  }

  /** Navigates to the previous node in the navigation history */
  public void navigateBack() throws Exception
  {
    // Back works in two steps. If the user has switched to another node since the last recorded
    // step, the first call only returns to history[navIndex] and keeps the index. Only when that
    // entry is already active does it move to navIndex - 1. With history [A,B,C], navIndex 2 and X
    // active, the first call shows C at index 2 and the next shows B at index 1.
    if (navIndex > 0)
    {
      Node portal = getActiveNode();
      Node node = (Node) navHistory.get(navIndex);
      if (!node.equals(portal))
      {
        setActiveNode(node, true);
      }
      else
      {
        node = (Node) navHistory.get(navIndex - 1);
        setActiveNode(node, true);
        navIndex--;
      }
    }
  }

  /** Gets true if navigateBack will actually navigate */
  public boolean canNavigateBack()
  {
    // True even when the next navigateBack would only return to the current entry without moving
    // the index.
    return navIndex > 0;
  }

  /**
   * Navigates forward in the history navigation stack.
   */
  public void navigateForward() throws Exception
  {
    // Same two-step rule as navigateBack, in the other direction. At the end of the history a call
    // does nothing, even when the active node differs from the last entry.
    if (navIndex < navHistory.size() - 1)
    {
      Node portal = getActiveNode();
      Node node = (Node) navHistory.get(navIndex);
      if (!node.equals(portal))
      {
        setActiveNode(node, true);
      }
      else
      {
        node = (Node) navHistory.get(navIndex + 1);
        setActiveNode(node, true);
        navIndex++;
      }
    }
  }

  /** Gets true if navigateForward will actually navigate */
  public boolean canNavigateForward()
  {
    return navIndex < navHistory.size() - 1;
  }

  /** Navigates to the provided node and records it in the navigation history */
  public void navigateTo(Node node) throws Exception
  {
    // must actually look at active node, not the one
    // in the history at the index

    Node portal = getActiveNode();
    // The node is activated before the history is touched, so if activation throws, the history
    // and index are left as they were.
    setActiveNode(node, true);

    // if the index was not at the end, then
    // chop all the stuff off from the index on.

    // do this by removing elements
    while (navHistory.size() - 1 > navIndex)
    {
      // Forward entries past navIndex are discarded. With navIndex -1, after closeNode emptied the
      // history, this removes everything.
      navHistory.remove(navHistory.size() - 1);
    }

    // add the portal node, if it is not the one
    // at the current index

    Node atIndex = (navHistory.size() > navIndex && navIndex > -1) ? (Node) navHistory.get(navIndex) : null;

    // The node that was active before the jump is recorded unless it already sits at navIndex.
    // With history [A,B,C], navIndex 1, X active and navigateTo(D), the history is cut to [A,B], X
    // and D are appended to give [A,B,X,D], and the index becomes 3. A null portal, with nothing
    // open, records only the target.
    if (portal != null && !portal.equals(atIndex))
    {
      // At index 0 the portal replaces the whole history instead of being appended. History [A] at
      // index 0 with X active, then navigateTo(D), gives [X,D] at index 1. This also covers the
      // initial empty history, where navIndex starts at 0.
      if (navIndex == 0)
      {
        // the index is still 0
        // replace the history with the portal
        navHistory.clear();
      }
      navHistory.add(portal);
    }

    // actually add the navigated-to node.
    navHistory.add(node);
    // set new index;
    navIndex = navHistory.size() - 1;
  }

  /** Navigates to the provided node in the navigation history */
  public void navigateTo(int index) throws Exception
  {
    // Out-of-range indexes are ignored. Unlike navigateTo(Node), forward entries are kept, so the
    // user can jump back and forth within the list.
    if (navHistory.size() > index && index >= 0)
    {
      Node node = (Node) navHistory.get(index);
      setActiveNode(node, true);
      navIndex = index;
    }
  }

  /** Gets a list of previously visited nodes. */
  public Node[] getNavigationHistory()
  {
    return (Node[]) navHistory.toArray(new Node[navHistory.size()]);
  }

  public Node getNavigationHistory(int index)
  {
    if (index >= 0 && index < navHistory.size())
    {
      return (Node) navHistory.get(index);
    }
    return null;
  }

  /** Gets the current navigation index. */
  public int getNavigationIndex()
  {
    return navIndex;
  }

  /** Gets the number of navigation history items */
  public int getNavigationHistoryCount()
  {
    return navHistory.size();
  }

  /**
   * Returns whether the status bar is visible.
   * @return true if it is.
   */
  public boolean isStatusPaneVisible()
  {
    return statusView.isVisible();
  }

  /**
   * Shows or hides the status bar.
   * @param visible
   */
  public void setStatusPaneVisible(boolean visible)
  {
    statusView.setVisible(visible);
    if (visible)
    {
      // The pane is re-attached to the frame as well as made visible. updateComponentTreeUI
      // catches it up with a look and feel set while it was detached, since
      // setIDELookAndFeelClassName only updates attached components.
      getContentPane().add(statusView, BorderLayout.SOUTH);
      SwingUtilities.updateComponentTreeUI(statusView);
    }
    else
    {
      getContentPane().remove(statusView);
    }
    getContentPane().doLayout();
  }

  /**
   * Returns whether the message view is active.
   * @return a boolean
   */
  public boolean isMessagePaneVisible()
  {
    return messageView.isVisible();
  }

  /**
   * Sets the visibility of the messageView (and the pane in a Browser).
   * @param visible
   */
  public void setMessagePaneVisible(boolean visible)
  {
    // The view may be null when construction failed part way through initComponents.
    if (messageView == null)
    {
      return;
    }
    messageView.setVisible(visible);
    outerSplitter.doLayout();
  }

  /**
   * Toggles the state of the curtain, which when it falls, hides the project
   * and structure panes, and when it rises, shows them both.
   */
  public void toggleCurtain()
  {
    // If either pane shows, both are lowered; otherwise both are raised. A pane whose
    // isBaseVisible is false is left alone in both directions.
    boolean visible = (projectView.isVisible() || structureView.isVisible());
    if (visible)
    {
      if (projectView.isVisible() && projectView.isBaseVisible())
      {
        projectView.setProjectShown(false);
      }
      if (structureView.isVisible() && structureView.isBaseVisible())
      {
        structureView.setStructureShown(false);
      }
    }
    else
    {
      if (!projectView.isVisible() && projectView.isBaseVisible())
      {
        projectView.setProjectShown(true);
      }
      if (!structureView.isVisible() && structureView.isBaseVisible())
      {
        structureView.setStructureShown(true);
      }
    }
    leftSplitter.doLayout();
    centerSplitter.doLayout();
    repaint();
  }

  /**
   * Returns whether the structure pane is visible.
   * @return true if visible
   */
  public boolean isStructurePaneVisible()
  {
    // Reports isBaseVisible rather than isVisible, unlike isProjectPaneVisible.
    return structureView.isBaseVisible();
  }

  /**
   * Sets the visibility for the structure pane.
   * @param visible
   */
  public void setStructurePaneVisible(boolean visible)
  {
    if (structureView == null)
    {
      return;
    }
    structureView.setVisible(visible);
    centerSplitter.doLayout();
    projectView.doLayout();
    structureView.doLayout();
  }

  /**
   * Returns whether the content pane is visible.
   * @return a boolean
   */
  public boolean isContentPaneVisible()
  {
    return contentManager.isVisible();
  }

  /**
   * Shows or hides the content pane.
   * @param visible
   */
  public void setContentPaneVisible(boolean visible)
  {
    if (contentManager == null)
    {
      return;
    }
    contentManager.setVisible(visible);
    outerSplitter.doLayout();
    repaint();
  }

  /**
   * Returns whether the project pane is visible.
   * @return true if visible
   */
  public boolean isProjectPaneVisible()
  {
    return projectView.isVisible();
  }

  /**
   * Sets the visibility for the project pane.
   * @param visible
   */
  public void setProjectPaneVisible(boolean visible)
  {
    if (projectView == null)
    {
      return;
    }
    projectView.setVisible(visible);
    centerSplitter.doLayout();
    projectView.doLayout();
    structureView.doLayout();
  }

  /**
   * Returns whether the toolbar pane is visible.
   * @return true if visible
   */
  public boolean isToolBarPaneVisible()
  {
    return toolBarPane.isVisible();
  }

  /**
   * Sets the visibility for the toolbar pane.
   * @param visible
   */
  public void setToolBarPaneVisible(boolean visible)
  {
    if (toolBarPane == null)
    {
      return;
    }
    toolBarPane.setVisible(visible);
    if (visible)
    {
      getContentPane().add(toolBarPane, BorderLayout.NORTH);
      // Same reason as for the status pane: a detached toolbar misses look and feel changes.
      SwingUtilities.updateComponentTreeUI(toolBarPane);
    }
    else
    {
      getContentPane().remove(toolBarPane);
    }
    getContentPane().validate();
  }

  /**
   * Opens a given file or project. If it is the url of a project file, the file will be opened as a project
   * and made active, else it will be opened as a normal file.
   */
  public void doOpen(File f, boolean addtoproject)
  {
    try
    {
      Url url = new Url(f);
      // A project URL opens and activates the project and reveals the project pane. It sets no
      // status text and never opens a file view.
      if (Project.isProjectUrl(url))
      {
        Project project = Project.getProject(url);
        getProjectView().setActiveProject(project);
        if (!isProjectPaneVisible())
          setProjectPaneVisible(true);

        setLastOpenedUrl(url);
        return;
      }

      else
      {
        Project project = getProjectView().getActiveProject();
        // Files open within the active project, or the default project when none is active.
        if (project == null)
        {
          project = getDefaultProject();
        }

        Node node = project.getNode(url);
        setActiveNode(node, true);
        if (addtoproject)
        {
          // The new node goes under the selected node only if that is a container; otherwise it
          // goes directly under the project. It is activated before it is parented.
          Node parent = getProjectView().getSelectedNode();
          if (parent != null && parent instanceof NodeContainer)
          {
            node.setParent(parent);
          }
          else
          {
            node.setParent(project);
          }
        }
        setLastOpenedUrl(url);
        getStatusView().setText(Strings.format(Messages.get(184), f.getAbsolutePath()));
      }
    }
    catch (NoViewersException x)
    {
      getStatusView().setText(Strings.format(Messages.get(26), f.getName()));
    }
    catch (Exception x)
    {
      // Never throws. Failures other than a missing viewer are only printed.
      x.printStackTrace();
    }

  }

  /**
   * Opens a file from disk; the file might be a project or a normal file. It will be opened as the type of node
   * appropriate for the associated file type.
   * @param addtoproject true if the node should be added to the selected folder or the project
   */
  public void openFile(boolean addtoproject)
  {
    File dir = getLastDirectory();
    if (dir == null)
    {
      Url[] src = ((JBProject) getDefaultProject()).getPaths().getSourcePath();
      if (src.length > 0)
      {
        dir = src[0].getFileObject();
      }
    }
    JFileChooser chooser = new JFileChooser(dir, FileSystemView.getFileSystemView());
    FileType.customizeFileChooser(chooser);
    chooser.setDialogTitle(Messages.get(102));
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      File f = chooser.getSelectedFile();
      // A name that does not exist is opened only after the user confirms with OK; otherwise only
      // a status message is shown.
      if (f.exists()
          || JOptionPane.showConfirmDialog(this, Messages.get(96), Messages.get(97), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
      {
        doOpen(f, addtoproject);
      }
      else
      {
        getStatusView().setText(Strings.format(Messages.get(98), f.getAbsolutePath()));
      }
    }
  }

  /**
   * Measures with the look and feel's MenuItem.font and clips to clipWidth (300) pixels.
   */
  public static String clipPath(String s)
  {
    Toolkit tk = Toolkit.getDefaultToolkit();
    Font f = UIManager.getFont("MenuItem.font");
    FontMetrics fm = tk.getFontMetrics(f);
    return clipPath(fm, s, clipWidth);
  }

  /**
   * Clips the path leaving only the root file name and a small portion of
   * the actual path.
   * @param s the string to clip
   * @return a clipped string
   */
  public static String clipPath(FontMetrics fm, String s, int width)
  {
    // if it won't fit, we need to know how much it won't fit by

    if (SwingUtilities.computeStringWidth(fm, s) > width)
    {
      // set up source string variables
      int len = s.length();
      String string;

      // shorten the kept parts on each pass
      for (int count = 1; len > count; count++)
      {
        // Each pass keeps about a third of (len - count) characters from the front and two thirds
        // from the back. For a 30-character path the first pass keeps 9 and 19. count grows by one
        // per pass until the result fits.
        int up = (len - count) / 3;
        if (up == 0)
        {
          // With fewer than three characters left to split, no clip fits, so the path comes back
          // whole and wider than width.
          return s;
        }
        int index;
        String b = s.substring(0, up);
        // The head is cut back to just after its last File.separator, so it ends on a whole
        // directory name. A separator at index 0 leaves the head as it is. Paths using another
        // separator character are never trimmed here.
        if ((index = b.lastIndexOf(File.separator)) > 0)
        {
          if (index < b.length() - 1)
          {
            b = b.substring(0, index + File.separator.length());
          }
        }

        int down = ((len - count) * 2) / 3;
        String e = s.substring(s.length() - down);
        // The tail is moved forward to its first separator, keeping that separator, so it starts
        // on a whole name and keeps the file name. A tail that starts with a separator or has none
        // is kept as is.
        if ((index = e.indexOf(File.separator)) > 0)
        {
          e = e.substring(index);
        }

        string = new StringBuffer(b).append("...").append(e).toString();

        // Separator trimming can shorten a pass well below its nominal length, so the first fit
        // may come early. The result is the longest clip that fits, not the shortest.
        if (width >= SwingUtilities.computeStringWidth(fm, string))
        {
          return string;
        }
      }
    }
    return s;
  }

  public static void setLastDirectory(File dir)
  {
    // Walks up to the nearest existing directory. A file path, or a path that no longer exists,
    // yields its closest existing ancestor. If there is none, the previous directory is kept.
    while (dir != null && !dir.isDirectory())
    {
      dir = dir.getParentFile();
    }
    if (dir != null)
    {
      lastDirectory = dir;
    }
  }

  /**
   * Gets the last directory from which a file was opened.
   */
  public static File getLastDirectory()
  {
    return lastDirectory;
  }

  /**
   * Sets last opened url.
   */
  public void setLastOpenedUrl(Url url)
  {
    // The URL must not be null. It is also pushed to the Reopen history and becomes the chooser's
    // start directory.
    lastOpenedUrl = url;
    HistoryPropertyGroup.pushReopenUrl(url);
    setLastDirectory(url.getFileObject());
  }

  /**
   * Gets last opened url.
   */
  public Url getLastOpenedUrl()
  {
    return lastOpenedUrl;
  }

  /**
   * Returns the LookAndFeel class name used for the Browser.
   */
  public static String getIDELookAndFeelClassName()
  {
    return ideLookAndFeelClassName;
  }

  /**
   * Sets the LookAndFeel class name used for the Browser.
   */
  public static void setIDELookAndFeelClassName(String classname)
  {
    try
    {
      LookAndFeel newLaF = (LookAndFeel) csg3ReflImpl.forName(classname).newInstance();
      UIManager.setLookAndFeel(newLaF);
      // The class name is stored only after setLookAndFeel succeeds, so it always names the look
      // and feel actually installed.
      ideLookAndFeelClassName = classname;
      Browser[] browsers = getBrowsers();
      for (int i = 0; i < browsers.length; i++)
      {
        SwingUtilities.updateComponentTreeUI(browsers[i]);
      }
    }
    catch (Exception x)
    {
      // Failures are shown in red on the active browser. With no active browser they are dropped
      // silently.
      Browser browser = getActiveBrowser();
      if (browser != null)
      {
        browser.getStatusView().setText(Strings.format(Messages.get(64), classname, x.getMessage()), Color.red);
      }
    }
  }

  public static Project getDefaultProject()
  {
    // The project is cached and reloaded only when setDefaultProjectUrl changes the URL (compared
    // with equals).
    if (defaultProjectUrl == null)
      defaultProjectUrl = ProjectStorage.getDefaultProjectUrl();
    if (defaultProject == null || !defaultProject.getUrl().equals(defaultProjectUrl))
    {
      Url url = getDefaultProjectUrl();
      try
      {
        defaultProject = Project.getProject(url);
      }
      catch (InvalidUrlException x)
      {
        // should not happen;
        throw new AssertionException();
      }
    }
    return defaultProject;
  }

  public static Url getDefaultProjectUrl()
  {
    return defaultProjectUrl;
  }

  public static void setDefaultProjectUrl(Url urlToSet)
  {
    defaultProjectUrl = urlToSet;
  }

  private String computeTitle()
  {
    Node node = getActiveNode();
    if (node != null)
    {
      // Clipped to clipWidth for titleOf. updateTitle puts the full name on the title bar.
      return new StringBuffer(String.valueOf(browserTitle)).append(" - ").append(Browser.clipPath(node.getLongDisplayName())).toString();
    }
    else
    {
      return browserTitle;
    }
  }

  private void updateTitle()
  {
    Node node = getActiveNode();
    if (node != null)
    {
      setTitle(new StringBuffer(String.valueOf(browserTitle)).append(" - ").append(node.getLongDisplayName()).toString());
    }
    else
    {
      setTitle(browserTitle);
    }
  }

  /**
   * Returns the current base title of a browser
   */
  public static String getBrowserTitle()
  {
    return browserTitle;
  }

  /**
   * Sets the current base title of a browser; the new title is immediately
   * set on open instances. The active node's name is appended to the base
   * when shown on title bars.
   */
  public static void setBrowserTitle(String titleToSet)
  {
    browserTitle = titleToSet;
    Browser[] wnds = getBrowsers();
    for (int i = 0; i < wnds.length; i++)
    {
      wnds[i].updateTitle();
    }
  }

  /**
   * Gets the Browser that contains the given component, or the active browser otherwise.
   * @param source
   * @return
   */
  public static Browser findBrowser(Object source)
  {
    if (source instanceof Browser)
    {
      return (Browser) source;
    }
    else if (source instanceof Component)
    {
      // Walks up the parent chain. Components outside any Browser, non-components and null all
      // fall back to the active browser, which may be null.
      return findBrowser(((Component) source).getParent());
    }

    return getActiveBrowser();
  }

  public static void registerNodeViewerFactory(NodeViewerFactory factory, boolean addLast)
  {
    ContentView.registerNodeViewerFactory(factory, addLast);
  }

  public static void registerNodeViewerFactory(NodeViewerFactory factory)
  {
    ContentView.registerNodeViewerFactory(factory, false);
  }

  public static Browser getActiveBrowser()
  {
    // Null before any browser exists, or once the active one has been garbage collected.
    return (activeRef != null) ? (Browser) activeRef.get() : null;
  }

  public synchronized static Browser[] getBrowsersNonZ()
  {
    // Creation order. References whose browser was collected are skipped. Example: refs [A,
    // cleared, B] give [A, B].
    int n = allRefs.size();
    int i = 0;

    Browser[] tmp = new Browser[n];
    for (int k = 0; k < n; k++)
    {
      tmp[i] = (Browser) ((WeakReference) allRefs.get(k)).get();
      if (tmp[i] != null)
      {
        i++;
      }
    }

    // each index i represents a 'live' reference
    Browser[] wnds = new Browser[i];
    System.arraycopy(tmp, 0, wnds, 0, i);
    return wnds;
  }

  public synchronized static Browser[] getBrowsers()
  {
    int n = browserStack.size();
    int i = 0;
    Browser[] tmp = new Browser[n];
    // Walks from the top of the stack, so the most recently activated browser comes first.
    for (int k = n - 1; k >= 0; k--)
    {
      tmp[i] = (Browser) ((WeakReference) browserStack.get(k)).get();
      if (tmp[i] != null)
      {
        i++;
      }
    }

    // each index i represents a 'live' reference
    Browser[] wnds = new Browser[i];
    System.arraycopy(tmp, 0, wnds, 0, i);
    return wnds;
  }

  public static int getBrowserCount()
  {
    // Counts stack entries, which can include references whose browser was collected, so it can
    // exceed getBrowsers().length.
    return browserStack.size();
  }

  /** The status bar */
  StatusView statusView;
  /** Shows the messages for the compiler */
  MessageView messageView;
  /** Holds the current viewer, for possibly many tabs */
  ContentManager contentManager;
  /** Shows the structure of the active viewer */
  StructureView structureView;
  /** Shows the projects */
  ProjectView projectView;
  /** The menu bar for the browser */
  BrowserMenuBar menuBar;
  /** The toolbar display */
  BrowserToolBarPane toolBarPane;
  /** This window's identification */
  final int instanceId;
  /** A weak reference to this browser */
  final WeakReference selfRef;
  /** The active Browser instance */
  static WeakReference activeRef;
  /** The most recently opened url */
  private Url lastOpenedUrl;

  Splitter outerSplitter;
  Splitter centerSplitter;
  Splitter leftSplitter;

  protected UpdateTimer updateTimer;
  Vector listeners;
  private boolean modified;
  /**
   * Null whenever no delayed wait message is pending.
   */
  private ArrayList waitTimers;
  private WaitMessageWindow waitWindow;
  /** Navigation history, as a stack */
  private ArrayList navHistory = new ArrayList();
  /** Current navigation position */
  private int navIndex = 0;
  /** The default project */
  private static Project defaultProject;
  /** The default project filename */
  private static Url defaultProjectUrl;
  /** Guards against recursively constructing browsers */
  private static boolean constructing;
  /** Width in pixels beyond which paths are clipped */
  private static int clipWidth = 300;
}
