/*
 * Holds the shared action icons as constants, each built by load from a GIF in the image folder
 * beside this class; for example, load("undo") reads image/undo.gif.
 */
package com.borland.primetime.ide;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The icons of the IDE window's actions, loaded once from the image folder beside this class.
 */
public class BrowserIcons {
  /**
   * Static fields initialise in declaration order when the class is first used, so touching any
   * one icon loads all twenty-nine.
   */
  public static final Icon ICON_BLANK = load("blank");
  public static final Icon ICON_BROWSESYMBOL = load("browsesymbol");
  public static final Icon ICON_CASCADE = load("cascade");
  public static final Icon ICON_CHECKED = load("checked");
  public static final Icon ICON_CLOSE = load("close");
  public static final Icon ICON_COPY = load("copy");
  public static final Icon ICON_CUT = load("cut");
  public static final Icon ICON_DELETE = load("delete");
  public static final Icon ICON_FIND = load("find");
  public static final Icon ICON_FINDAGAIN = load("findagain");
  public static final Icon ICON_FOLDER = load("folder");
  public static final Icon ICON_GALLERY = load("gallery");
  public static final Icon ICON_GOBACK = load("goback");
  public static final Icon ICON_GOFORWARD = load("goforward");
  public static final Icon ICON_GOHOME = load("gohome");
  /**
   * Loads helponline.gif; here the field name and the file name differ.
   */
  public static final Icon ICON_HELPBORLANDONLINE = load("helponline");
  public static final Icon ICON_NEWBROWSER = load("newbrowser");
  public static final Icon ICON_OBJECTS = load("objects");
  public static final Icon ICON_OPEN = load("open");
  public static final Icon ICON_PASTE = load("paste");
  public static final Icon ICON_PROJECTDEFAULTS = load("projectdefaults");
  public static final Icon ICON_REDO = load("redo");
  public static final Icon ICON_REOPEN = load("reopen");
  public static final Icon ICON_REPLACE = load("replace");
  public static final Icon ICON_SAVE = load("save");
  public static final Icon ICON_SAVEALL = load("saveall");
  public static final Icon ICON_SEARCHSOURCEPATH = load("searchsourcepath");
  public static final Icon ICON_TILE = load("tile");
  public static final Icon ICON_UNDO = load("undo");

  /**
   * Class.getResource resolves the relative path against this class's package, so the images must
   * sit in its image subfolder on the class path.
   */
  private static Icon load(String name) {
    return new ImageIcon(BrowserIcons.class.getResource("image/" + name + ".gif"));
  }
}
