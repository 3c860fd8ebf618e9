/*
 * Checks that the PaneConstraints custom editor shows the pane name, split name, position and
 * proportion. A side pane offers four positions and an enabled proportion field. A pane that is
 * its own split, placed at Root, offers only that one position and disables the proportion.
 */
package com.borland.jbuilder.cmt.editors;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbcl.layout.PaneConstraints;

import org.junit.jupiter.api.Test;

class PaneConstraintsCustomEditorTest {

  @Test
  void showsConstraintsAndOffersThePositionsAllowed() {
    PaneConstraintsCustomEditor side = new PaneConstraintsCustomEditor(new PaneConstraints("tree", "editor", "Left", 0.25f));
    assertEquals("tree", side.nameLabel.getText());
    assertEquals("editor", side.splitLabel.getText());
    assertEquals(4, side.position.getItemCount());
    assertEquals("Left", side.position.getSelectedItem());
    assertEquals("0.25", side.proportion.getText());
    assertTrue(side.proportion.isEnabled());

    PaneConstraintsCustomEditor root = new PaneConstraintsCustomEditor(new PaneConstraints("editor", "editor", "Root", 0.5f));
    assertEquals(1, root.position.getItemCount());
    assertEquals("Root", root.position.getSelectedItem());
    assertFalse(root.proportion.isEnabled());
  }
}
