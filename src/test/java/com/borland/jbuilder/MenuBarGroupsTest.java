/*
 * Collects every action reachable from the browser's menu and toolbar groups, then checks that
 * each named public static action of the listed classes is among them.
 */
package com.borland.jbuilder;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.ide.CommandLineToolManager;
import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.GalleryDialog;
import com.borland.primetime.ide.KeymapManager;
import com.borland.primetime.ide.MessageView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;

import org.junit.jupiter.api.Test;

class MenuBarGroupsTest {
  static void collect(Action action, Set<Action> placed) {
    // add returns false for an action already seen, so repeated actions and cycles are walked only
    // once.
    if (placed.add(action) && action instanceof ActionGroup)
      for (Action a : ((ActionGroup)action).getActions())
        collect(a, placed);
  }

  @Test
  void everyStaticActionWithMenuTextsHasAPlace() throws Exception {
    MenuBarGroups.initOpenTool((byte)4, (byte)0);
    JBuilderToolBar.initOpenTool((byte)4, (byte)0);
    Set<Action> placed = new HashSet<>();
    for (ActionGroup g : Browser.getMenuGroups())
      collect(g, placed);
    for (ActionGroup g : Browser.getToolBarGroups())
      collect(g, placed);
    for (Class c : new Class[] {Browser.class, JBuilderActions.class, JBuilderHelpAction.class, MessageView.class, MenuBarGroups.class,
                                GalleryDialog.class, KeymapManager.class, CommandLineToolManager.class}) {
      for (Field f : c.getFields()) {
        // Instance fields yield null and are therefore skipped.
        Object value = Modifier.isStatic(f.getModifiers()) ? f.get(null) : null;
        // Actions without a name, and those whose field is named ACTION_Test..., are exempt; the
        // field name labels any failure.
        if (value instanceof Action && ((Action)value).getValue(Action.NAME) != null && !f.getName().startsWith("ACTION_Test"))
          assertTrue(placed.contains(value), f.getName());
      }
    }
  }
}
