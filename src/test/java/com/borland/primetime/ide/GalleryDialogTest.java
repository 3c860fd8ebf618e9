/*
 * Tests the gallery dialog that lists registered wizard actions. It checks that uncategorised
 * items get the first tab and each category gets its own tab after it. It also checks that OK, a
 * double click and Enter run the selected item, while Cancel does not. Two items are registered
 * once for the class, and their createWizard only counts calls in runs, so tests compare runs
 * before and after each action rather than its absolute value.
 */
package com.borland.primetime.ide;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.wizard.Wizard;
import com.borland.primetime.wizard.WizardAction;
import com.borland.primetime.wizard.WizardManager;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GalleryDialogTest {
  /**
   * Counts createWizard calls across all tests and is never reset.
   */
  static int runs;
  static Item loose = new Item("Loose item", null);
  static Item sorted = new Item("Sorted item", "Gallery Category");
  static Browser browser;

  static class Item extends WizardAction {
    Item(String name, String category) {
      super(name, 'x', name, null, null, true, category);
    }

    protected Wizard createWizard() {
      runs++;
      // Returning null means no wizard is shown; the test only needs the call to be counted.
      return null;
    }
  }

  @BeforeAll
  static void setUp() {
    WizardManager.registerWizardAction(loose);
    WizardManager.registerWizardAction(sorted);
    browser = new Browser();
  }

  @AfterAll
  static void tearDown() {
    browser.dispose();
  }

  GalleryDialog open() {
    GalleryDialog d = new GalleryDialog(browser);
    // pack lays the dialog out without showing it, so renderers and cell bounds can be used.
    d.pack();
    return d;
  }

  @Test
  void oneTabPerCategoryAfterTheLooseItems() {
    GalleryDialog d = open();
    // Tab 0 holds the items without a category, titled with message 158; it is not empty because
    // loose is registered there.
    assertEquals(Messages.get(158), d.tabs.getTitleAt(0));
    assertTrue(d.getGroupModel(d.groups[0]).getSize() > 0);
    int tab = d.tabs.indexOfTab("Gallery Category");
    assertTrue(tab > 0);
    d.tabs.setSelectedIndex(tab);
    assertSame(sorted, d.itemList.getModel().getElementAt(0));
    JLabel cell = (JLabel)d.itemList.getCellRenderer().getListCellRendererComponent(d.itemList, sorted, 0, false, false);
    // An item with no icon of its own is drawn with the dialog's blank icon.
    assertSame(d.blankIcon, cell.getIcon());
    assertEquals("Sorted item", cell.getText());
    d.dispose();
  }

  @Test
  void okDoubleClickAndEnterRunTheItemCancelDoesNot() {
    GalleryDialog d = open();
    // showGroup switches to the category tab, whose first item is sorted.
    d.showGroup(d.tabs.indexOfTab("Gallery Category"));
    int before = runs;
    d.okButton.doClick();
    assertEquals(before + 1, runs);
    // Running an item disposes the dialog.
    assertFalse(d.isDisplayable());

    d = open();
    d.showGroup(d.tabs.indexOfTab("Gallery Category"));
    // validate lays out the list so that getCellBounds returns real bounds for the first cell.
    d.validate();
    java.awt.Rectangle r = d.itemList.getCellBounds(0, 0);
    // A click count of 2 inside the first cell counts as a double click.
    d.itemList.dispatchEvent(new MouseEvent(d.itemList, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false));
    assertEquals(before + 2, runs);
    assertFalse(d.isDisplayable());

    d = open();
    d.showGroup(d.tabs.indexOfTab("Gallery Category"));
    KeyEvent enter = new KeyEvent(d.itemList, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
    // The key listeners are called directly instead of dispatching the event, which would need
    // focus; Enter must run the item and consume the event.
    for (KeyListener l : d.itemList.getKeyListeners())
      l.keyPressed(enter);
    assertEquals(before + 3, runs);
    assertTrue(enter.isConsumed());

    d = open();
    d.helpButton.doClick();
    // Help opens a showing frame whose class is named HelpViewer; Cancel then closes the dialog
    // without running anything.
    assertTrue(java.util.Arrays.stream(java.awt.Frame.getFrames()).anyMatch(f -> f.getClass().getSimpleName().equals("HelpViewer") && f.isShowing()));
    d.cancelButton.doClick();
    assertFalse(d.isDisplayable());
    assertEquals(before + 3, runs);
  }
}
