package com.borland.jbuilder.ide;

import java.lang.reflect.Method;

/**
 * A text with each macro "($Name)" replaced by the value MacroTable's invoke$Name gives for the
 * active project and node. An unknown macro stays as written; one that fails gives "".
 */
class MacroExpander {
  private String text;

  MacroExpander(String text) {
    StringBuffer sb = new StringBuffer();
    MacroTable table = null;
    int pos = 0;
    int start;
    while (text != null && (start = text.indexOf("($", pos)) >= 0) {
      int end = text.indexOf(')', start);
      if (end < 0)
        break;
      sb.append(text.substring(pos, start));
      Method m = null;
      try {
        m = MacroTable.class.getMethod("invoke" + text.substring(start + 1, end), new Class[0]);
      }
      catch (NoSuchMethodException ex) {
        sb.append(text.substring(start, end + 1));
      }
      if (m != null) {
        try {
          if (table == null)
            table = new MacroTable();
          sb.append(m.invoke(table, new Object[0]));
        }
        catch (Exception ex) {
        }
      }
      pos = end + 1;
    }
    this.text = text == null ? "" : sb.append(text.substring(pos)).toString();
  }

  public String toString() {
    return text;
  }
}
