package com.borland.jbuilder.cmt.editors;

import java.beans.PropertyEditorSupport;

/**
 * Editor of an int property that takes one of a few named values. The arrays run in parallel:
 * value, displayed tag and Java initializer. A value outside the list shows and initializes as
 * its number.
 */
public class IntegerTagEditor extends PropertyEditorSupport {
  int[] values;
  String[] tags;
  String[] javaInitStrings;

  public IntegerTagEditor(int[] values, String[] tags, String[] javaInitStrings) {
    this.values = values;
    this.tags = tags;
    this.javaInitStrings = javaInitStrings;
  }

  int indexOf(Object value) {
    for (int i = 0; value != null && i < values.length; i++) {
      if (values[i] == ((Number)value).intValue())
        return i;
    }
    return -1;
  }

  public String[] getTags() {
    return tags;
  }

  public String getAsText() {
    int i = indexOf(getValue());
    return i >= 0 ? tags[i] : String.valueOf(getValue());
  }

  /** A tag, without regard to case, or a number. */
  public void setAsText(String text) throws IllegalArgumentException {
    for (int i = 0; i < tags.length; i++) {
      if (tags[i].equalsIgnoreCase(text.trim())) {
        setValue(new Integer(values[i]));
        return;
      }
    }
    try {
      setValue(Integer.valueOf(text.trim()));
    }
    catch (NumberFormatException ex) {
      throw new IllegalArgumentException(text);
    }
  }

  public String getJavaInitializationString() {
    int i = indexOf(getValue());
    return i >= 0 ? javaInitStrings[i] : String.valueOf(getValue());
  }
}
