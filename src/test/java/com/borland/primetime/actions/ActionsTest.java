/*
 * Covers three parts of the actions package. DelegateAction follows the permanently focused
 * component and its ancestors' action maps. ActionPopupMenu and ActionMenu build menu items from
 * an ActionGroup tree only when shown or selected. ActionButton runs a drop-down group's default
 * action or mirrors a single action. The Logged and Check actions write each update, run and state
 * change into the shared log, which assertions compare as exact sequences.
 */
package com.borland.primetime.actions;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ActionsTest {
  /**
   * JUnit 5 creates a new test instance for each test method by default, so each test starts with
   * an empty log.
   */
  List<String> log = new ArrayList<String>();

  class Logged extends UpdateAction {
    Logged(String text) {
      super(text);
    }

    public void update(Object source) {
      log.add("update " + getShortText() + " " + source);
    }

    public void actionPerformed(ActionEvent e) {
      log.add("run " + getShortText());
    }
  }

  class Check extends StateAction {
    boolean state;

    /**
     * The state is a plain field, and setState logs the change so that a menu click can be seen in
     * the log.
     */
    public boolean getState(Object source) {
      return state;
    }

    public void setState(Object source, boolean state) {
      this.state = state;
      log.add("state " + getShortText() + " " + state);
    }
  }

  @Test
  void delegateIsEnabledOnlyWhileTheFocusedComponentOffersItAndRunsIt() {
    DelegateAction copy = new DelegateAction("Copy", 'C', "Copy the selection");
    JPanel pane = new JPanel();
    JTextField field = new JTextField();
    pane.add(field);
    Component[] focused = {field};
    KeyboardFocusManager old = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // The replacement focus manager reports focused[0] as the permanent focus owner, so the test
    // can move focus without showing a window. The one-element array lets the anonymous class see
    // later changes.
    KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager() {
      public Component getPermanentFocusOwner() {
        return focused[0];
      }
    });
    try {
      copy.update(null);
      assertFalse(copy.isEnabled());
      // Offered by a parent of the focused component.
      Object[] ran = new Object[1];
      Action offered = new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
          ran[0] = e.getSource();
        }
      };
      // The DelegateAction itself is the key, and the mapping is put on the parent panel rather
      // than on the field. This means the lookup has to walk up from the focused field.
      pane.getActionMap().put(copy, offered);
      copy.update(null);
      assertTrue(copy.isEnabled());
      copy.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
      // The delegated event carries the focused field as its source, not the test object that
      // fired it.
      assertSame(field, ran[0]);
      // Disabling the offered action disables the delegate. Later, with no focus owner, even an
      // enabled mapping leaves it disabled.
      offered.setEnabled(false);
      copy.update(null);
      assertFalse(copy.isEnabled());
      focused[0] = null;
      offered.setEnabled(true);
      copy.update(null);
      assertFalse(copy.isEnabled());
    }
    finally {
      KeyboardFocusManager.setCurrentKeyboardFocusManager(old);
    }
  }

  @Test
  void popupMenuBuildsItsItemsWhenShown() {
    ActionGroup root = new ActionGroup();
    ActionGroup inline = new ActionGroup("Inline");
    ActionGroup sub = new ActionGroup("Sub", 'S', true);
    Check check = new Check();
    check.setShortText("Check");
    Check radio = new Check();
    radio.setShortText("Radio");
    radio.setGrouped(true);
    root.add(new Logged("First"));
    root.add(inline);
    inline.add(check);
    inline.add(radio);
    root.add(sub);
    sub.add(new Logged("Inner"));
    ActionPopupMenu menu = new ActionPopupMenu("src", root);
    // No items exist at construction, and "Late" is added afterwards, so finding it later shows
    // that the items are built when the popup opens.
    assertEquals(0, menu.getComponentCount());
    root.add(new Logged("Late"));

    menu.popupMenuWillBecomeVisible(null);
    Component[] items = menu.getComponents();
    // The seven items are First, separator, Check, Radio, separator, the Sub menu and Late. The
    // one-argument "Inline" group is spliced in between separators, while Sub, built with a true
    // third argument, becomes a submenu.
    assertEquals(7, items.length);
    assertTrue(items[1] instanceof JPopupMenu.Separator);
    assertTrue(items[2] instanceof JCheckBoxMenuItem);
    assertTrue(items[3] instanceof JRadioButtonMenuItem);
    assertTrue(items[4] instanceof JPopupMenu.Separator);
    assertEquals("Late", ((JMenuItem)items[6]).getText());
    // Only Logged records update calls, and both were made with the menu's source, "src".
    assertEquals(List.of("update First src", "update Late src"), log);
    ActionMenu subMenu = (ActionMenu)items[5];
    // The submenu is empty until menuSelected fills it.
    assertEquals(0, subMenu.getMenuComponentCount());
    subMenu.menuSelected(null);
    assertEquals("Inner", ((JMenuItem)subMenu.getMenuComponent(0)).getText());
    log.clear();

    ((JCheckBoxMenuItem)items[2]).doClick();
    ((JRadioButtonMenuItem)items[3]).doClick();
    // The grouped Check becomes a radio-button item and the other becomes a check box. Clicking
    // each one calls setState with true.
    assertEquals(List.of("state Check true", "state Radio true"), log);
  }

  @Test
  void dropDownButtonRunsTheGroupsDefaultAction() {
    // The group is built with the five-argument constructor, a null icon and true last, and the
    // button over it runs the group's default action.
    ActionGroup group = new ActionGroup("History", 'H', "Go back in history", null, true);
    group.add(new Logged("Home"));
    group.add(new Logged("Other"));
    ActionButton button = new ActionButton("src", group);
    // No default action has been set yet, so the click runs nothing. setDefaultAction(1) selects
    // the second action, zero-based, which is "Other".
    button.doClick();
    assertEquals(List.of(), log);
    group.setDefaultAction(1);
    button.doClick();
    assertEquals(List.of("run Other"), log);
    log.clear();
    Logged plain = new Logged("Plain") {
      public void update(Object source) {
        super.update(source);
        setEnabled(false);
      }
    };
    ActionButton plainButton = new ActionButton("src", plain);
    // The button's update calls the action's update with the button's source and then takes on the
    // action's enabled state, which is disabled here.
    plainButton.update();
    assertEquals(List.of("update Plain src"), log);
    assertFalse(plainButton.isEnabled());
  }
}
