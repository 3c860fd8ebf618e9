package com.borland.jbuilder.jbx;

/**
 * Names of property accessors.
 */
class PropertyUtils {
  /** The editor choice that leaves the property to the editor the runtime finds for its type. */
  static final String defaultEditorString = ResourceStrings.getString(29);

  static String capitalize(String name) {
    return name.length() == 0 ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }

  /** "isVisible" for a boolean, else "getName". */
  static String makeReaderName(String name, String type) {
    return (type.equals("boolean") ? "is" : "get") + capitalize(name);
  }

  static String makeWriterName(String name) {
    return "set" + capitalize(name);
  }
}
