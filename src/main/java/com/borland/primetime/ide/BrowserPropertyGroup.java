package com.borland.primetime.ide;

import com.borland.primetime.properties.GlobalBooleanProperty;
import com.borland.primetime.properties.GlobalFloatProperty;
import com.borland.primetime.properties.GlobalIntegerProperty;
import com.borland.primetime.properties.GlobalProperty;

import java.awt.Rectangle;
import java.util.StringTokenizer;

/**
 * The window settings of the IDE: the keymap, the window position, the pane sizes and which panes
 * show. A browser reads them as it opens and writes them as it closes.
 */
public class BrowserPropertyGroup {
  static final String CATEGORY = "browser";

  public static final GlobalProperty PROP_KEYMAP = new GlobalProperty(CATEGORY, "keymap", "CUA");
  /** "x,y,width,height"; empty until a window has closed */
  public static final GlobalProperty PROP_POSITION = new GlobalProperty(CATEGORY, "position");
  public static final GlobalIntegerProperty PROP_MESSAGE_HEIGHT = new GlobalIntegerProperty(CATEGORY, "messageHeight", 150);
  public static final GlobalIntegerProperty PROP_LEFTPANE_WIDTH = new GlobalIntegerProperty(CATEGORY, "leftPaneWidth", 250);
  public static final GlobalFloatProperty PROP_PROJECT_PROPORTION = new GlobalFloatProperty(CATEGORY, "projectProportion", 0.5f);
  public static final GlobalBooleanProperty PROP_TOOLBAR_VISIBLE = new GlobalBooleanProperty(CATEGORY, "toolBarVisible", true);
  public static final GlobalBooleanProperty PROP_PROJECT_VISIBLE = new GlobalBooleanProperty(CATEGORY, "projectVisible", true);
  public static final GlobalBooleanProperty PROP_STRUCTURE_VISIBLE = new GlobalBooleanProperty(CATEGORY, "structureVisible", true);
  public static final GlobalBooleanProperty PROP_STATUS_VISIBLE = new GlobalBooleanProperty(CATEGORY, "statusVisible", true);
  /** The structure pane hides itself while no viewer offers a structure (the curtain relies on it) */
  public static final GlobalBooleanProperty PROP_SNAPSTRUCT = new GlobalBooleanProperty(CATEGORY, "snapStructure", true);

  /**
   * Null unless the text holds four whole numbers separated by commas.
   */
  public static Rectangle rectFromText(String text) {
    StringTokenizer st = new StringTokenizer(String.valueOf(text), ",");
    if (st.countTokens() != 4) {
      return null;
    }
    try {
      return new Rectangle(Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()),
                           Integer.parseInt(st.nextToken().trim()), Integer.parseInt(st.nextToken().trim()));
    }
    catch (NumberFormatException ex) {
      return null;
    }
  }

  public static String textFromRect(Rectangle r) {
    return r.x + "," + r.y + "," + r.width + "," + r.height;
  }

  /**
   * Writes what restoreLayout reads back.
   */
  static void saveLayout(Browser browser) {
    PROP_POSITION.setValue(textFromRect(browser.getBounds()));
    PROP_MESSAGE_HEIGHT.setInteger(browser.outerSplitter.getSecondFixedSize().height);
    PROP_LEFTPANE_WIDTH.setInteger(browser.centerSplitter.getFirstFixedSize().width);
    PROP_PROJECT_PROPORTION.setFloat(browser.leftSplitter.getProportion());
    PROP_TOOLBAR_VISIBLE.setBoolean(browser.isToolBarPaneVisible());
    PROP_PROJECT_VISIBLE.setBoolean(browser.isProjectPaneVisible());
    PROP_STRUCTURE_VISIBLE.setBoolean(browser.isStructurePaneVisible());
    PROP_STATUS_VISIBLE.setBoolean(browser.isStatusPaneVisible());
  }
}
