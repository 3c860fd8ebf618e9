package com.borland.jbuilder.jbx;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The icon images a BeanInfo can load: GIF, JPEG and PNG files (and folders to get to them).
 */
class BeanInfoFileFilter extends FileFilter {
  public boolean accept(File f) {
    String name = f.getName().toLowerCase();
    return f.isDirectory() || name.endsWith(".gif") || name.endsWith(".jpg") || name.endsWith(".jpeg")
        || name.endsWith(".png");
  }

  public String getDescription() {
    return ResourceStrings.getString(53);
  }
}
