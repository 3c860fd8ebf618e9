/*
 * installRegisteredKeymap first calls registerKeymaps, which builds the three keymaps once from
 * EditorActions, looked up by action name, and registers them on each TextEditorKit. It then
 * selects a keymap in EditorManager by its name. chooseKeymap stores the user's choice before
 * installing it. In the Emacs keymap, ctrl X switches to the prefix keymap. Every binding in the
 * prefix keymap, and its default action, switches back to Emacs.
 */
package com.borland.primetime.ide;

import com.borland.primetime.editor.EditorActions;
import com.borland.primetime.editor.EditorManager;
import com.borland.primetime.editor.TextEditorKit;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * The editor keymaps: the default one (CUA), Emacs, and the Emacs prefix keymap that C-x switches
 * to for one command. They are registered with every text kit on first use; the keymap chosen is
 * kept in BrowserPropertyGroup.PROP_KEYMAP.
 */
public class KeymapManager {
  public static final String DEFAULT = "CUA";
  public static final String EMACS = "Emacs";
  /**
   * The name of the prefix keymap; installRegisteredKeymap accepts it, so this name stays in
   * effect instead of becoming DEFAULT.
   */
  public static final String EMACS_CX = "Emacs C-X";

  /**
   * The mnemonic is the first character of a localized string, so that string must not be empty.
   */
  public static final BrowserAction ACTION_SetDefaultKeymap = new SetDefaultKeymapAction(Messages.get(336), Messages.get(337).charAt(0), Messages.get(338));

  /**
   * Null until registerKeymaps first runs; after that it holds the default, Emacs and prefix
   * keymaps, in that order.
   */
  private static Keymap[] keymaps;

  /**
   * Switches every editor to the named keymap; an unknown or empty name means the default one.
   */
  public static void installRegisteredKeymap(Browser browser, String name) {
    registerKeymaps();
    // equals is called on the constants, so a null name reaches this check without an exception
    // and becomes DEFAULT.
    if (!EMACS.equals(name) && !EMACS_CX.equals(name))
      name = DEFAULT;
    EditorManager.setKeymapName(name);
  }

  /**
   * Switches to a keymap the user chose, and keeps the choice for the next start.
   */
  public static void chooseKeymap(Browser browser, String name) {
    // Stored before installing, so the raw name is kept even when installRegisteredKeymap maps it
    // to DEFAULT.
    BrowserPropertyGroup.PROP_KEYMAP.setValue(name);
    installRegisteredKeymap(browser, name);
  }

  /**
   * Builds the keymaps once and gives them to every text kit that lacks them.
   */
  static synchronized void registerKeymaps() {
    // The null check runs inside the synchronized method, so concurrent first calls build the
    // keymaps only once.
    if (keymaps == null) {
      HashMap actions = new HashMap();
      Action[] all = EditorActions.getActions();
      for (int i = 0; i < all.length; i++)
        actions.put(all[i].getValue(Action.NAME), all[i]);
      keymaps = new Keymap[] {createDefault(actions), createEmacs(actions), createEmacsCX(actions)};
    }
    EditorKit[] kits = EditorManager.getEditorKits();
    // A kit that already has a keymap named DEFAULT is skipped, so repeated calls do not register
    // twice; kits added later get the keymaps on the next call.
    for (int i = 0; i < kits.length; i++)
      if (kits[i] instanceof TextEditorKit && ((TextEditorKit) kits[i]).getKeymap(DEFAULT) == null)
        for (int j = 0; j < keymaps.length; j++)
          ((TextEditorKit) kits[i]).registerKeymap(keymaps[j]);
  }

  private static void bind(Keymap map, HashMap actions, String key, String action) {
    // KeyStroke.getKeyStroke(String) returns null for a string it cannot parse.
    map.addActionForKeyStroke(KeyStroke.getKeyStroke(key), (Action) actions.get(action));
  }

  private static Keymap createDefault(HashMap actions) {
    // A named keymap whose parent is the standard text keymap, so keys not bound here fall through
    // to the usual Swing bindings.
    Keymap map = JTextComponent.addKeymap(DEFAULT, JTextComponent.getKeymap(JTextComponent.DEFAULT_KEYMAP));
    bind(map, actions, "ctrl Z", EditorActions.undoAction);
    bind(map, actions, "ctrl shift Z", EditorActions.redoAction);
    bind(map, actions, "ctrl F", EditorActions.findAction);
    bind(map, actions, "ctrl R", EditorActions.replaceAction);
    bind(map, actions, "F3", EditorActions.searchAgainAction);
    bind(map, actions, "ctrl E", EditorActions.incrementalSearchAction);
    bind(map, actions, "ctrl G", EditorActions.gotoLineAction);
    return map;
  }

  private static Keymap createEmacs(HashMap actions) {
    // It has the same parent as the default keymap, so the bindings below override the parent's
    // for the same keys.
    Keymap map = JTextComponent.addKeymap(EMACS, JTextComponent.getKeymap(JTextComponent.DEFAULT_KEYMAP));
    String[][] keys = {
      {"ctrl F", DefaultEditorKit.forwardAction}, {"ctrl B", DefaultEditorKit.backwardAction},
      {"ctrl N", DefaultEditorKit.downAction}, {"ctrl P", DefaultEditorKit.upAction},
      {"ctrl A", DefaultEditorKit.beginLineAction}, {"ctrl E", DefaultEditorKit.endLineAction},
      {"alt F", DefaultEditorKit.nextWordAction}, {"alt B", DefaultEditorKit.previousWordAction},
      {"alt shift COMMA", DefaultEditorKit.beginAction}, {"alt shift PERIOD", DefaultEditorKit.endAction},
      {"ctrl V", DefaultEditorKit.pageDownAction}, {"alt V", DefaultEditorKit.pageUpAction},
      {"ctrl D", DefaultEditorKit.deleteNextCharAction}, {"ctrl K", EditorActions.killLineAction},
      {"ctrl W", DefaultEditorKit.cutAction}, {"alt W", DefaultEditorKit.copyAction},
      {"ctrl Y", DefaultEditorKit.pasteAction}, {"ctrl S", EditorActions.incrementalSearchAction},
      {"ctrl SLASH", EditorActions.undoAction}, {"ctrl shift MINUS", EditorActions.undoAction},
      {"alt shift 5", EditorActions.replaceAction}, {"alt G", EditorActions.gotoLineAction},
    };
    for (int i = 0; i < keys.length; i++)
      bind(map, actions, keys[i][0], keys[i][1]);
    // ctrl X is bound by key code rather than by string; its switch carries no command, so it only
    // moves to the prefix keymap.
    map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK), new SwitchKeymapAction(EMACS_CX, null, false));
    return map;
  }

  /**
   * After C-x: one command, then back to Emacs. C-g or any other key only goes back.
   */
  private static Keymap createEmacsCX(HashMap actions) {
    // No parent keymap, so any key not listed below reaches the default action rather than an
    // ordinary binding.
    Keymap map = JTextComponent.addKeymap(EMACS_CX, null);
    map.setDefaultAction(new SwitchKeymapAction(EMACS, null, true));
    // The typed entries match key-typed events for the plain letter, while the ctrl entries match
    // key presses.
    Object[][] keys = {
      {"ctrl S", Browser.ACTION_NodeSave}, {"ctrl W", Browser.ACTION_NodeSaveAs},
      {"ctrl F", Browser.ACTION_FileOpen}, {"typed k", Browser.ACTION_NodeClose},
      {"typed u", actions.get(EditorActions.undoAction)}, {"typed h", actions.get(DefaultEditorKit.selectAllAction)},
      {"ctrl G", null},
    };
    // Each command is wrapped in a switch back to Emacs, so the prefix lasts for one command; the
    // null command of ctrl G only switches back.
    for (int i = 0; i < keys.length; i++)
      map.addActionForKeyStroke(KeyStroke.getKeyStroke((String) keys[i][0]), new SwitchKeymapAction(EMACS, (Action) keys[i][1], false));
    return map;
  }
}
