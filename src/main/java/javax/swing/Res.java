package javax.swing;

/**
 * Reads the descriptions of the Swing BeanInfo classes from ResTable by position.
 */
class Res {
  static ResTable table = new ResTable();

  static String getString(int index) {
    return table.getString(index);
  }
}
