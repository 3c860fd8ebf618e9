/*
 * Defines the IDE's toolbar groups as static ActionGroups. In initOpenTool it registers them with
 * the Browser and fills them with shared browser, search and help actions. Names, mnemonics and
 * descriptions are looked up in StringTable when the class initializes, except for the testing
 * group, which uses literal text. Groups are registered in a fixed sequence: file, edit, search,
 * build, run, navigation, help.
 */
package com.borland.jbuilder;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.help.HelpManagerActions;
import com.borland.primetime.ide.Browser;

public class JBuilderToolBar {
  /**
   * Each group takes a display name, a mnemonic taken from the first character of a separate table
   * entry, and a short description; an empty mnemonic entry would make charAt(0) throw during
   * class initialization.
   */
  public static final ActionGroup GROUP_FileBar = new ActionGroup(StringTable.getString(27), StringTable.getString(29).charAt(0), StringTable.getString(28));
  public static final ActionGroup GROUP_EditBar = new ActionGroup(StringTable.getString(24), StringTable.getString(26).charAt(0), StringTable.getString(25));
  public static final ActionGroup GROUP_SearchBar = new ActionGroup(StringTable.getString(102), StringTable.getString(104).charAt(0), StringTable.getString(103));
  public static final ActionGroup GROUP_BuildBar = new ActionGroup(StringTable.getString(15), StringTable.getString(17).charAt(0), StringTable.getString(16));
  public static final ActionGroup GROUP_RunBar = new ActionGroup(StringTable.getString(97), StringTable.getString(99).charAt(0), StringTable.getString(98));
  public static final ActionGroup GROUP_NavigationBar = new ActionGroup(StringTable.getString(83), StringTable.getString(85).charAt(0), StringTable.getString(84));
  public static final ActionGroup GROUP_HelpBar = new ActionGroup(StringTable.getString(37), StringTable.getString(39).charAt(0), StringTable.getString(38));
  public static final ActionGroup GROUP_TestBar = new ActionGroup("Testing", 'T', "For testing purposes");

  /**
   * Each group is registered with addToolBarGroup and then given its actions; the build and run
   * groups get no actions here.
   */
  public static void initOpenTool(byte majorVersion, byte minorVersion) {
    Browser.addToolBarGroup(GROUP_FileBar);
    GROUP_FileBar.add(Browser.GROUP_NodeOpen);
    GROUP_FileBar.add(Browser.GROUP_Reopen);
    GROUP_FileBar.add(Browser.ACTION_NodeClose);
    GROUP_FileBar.add(Browser.ACTION_NodeSave);
    GROUP_FileBar.add(Browser.ACTION_NodeSaveAll);

    Browser.addToolBarGroup(GROUP_EditBar);
    GROUP_EditBar.add(Browser.DELEGATE_Undo);
    GROUP_EditBar.add(Browser.DELEGATE_Redo);
    GROUP_EditBar.add(Browser.DELEGATE_Copy);
    GROUP_EditBar.add(Browser.DELEGATE_Paste);
    GROUP_EditBar.add(Browser.DELEGATE_Cut);
    Browser.addToolBarGroup(GROUP_SearchBar);
    GROUP_SearchBar.add(Browser.DELEGATE_SearchFind);
    GROUP_SearchBar.add(Browser.DELEGATE_SearchAgain);

    GROUP_SearchBar.add(Browser.DELEGATE_SearchReplace);
    // The symbol-browse action comes from this package's JBuilderActions rather than from the
    // Browser's shared delegates.
    GROUP_SearchBar.add(JBuilderActions.ACTION_SearchBrowseSymbol);
    Browser.addToolBarGroup(GROUP_BuildBar);
    Browser.addToolBarGroup(GROUP_RunBar);
    Browser.addToolBarGroup(GROUP_NavigationBar);
    GROUP_NavigationBar.add(Browser.GROUP_NavigateTo);
    GROUP_NavigationBar.add(Browser.ACTION_NavigateBack);
    GROUP_NavigationBar.add(Browser.ACTION_NavigateForward);
    Browser.addToolBarGroup(GROUP_HelpBar);
    GROUP_HelpBar.add(HelpManagerActions.ACTION_HelpTopics);
    GROUP_HelpBar.add(HelpManagerActions.ACTION_HelpContext);
  }
}
