package com.borland.primetime.editor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.text.EditorKit;

/**
 * Settings shared by every editor (tab size, right margin, keymap name, styles) and the editor kits
 * registered by content type. Open panes follow a changed keymap.
 */
public class EditorManager {
  private static int tabSize = 8;
  private static int rightMargin = 80;
  private static boolean visibleMargin = true;
  private static String keymapName = "CUA";
  private static MasterStyleContext styleContext = new MasterStyleContext();
  private static HashMap kits = new HashMap();
  private static Set panes = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));

  public static int getTabSize() {
    return tabSize;
  }

  public static int getRightMargin() {
    return rightMargin;
  }

  public static boolean isVisibleMargin() {
    return visibleMargin;
  }

  public static String getKeymapName() {
    return keymapName;
  }

  /**
   * Every open pane whose kit has a keymap of this name switches to it.
   */
  public static void setKeymapName(String name) {
    keymapName = name;
    for (Iterator i = openPanes().iterator(); i.hasNext(); ) {
      EditorPane pane = (EditorPane) i.next();
      pane.getEditorKit().install(pane);
    }
  }

  public static MasterStyleContext getStyleContext() {
    return styleContext;
  }

  /**
   * The kit is found again by its content type; a later kit of the same type replaces it.
   */
  public static void registerEditorKit(EditorKit kit) {
    kits.put(kit.getContentType(), kit);
  }

  public static EditorKit getEditorKit(String contentType) {
    return (EditorKit) kits.get(contentType);
  }

  public static EditorKit[] getEditorKits() {
    return (EditorKit[]) kits.values().toArray(new EditorKit[kits.size()]);
  }

  static void addPane(EditorPane pane) {
    panes.add(pane);
  }

  static java.util.List openPanes() {
    synchronized (panes) {
      return new java.util.ArrayList(panes);
    }
  }
}
