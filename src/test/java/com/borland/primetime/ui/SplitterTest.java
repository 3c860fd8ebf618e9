/*
 * Builds a three-level splitter tree and checks the bounds it lays out. The tree has a
 * fixed-height messages pane at the bottom, a fixed-width left side, and a proportional top and
 * bottom split inside that left side. The constructor runs once per test, building the tree and
 * doing one layout at 604x500. Each test then resizes the splitter or hides children and lays it
 * out again.
 */
package com.borland.primetime.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class SplitterTest {
  JPanel project = new JPanel(), structure = new JPanel(), content = new JPanel(), messages = new JPanel();
  Splitter outer = new Splitter(true, Splitter.SECOND_FIXED);
  Splitter center = new Splitter(false, Splitter.FIRST_FIXED);
  Splitter left = new Splitter(true, Splitter.PROPORTIONAL);

  SplitterTest() {
    outer.setFirstComponent(center);
    outer.setSecondComponent(messages);
    center.setFirstComponent(left);
    center.setSecondComponent(content);
    left.setFirstComponent(project);
    left.setSecondComponent(structure);
    outer.setSecondFixedSize(new Dimension(100, 96));
    center.setFirstFixedSize(new Dimension(200, 100));
    left.setProportion(0.25f);
    outer.setBounds(0, 0, 604, 500);
    outer.doLayout();
  }

  @Test
  void modesKeepTheirSizes() {
    // Messages keep their fixed 96: 500 - 96 = 404. Center keeps 400, so the 4 pixels between 400
    // and 404 are the divider.
    assertEquals(new Rectangle(0, 404, 604, 96), messages.getBounds());
    assertEquals(new Rectangle(204, 0, 400, 400), content.getBounds());
    // Left is 200 wide and 400 tall. Project gets a quarter of the 400 less the 4-pixel divider:
    // 396 * 0.25 = 99.
    assertEquals(new Rectangle(0, 0, 200, 99), project.getBounds());
    outer.setBounds(0, 0, 804, 700);
    outer.doLayout();
    // The fixed sizes hold when the splitter grows: messages stay 96 tall and the left side stays
    // 200 wide.
    assertEquals(new Rectangle(0, 604, 804, 96), messages.getBounds());
    assertEquals(new Rectangle(204, 0, 600, 600), content.getBounds());
    // (600 - 4) * 0.25 = 149.
    assertEquals(149, project.getHeight());
    // Dragging the divider changes the size the mode keeps.
    center.setFirstLength(300);
    // The new length becomes the fixed width, and content moves to 300 + 4 = 304 with 804 - 304 =
    // 500 width.
    assertEquals(300, center.getFirstFixedSize().width);
    assertEquals(new Rectangle(304, 0, 500, 600), content.getBounds());
  }

  @Test
  void hiddenChildrenTakeNoRoom() {
    messages.setVisible(false);
    project.setVisible(false);
    outer.doLayout();
    // With messages hidden, center gets the whole 604x500. With project hidden, structure fills
    // all of left's 200x500 and no divider is taken out.
    assertEquals(new Rectangle(0, 0, 604, 500), center.getBounds());
    assertEquals(new Rectangle(0, 0, 200, 500), structure.getBounds());
    // A nested splitter with no visible child takes no room either.
    structure.setVisible(false);
    outer.doLayout();
    // Once both of left's children are hidden, left counts as empty, content gets all of center,
    // and center's divider is hidden.
    assertTrue(left.isEmpty());
    assertEquals(new Rectangle(0, 0, 604, 500), content.getBounds());
    assertFalse(center.divider.isVisible());
  }
}
