package com.borland.primetime.util;

import java.text.MessageFormat;

/**
 * String helpers: message patterns and visible escapes.
 */
public class Strings {

  public static String format(String pattern, Object arg) {
    return MessageFormat.format(pattern, new Object[] {arg});
  }

  public static String format(String pattern, Object arg1, Object arg2) {
    return MessageFormat.format(pattern, new Object[] {arg1, arg2});
  }

  public static String format(String pattern, Object arg1, Object arg2, Object arg3) {
    return MessageFormat.format(pattern, new Object[] {arg1, arg2, arg3});
  }

  /**
   * Returns <code>text</code> with its control characters written as visible escapes, e.g. a
   * carriage return and line feed as <code>\r\n</code>.
   */
  public static String encode(String text) {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '\r': buffer.append("\\r"); break;
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\b': buffer.append("\\b"); break;
        case '\f': buffer.append("\\f"); break;
        case '\\': buffer.append("\\\\"); break;
        default:
          if (c < ' ') {
            String hex = Integer.toHexString(c);
            buffer.append("\\u0000".substring(0, 6 - hex.length())).append(hex);
          }
          else {
            buffer.append(c);
          }
      }
    }
    return buffer.toString();
  }
}
