/*
 * Holds shared browser actions as public static fields and a helper, browseClass, that opens a
 * class by name. Most actions are built from three StringTable entries (a label, a mnemonic taken
 * as the first character of a second entry, and a description), some with a browser icon. The two
 * keymap actions take no arguments. browseClass resolves the name to a Url through the project's
 * JotPackages, then opens the project node for that Url and picks a viewer for it. A name that
 * cannot be resolved produces a message dialog, and an exception while opening is reported on the
 * status view.
 */
package com.borland.jbuilder;

import com.borland.jbuilder.jot.JotClass;
import com.borland.jbuilder.jot.JotFile;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JavaFileNode;
import com.borland.jbuilder.viewer.ClassNodeViewer;
import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.BrowserAction;
import com.borland.primetime.ide.BrowserIcons;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.UrlNode;
import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.viewer.TextNodeViewer;

import javax.swing.JOptionPane;

public class JBuilderActions
{
  /**
   * The fields are not final, so other code can replace an action; all of them are built when the
   * class is first initialized.
   */
  public static BrowserAction ACTION_ClassOpen = new AddPackageAction(StringTable.getString(90),
      StringTable.getString(93).charAt(0), StringTable.getString(91),
      BrowserIcons.ICON_OPEN);

  public static BrowserAction ACTION_ClassAdd = new AddClassAction(StringTable.getString(4),
      StringTable.getString(7).charAt(0), StringTable.getString(5),
      BrowserIcons.ICON_OPEN);

  public static BrowserAction ACTION_SearchSourcePath = new SearchSourcePathAction(StringTable.getString(107),
      StringTable.getString(109).charAt(0), StringTable.getString(108),
      BrowserIcons.ICON_SEARCHSOURCEPATH);

  /**
   * These two are UpdateActions built without an icon, unlike the BrowserActions around them.
   */
  public static UpdateAction ACTION_IncrementalSearch = new IncrementalSearchAction(StringTable.getString(
      75),
      StringTable.getString(77).charAt(0), StringTable.getString(
      76));

  public static UpdateAction ACTION_SearchGoToLine = new GoToLineAction(StringTable.getString(34),
      StringTable.getString(36).charAt(0), StringTable.getString(35));

  public static BrowserAction ACTION_SearchBrowseSymbol = new BrowseSymbolAction(StringTable.getString(8),
      StringTable.getString(11).charAt(0), StringTable.getString(9),
      BrowserIcons.ICON_BROWSESYMBOL);

  /**
   * Resolves className to a Url and opens it. It tries the global lookup with SOURCE, then ANY. For an
   * unqualified name it then tries the active Java file's imports with SOURCE, then CLASS.
   */
  public static void browseClass(Browser browser, JBProject project, String className, boolean alwaysNavigate)
  {
    JotPackages jot = project.getJotPackages();
    Url url = jot.getUrl(className, JotPackages.SOURCE);
    if (url == null)
      url = jot.getUrl(className, JotPackages.ANY);
    // find the url using the imports
    if ( (url == null) && (className.indexOf('.') == -1)) {
      Node node = browser.getActiveNode();
      if (node instanceof JavaFileNode) {
        // The active file's JotFile is released at the end of this block whether or not a class
        // was found, including when it is not a JotSourceFile.
        JotFile file = jot.getFile( ( (JavaFileNode) node).getUrl());
        if (file instanceof JotSourceFile) {
          JotClass jotClass = jot.getClass( (JotSourceFile) file, className, JotPackages.SOURCE);
          if (jotClass == null)
            jotClass = jot.getClass( (JotSourceFile) file, className, JotPackages.CLASS);
          if (jotClass != null) {
            // The class's file is only needed for its Url, so it is released right after the Url
            // is read.
            JotFile classFile = jotClass.getFile();
            url = classFile.getUrl();
            jot.release(classFile);
          }
        }
        jot.release(file);
      }
    }

    // With no Url, a dialog naming the class is shown and the active node is left unchanged.
    if (url == null) {
      JOptionPane.showMessageDialog(browser, Strings.format(StringTable.getString(86), className));
      return;
    }

    try {
      UrlNode node = project.getNode(url);
      // With alwaysNavigate set, navigateTo is used; otherwise the node is activated directly and
      // its Url is recorded as the last one opened.
      if (alwaysNavigate) {
        browser.navigateTo(node);
      }
      else {
        browser.setActiveNode(node, true);
        if (node instanceof UrlNode) {
          browser.setLastOpenedUrl(node.getUrl());
        }
      }
      // The text viewer is preferred; the class viewer is used only when the node has no text viewer.
      NodeViewer viewer = browser.getViewerOfType(node, TextNodeViewer.class);
      if (viewer == null) {
        viewer = browser.getViewerOfType(node, ClassNodeViewer.class);
      }
      browser.setActiveViewer(node, viewer, true);
    }
    catch (Exception ex) {
      browser.getStatusView().setText(Strings.format(StringTable.getString(21), className));
      ex.printStackTrace();
    }
  }

  public static BrowserAction ACTION_SetEmacsBaseKeymap = new SetEmacsBaseKeymapAction();

  public static BrowserAction ACTION_SetEmacsC_XKeymap = new SetEmacsCXKeymapAction();
}
