/*
 * Accepts every directory and any file whose extension is in the list of one registered file type.
 */
package com.borland.primetime.node;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter showing folders and the files of one file type.
 */
class FileTypeFilter extends FileFilter
{
  private final String description;
  private final ArrayList extensions;

  FileTypeFilter(String description, ArrayList extensions)
  {
    this.description = description;
    this.extensions = extensions;
  }

  public boolean accept(File f)
  {
    String name = f.getName();
    int dot = name.lastIndexOf('.');
    // The text after the last dot is lowercased before matching, so "A.Tar.GZ" is checked as "gz".
    // A name without a dot never matches.
    return f.isDirectory() || dot >= 0 && extensions.contains(name.substring(dot + 1).toLowerCase());
  }

  public String getDescription()
  {
    StringBuffer sb = new StringBuffer(description).append(" (");
    for (int i = 0; i < extensions.size(); i++)
    {
      // Example: "Java" with java and jav gives "Java (*.java, *.jav)".
      sb.append(i > 0 ? ", *." : "*.").append(extensions.get(i));
    }
    return sb.append(')').toString();
  }
}
