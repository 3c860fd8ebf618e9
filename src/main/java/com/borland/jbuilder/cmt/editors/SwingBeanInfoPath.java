package com.borland.jbuilder.cmt.editors;

import java.beans.Introspector;
import java.util.Arrays;

/**
 * OpenTool: puts javax.swing on the BeanInfo search path (after the JDK's own entries), so that
 * BeanInfo classes kept there for classes of other packages, such as JTextComponentBeanInfo, are
 * found.
 */
public class SwingBeanInfoPath {

  public static void initOpenTool(byte majorVersion, byte minorVersion) {
    String[] path = Introspector.getBeanInfoSearchPath();
    if (Arrays.asList(path).contains("javax.swing"))
      return;
    String[] newPath = Arrays.copyOf(path, path.length + 1);
    newPath[path.length] = "javax.swing";
    Introspector.setBeanInfoSearchPath(newPath);
  }
}
