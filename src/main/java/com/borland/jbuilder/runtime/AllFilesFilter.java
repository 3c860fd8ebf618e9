package com.borland.jbuilder.runtime;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that accepts every file.
 */
class AllFilesFilter extends FileFilter {
  public boolean accept(File file) {
    return true;
  }

  public String getDescription() {
    return "*.*";
  }
}
