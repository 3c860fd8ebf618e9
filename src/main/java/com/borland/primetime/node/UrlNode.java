package com.borland.primetime.node;

import com.borland.primetime.vfs.InvalidUrlException;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.io.IOException;
import java.nio.file.InvalidPathException;

import javax.swing.Icon;

/**
 * A node stored in a file of its own.
 */
public abstract class UrlNode extends Node
{
  protected Url url;

  protected UrlNode(Project project, Node parent, Url url)
  {
    super(project);
    this.url = url;
    setParent(parent);
  }

  public Url getUrl()
  {
    return url;
  }

  public String getDisplayName()
  {
    return url.getName();
  }

  public String getLongDisplayName()
  {
    return url.getFile();
  }

  public Icon getDisplayIcon()
  {
    return FileType.getIcon(url.getFileExtension());
  }

  /** True while the file was never written. */
  public boolean isNew()
  {
    return !VFS.exists(url);
  }

  public abstract void save() throws IOException;

  /** Writes this node to another file, which it then stands for. */
  public abstract void saveAs(Url newUrl) throws IOException, InvalidUrlException;

  /** Moves this node's file to another name. */
  public abstract void rename(Url newUrl) throws IOException, InvalidUrlException;

  /** Drops the unsaved changes and rereads the file. */
  public abstract void revert() throws IOException;

  protected static void checkUrl(Url url) throws InvalidUrlException
  {
    try
    {
      url.getFileObject().toPath();
    }
    catch (InvalidPathException x)
    {
      throw new InvalidUrlException(x.getMessage());
    }
    if (url.getName().length() == 0)
    {
      throw new InvalidUrlException(url.getFile());
    }
  }
}
