/*
 * Defines the top-level menus as static ActionGroups, each titled from StringTable with a mnemonic
 * taken from the first character of a second string, plus the unnamed section groups that fill
 * them. Nothing is filled or registered until initOpenTool runs: it adds actions from Browser,
 * MessageView, JBuilderActions and other tools to each section, then addMenu nests the sections in
 * their menu and hands the menu to Browser.addMenuGroup. The order of the addMenu calls sets the
 * order menus are registered in, and the order of the add calls sets the order of items within a
 * section.
 */
package com.borland.jbuilder;

import com.borland.jbuilder.ide.CommandLineToolManager;
import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.help.HelpManagerActions;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.GalleryDialog;
import com.borland.primetime.ide.KeymapManager;
import com.borland.primetime.ide.MessageView;
import com.borland.primetime.viewer.TextNodeViewer;
import com.borland.primetime.wizard.WizardManager;

/**
 * Declares the menu groups, in menu bar order, and fills them when initOpenTool runs. Each menu is
 * made of sections (unnamed groups, shown between separators), so a tool that lands later adds
 * its item with one line, e.g. <code>MenuBarGroups.GROUP_ToolsList.add(action)</code>.
 */
public class MenuBarGroups {
  /**
   * Title and mnemonic are two separate table entries, e.g. 30 and 31 for File; charAt(0) throws
   * StringIndexOutOfBoundsException when the mnemonic entry is empty, and that would happen while
   * the class loads.
   */
  public static final ActionGroup GROUP_File = new ActionGroup(StringTable.getString(30), StringTable.getString(31).charAt(0));
  public static final ActionGroup GROUP_Edit = new ActionGroup(StringTable.getString(22), StringTable.getString(23).charAt(0));
  public static final ActionGroup GROUP_Search = new ActionGroup(StringTable.getString(105), StringTable.getString(106).charAt(0));
  public static final ActionGroup GROUP_View = new ActionGroup(StringTable.getString(116), StringTable.getString(117).charAt(0));
  public static final ActionGroup GROUP_Project = new ActionGroup(StringTable.getString(95), StringTable.getString(96).charAt(0));
  public static final ActionGroup GROUP_Run = new ActionGroup(StringTable.getString(100), StringTable.getString(101).charAt(0));
  public static final ActionGroup GROUP_Tools = new ActionGroup(StringTable.getString(110), StringTable.getString(111).charAt(0));
  public static final ActionGroup GROUP_Window = new ActionGroup(StringTable.getString(119), StringTable.getString(120).charAt(0));
  public static final ActionGroup GROUP_Help = new ActionGroup(StringTable.getString(64), StringTable.getString(65).charAt(0));

  /**
   * Sections are public so other tools can add their own items to the matching part of a menu.
   */
  public static final ActionGroup GROUP_FileOpen = new ActionGroup();
  public static final ActionGroup GROUP_FileClose = new ActionGroup();
  public static final ActionGroup GROUP_FileSave = new ActionGroup();
  public static final ActionGroup GROUP_EditUndo = new ActionGroup();
  public static final ActionGroup GROUP_EditClipboard = new ActionGroup();
  public static final ActionGroup GROUP_EditSelect = new ActionGroup();
  public static final ActionGroup GROUP_SearchText = new ActionGroup();
  public static final ActionGroup GROUP_SearchSource = new ActionGroup();
  public static final ActionGroup GROUP_ViewPanes = new ActionGroup();
  public static final ActionGroup GROUP_ViewNavigate = new ActionGroup();
  public static final ActionGroup GROUP_ViewMessages = new ActionGroup();
  public static final ActionGroup GROUP_ProjectNodes = new ActionGroup();
  public static final ActionGroup GROUP_ProjectProperties = new ActionGroup();
  public static final ActionGroup GROUP_ToolsList = new ActionGroup();
  public static final ActionGroup GROUP_ToolsKeymap = new ActionGroup();
  public static final ActionGroup GROUP_WindowArrange = new ActionGroup();
  public static final ActionGroup GROUP_HelpTopics = new ActionGroup();
  public static final ActionGroup GROUP_HelpAbout = new ActionGroup();

  /**
   * Built when the class loads, so the About action exists before initOpenTool; its text, mnemonic
   * and hint come from StringTable entries 0, 2 and 1.
   */
  public static final BrowserAction ACTION_About = new AboutAction(StringTable.getString(0), StringTable.getString(2).charAt(0), StringTable.getString(1));

  /**
   * Sections are added in array order, then the menu itself is registered; an empty array, as for
   * Run, registers a menu with no sections.
   */
  static void addMenu(ActionGroup menu, ActionGroup[] sections) {
    for (int i = 0; i < sections.length; i++) {
      menu.add(sections[i]);
    }
    Browser.addMenuGroup(menu);
  }

  /**
   * The version arguments are not read; the method only fills and registers groups, in the order
   * File, Edit, Search, View, Project, Run, the wizard group, Tools, Window, Help.
   */
  public static void initOpenTool(byte majorVersion, byte minorVersion) {
    // File menu: gallery, new class, open and the reopen group, then close items, then save,
    // rename, revert and print in one section.
    GROUP_FileOpen.add(GalleryDialog.ACTION_Gallery);
    GROUP_FileOpen.add(com.borland.jbuilder.wizard.jbx.JbxWizards.ACTION_NewClass);
    GROUP_FileOpen.add(Browser.ACTION_FileOpen);
    GROUP_FileOpen.add(Browser.GROUP_Reopen);
    GROUP_FileClose.add(Browser.ACTION_NodeClose);
    GROUP_FileClose.add(Browser.ACTION_NodeCloseAll);
    GROUP_FileSave.add(Browser.ACTION_NodeSave);
    GROUP_FileSave.add(Browser.ACTION_NodeSaveAs);
    GROUP_FileSave.add(Browser.ACTION_NodeSaveAll);
    GROUP_FileSave.add(Browser.ACTION_NodeRename);
    GROUP_FileSave.add(Browser.ACTION_NodeRevert);
    GROUP_FileSave.add(TextNodeViewer.ACTION_Print);
    addMenu(GROUP_File, new ActionGroup[] {GROUP_FileOpen, GROUP_FileClose, GROUP_FileSave});

    // Edit menu sections: undo and redo, then clipboard items, then select-all and the context
    // menu item.
    GROUP_EditUndo.add(Browser.DELEGATE_Undo);
    GROUP_EditUndo.add(Browser.DELEGATE_Redo);
    GROUP_EditClipboard.add(Browser.DELEGATE_Cut);
    GROUP_EditClipboard.add(Browser.DELEGATE_Copy);
    GROUP_EditClipboard.add(Browser.DELEGATE_Paste);
    GROUP_EditClipboard.add(Browser.DELEGATE_Delete);
    GROUP_EditSelect.add(Browser.DELEGATE_SelectAll);
    GROUP_EditSelect.add(Browser.DELEGATE_ContextMenu);
    addMenu(GROUP_Edit, new ActionGroup[] {GROUP_EditUndo, GROUP_EditClipboard, GROUP_EditSelect});

    // The Search menu gets two incremental search entries in the same section, the Browser
    // delegate and JBuilderActions.ACTION_IncrementalSearch, followed by go to line and find in
    // path.
    GROUP_SearchText.add(Browser.DELEGATE_SearchFind);
    GROUP_SearchText.add(Browser.DELEGATE_SearchReplace);
    GROUP_SearchText.add(Browser.DELEGATE_SearchAgain);
    GROUP_SearchText.add(Browser.DELEGATE_SearchIncremental);
    GROUP_SearchText.add(JBuilderActions.ACTION_IncrementalSearch);
    GROUP_SearchText.add(JBuilderActions.ACTION_SearchGoToLine);
    GROUP_SearchText.add(JBuilderActions.ACTION_SearchSourcePath);
    // Class open and browse symbol get a section of their own, below the text search items.
    GROUP_SearchSource.add(JBuilderActions.ACTION_ClassOpen);
    GROUP_SearchSource.add(JBuilderActions.ACTION_SearchBrowseSymbol);
    addMenu(GROUP_Search, new ActionGroup[] {GROUP_SearchText, GROUP_SearchSource});

    // View menu sections: pane and toolbar items plus refresh, then home, back, forward and
    // open-node stepping, then prior, next and expand message items from MessageView.
    GROUP_ViewPanes.add(Browser.STATE_ToolBarPaneVisible);
    GROUP_ViewPanes.add(Browser.GROUP_ToolBars);
    GROUP_ViewPanes.add(Browser.STATE_ProjectPaneVisible);
    GROUP_ViewPanes.add(Browser.STATE_ContentPaneVisible);
    GROUP_ViewPanes.add(Browser.STATE_StructurePaneVisible);
    GROUP_ViewPanes.add(Browser.STATE_MessagePaneVisible);
    GROUP_ViewPanes.add(Browser.STATE_StatusPaneVisible);
    GROUP_ViewPanes.add(Browser.ACTION_ToggleCurtain);
    GROUP_ViewPanes.add(Browser.DELEGATE_Refresh);
    GROUP_ViewNavigate.add(Browser.ACTION_NavigateHome);
    GROUP_ViewNavigate.add(Browser.ACTION_NavigateBack);
    GROUP_ViewNavigate.add(Browser.ACTION_NavigateForward);
    GROUP_ViewNavigate.add(Browser.ACTION_NextOpenNode);
    GROUP_ViewNavigate.add(Browser.ACTION_PreviousOpenNode);
    GROUP_ViewMessages.add(MessageView.ACTION_PriorMessage);
    GROUP_ViewMessages.add(MessageView.ACTION_NextMessage);
    GROUP_ViewMessages.add(MessageView.ACTION_ExpandMessage);
    addMenu(GROUP_View, new ActionGroup[] {GROUP_ViewPanes, GROUP_ViewNavigate, GROUP_ViewMessages});

    // Project menu sections: node items (add class, new folder, rename, save, save as), then the
    // two project properties items.
    GROUP_ProjectNodes.add(JBuilderActions.ACTION_ClassAdd);
    GROUP_ProjectNodes.add(Browser.ACTION_NewFolder);
    GROUP_ProjectNodes.add(Browser.ACTION_ProjectNodeRename);
    GROUP_ProjectNodes.add(Browser.ACTION_ProjectSave);
    GROUP_ProjectNodes.add(Browser.ACTION_ProjectSaveAs);
    GROUP_ProjectProperties.add(Browser.ACTION_EditProjectProperties);
    GROUP_ProjectProperties.add(Browser.ACTION_EditDefaultProjectProperties);
    addMenu(GROUP_Project, new ActionGroup[] {GROUP_ProjectNodes, GROUP_ProjectProperties});

    // Run is registered with no sections, so it holds its place between Project and Tools even
    // though nothing here adds to it.
    addMenu(GROUP_Run, new ActionGroup[0]);
    // The wizard group comes from WizardManager and is registered as it is, not wrapped through
    // addMenu, between Run and Tools.
    Browser.addMenuGroup(WizardManager.GROUP_Wizards);
    // The keymap section holds two Emacs keymaps and the default keymap; in the Tools menu it sits
    // between this class's tool list and CommandLineToolManager's list.
    GROUP_ToolsKeymap.add(JBuilderActions.ACTION_SetEmacsBaseKeymap);
    GROUP_ToolsKeymap.add(JBuilderActions.ACTION_SetEmacsC_XKeymap);
    GROUP_ToolsKeymap.add(KeymapManager.ACTION_SetDefaultKeymap);
    GROUP_ToolsList.add(CommandLineToolManager.ACTION_ToolOptions);
    GROUP_ToolsList.add(com.borland.jbuilder.wizard.jbx.BeanInsightAction.ACTION_BeanInsight);
    // Three sections: GROUP_ToolsList of this class, the keymaps, then
    // CommandLineToolManager.GROUP_ToolsList, a different group despite the same name.
    addMenu(GROUP_Tools, new ActionGroup[] {GROUP_ToolsList, GROUP_ToolsKeymap, CommandLineToolManager.GROUP_ToolsList});

    GROUP_WindowArrange.add(Browser.ACTION_BrowserMinimizeAll);
    GROUP_WindowArrange.add(Browser.ACTION_BrowserRestoreAll);
    GROUP_WindowArrange.add(Browser.ACTION_BrowserCascadeAll);
    GROUP_WindowArrange.add(Browser.ACTION_BrowserTileAll);
    // The new-window and exit sections are local, so unlike the public sections no other code can
    // add to them.
    ActionGroup windowNew = new ActionGroup();
    windowNew.add(Browser.ACTION_BrowserNew);
    ActionGroup windowExit = new ActionGroup();
    windowExit.add(Browser.ACTION_BrowserExit);
    // Window menu order: new, arrange, the open browsers group, the open windows group, exit.
    addMenu(GROUP_Window, new ActionGroup[] {windowNew, GROUP_WindowArrange, Browser.GROUP_OpenBrowsers, Browser.GROUP_OpenWindows, windowExit});

    // Help menu: general and context help, then the JBuilderHelpAction topic actions, welcome
    // project, home page and online items; About gets the last section alone.
    GROUP_HelpTopics.add(HelpManagerActions.ACTION_HelpTopics);
    GROUP_HelpTopics.add(HelpManagerActions.ACTION_HelpContext);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpJBuilderEnvironment);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpJBuilderKeyboardMappings);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpJBuilderHintsAndTips);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpJavaReference);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpSwingReference);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpDataExpressReference);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpdbSwingReference);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpBeansExpress);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpWelcomeProject);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpJBuilderHomePage);
    GROUP_HelpTopics.add(JBuilderHelpAction.ACTION_HelpBorlandOnline);
    GROUP_HelpAbout.add(ACTION_About);
    addMenu(GROUP_Help, new ActionGroup[] {GROUP_HelpTopics, GROUP_HelpAbout});
  }
}
