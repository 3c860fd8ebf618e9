/*
 * Checks the tag-based property editors: the number of tags, case-insensitive text input, the int
 * value and tag it maps to, and the Java constant written for it. Values with no tag and the
 * mnemonic key editor are tested separately.
 */
package com.borland.jbuilder.cmt.editors;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.PropertyEditor;

import org.junit.jupiter.api.Test;

class TagEditorsTest {

  @Test
  void tagsValuesAndInitializers() {
    // editor, number of tags, tag, value, initializer
    Object[][] rows = {
      {new OrientationEditor(), 2, "Vertical", 1, "SwingConstants.VERTICAL"},
      {new HorizontalAlignmentEditor(), 5, "Trailing", 11, "SwingConstants.TRAILING"},
      {new VerticalAlignmentEditor(), 3, "Bottom", 3, "SwingConstants.BOTTOM"},
      {new DebugGraphicsEditor(), 4, "Flash", 2, "DebugGraphics.FLASH_OPTION"},
      {new ListSelectionModeEditor(), 3, "Single interval selection", 1, "ListSelectionModel.SINGLE_INTERVAL_SELECTION"},
      {new AutoResizeModeEditor(), 5, "Last column", 3, "JTable.AUTO_RESIZE_LAST_COLUMN"},
    };
    for (Object[] row : rows) {
      PropertyEditor editor = (PropertyEditor)row[0];
      assertEquals(row[1], editor.getTags().length);
      // Lower-casing the tag checks that setAsText ignores case, while getAsText gives back the
      // spelling from the table.
      editor.setAsText(((String)row[2]).toLowerCase());
      assertEquals(row[3], editor.getValue());
      assertEquals(row[2], editor.getAsText());
      assertEquals(row[4], editor.getJavaInitializationString());
    }
  }

  @Test
  void otherValuesShowAsNumbers() {
    OrientationEditor editor = new OrientationEditor();
    // 7 has no tag, so both the text and the initializer fall back to the number. The text "0" is
    // read as a number and shows as Horizontal, and an unknown word throws
    // IllegalArgumentException.
    editor.setValue(7);
    assertEquals("7", editor.getAsText());
    assertEquals("7", editor.getJavaInitializationString());
    editor.setAsText("0");
    assertEquals("Horizontal", editor.getAsText());
    assertThrows(IllegalArgumentException.class, () -> editor.setAsText("Diagonal"));
  }

  @Test
  void mnemonicEditsAKeyCharacter() {
    MnemonicEditor editor = new MnemonicEditor();
    // Lower-case input is stored as the upper-case key code and written as a char literal. Empty
    // text gives empty display text and an initializer of 0.
    editor.setAsText("s");
    assertEquals((int)'S', editor.getValue());
    assertEquals("S", editor.getAsText());
    assertEquals("'S'", editor.getJavaInitializationString());
    editor.setAsText("");
    assertEquals("", editor.getAsText());
    assertEquals("0", editor.getJavaInitializationString());
  }
}
