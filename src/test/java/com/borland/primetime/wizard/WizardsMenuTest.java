/*
 * Registers four WizardActions that differ in gallery flag and category, then checks where
 * WizardManager files them. Non-gallery actions go into GROUP_Wizards and gallery actions into
 * GROUP_Gallery. An action with a category goes into a subgroup of that name within its group, not
 * at the group's top level.
 */
package com.borland.primetime.wizard;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.actions.ActionGroup;

import java.util.Arrays;
import java.util.List;

import javax.swing.Action;

import org.junit.jupiter.api.Test;

class WizardsMenuTest {
  static class Item extends WizardAction {
    Item(String name, boolean gallery, String category) {
      super(name, 'x', name, null, null, gallery, category);
    }

    /**
     * The test only files these actions and never runs one, so no wizard is ever created.
     */
    protected Wizard createWizard() {
      return null;
    }
  }

  static List<Action> actions(ActionGroup group) {
    return Arrays.asList(group.getActions());
  }

  /**
   * Returns the first direct subgroup whose short text equals name, or null. A null result makes
   * actions() throw a NullPointerException.
   */
  static ActionGroup subgroup(ActionGroup group, String name) {
    for (Action a : group.getActions()) {
      if (a instanceof ActionGroup && name.equals(((ActionGroup)a).getShortText()))
        return (ActionGroup)a;
    }
    return null;
  }

  @Test
  void wizardsMenuListsTheWizardsOutsideTheGallery() {
    Item tool = new Item("Tool", false, null);
    Item galleryItem = new Item("Gallery item", true, null);
    Item sorted = new Item("Sorted", false, "Menu Category");
    Item sortedGallery = new Item("Sorted gallery", true, "Menu Category");
    WizardManager.registerWizardAction(tool);
    WizardManager.registerWizardAction(galleryItem);
    WizardManager.registerWizardAction(sorted);
    WizardManager.registerWizardAction(sortedGallery);

    assertTrue(actions(WizardManager.GROUP_Wizards).contains(tool));
    assertFalse(actions(WizardManager.GROUP_Wizards).contains(galleryItem));
    assertTrue(actions(WizardManager.GROUP_Gallery).contains(galleryItem));
    // Each category subgroup must hold exactly that one action. The groups are static, so another
    // registration with this category in the same JVM would break this exact-list check.
    assertEquals(List.of(sorted), actions(subgroup(WizardManager.GROUP_Wizards, "Menu Category")));
    assertEquals(List.of(sortedGallery), actions(subgroup(WizardManager.GROUP_Gallery, "Menu Category")));
  }
}
