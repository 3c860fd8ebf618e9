package com.borland.primetime.node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * A kind of file: its description, the node class that stands for it in a project and its icon.
 * File types are registered by extension (case ignored); a file of no registered type is a
 * plain FileNode.
 */
public class FileType
{
  private static final HashMap types = new HashMap();
  private static final LinkedHashMap extensions = new LinkedHashMap();

  private final String description;
  private final Class nodeClass;
  private final Icon icon;

  public FileType(String description, Class nodeClass, Icon icon)
  {
    this.description = description;
    this.nodeClass = nodeClass;
    this.icon = icon;
  }

  public static synchronized void registerFileType(String extension, FileType type)
  {
    types.put(extension.toLowerCase(), type);
    ArrayList ls = (ArrayList) extensions.get(type);
    if (ls == null)
    {
      extensions.put(type, ls = new ArrayList());
    }
    ls.add(extension.toLowerCase());
  }

  public static synchronized FileType getFileType(String extension)
  {
    return (FileType) types.get(extension.toLowerCase());
  }

  /** The node class for files of the extension: the registered one, or FileNode. */
  public static Class getNodeClass(String extension)
  {
    FileType type = getFileType(extension);
    return type == null || !FileNode.class.isAssignableFrom(type.getNodeClass()) ? FileNode.class : type.getNodeClass();
  }

  public static Icon getIcon(String extension)
  {
    FileType type = getFileType(extension);
    return type != null && type.getIcon() != null ? type.getIcon() : UIManager.getIcon("FileView.fileIcon");
  }

  /** Adds a filter for each registered file type to the chooser; all files stay selected. */
  public static synchronized void customizeFileChooser(JFileChooser chooser)
  {
    FileFilter all = chooser.getAcceptAllFileFilter();
    for (Iterator it = extensions.keySet().iterator(); it.hasNext(); )
    {
      FileType type = (FileType) it.next();
      chooser.addChoosableFileFilter(new FileTypeFilter(type.getDescription(), (ArrayList) extensions.get(type)));
    }
    chooser.setFileFilter(all);
  }

  public String getDescription()
  {
    return description;
  }

  public Class getNodeClass()
  {
    return nodeClass;
  }

  public Icon getIcon()
  {
    return icon;
  }
}
