package com.borland.primetime.vfs;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

/**
 * The location of a local file or folder. Two Urls are equal when they name the same absolute,
 * normalized path; the text form is "file://" followed by the path with '/' separators.
 */
public class Url
{
  private static final String PROTOCOL = "file://";

  private final File file;

  public Url(File file)
  {
    File abs = file.getAbsoluteFile();
    try
    {
      abs = abs.toPath().normalize().toFile();
    }
    catch (InvalidPathException x)
    {
      // an illegal name stays as given; using it fails later with InvalidUrlException
    }
    this.file = abs;
  }

  /** Parses the text form written by toString; a plain path is also accepted. */
  public Url(String spec)
  {
    this(new File(spec.startsWith(PROTOCOL) ? spec.substring(PROTOCOL.length()).replace('/', File.separatorChar) : spec));
  }

  public File getFileObject()
  {
    return file;
  }

  /** The absolute local path. */
  public String getFile()
  {
    return file.getPath();
  }

  public String getName()
  {
    return file.getName();
  }

  /** The text after the last '.' of the name, or "" when there is none. */
  public String getFileExtension()
  {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1);
  }

  /** The folder holding this file, or null for a root. */
  public Url getParent()
  {
    File parent = file.getParentFile();
    return parent == null ? null : new Url(parent);
  }

  /** Resolves a path ('/' or local separators) against this Url taken as a folder; an absolute path stands alone. */
  public Url getRelativeUrl(String path)
  {
    File f = new File(path.replace('/', File.separatorChar));
    return new Url(f.isAbsolute() ? f : new File(file, f.getPath()));
  }

  /**
   * The path of url relative to this Url taken as a folder, with '/' separators ("../" to climb);
   * the absolute path when there is no relative one (another root).
   */
  public String getRelativePath(Url url)
  {
    try
    {
      Path rel = file.toPath().relativize(url.file.toPath());
      return rel.toString().replace(File.separatorChar, '/');
    }
    catch (IllegalArgumentException x)
    {
      return url.getFile();
    }
  }

  public boolean equals(Object o)
  {
    return o instanceof Url && ((Url) o).file.equals(file);
  }

  public int hashCode()
  {
    return file.hashCode();
  }

  public String toString()
  {
    String path = file.getPath().replace(File.separatorChar, '/');
    return PROTOCOL + (path.startsWith("/") ? "" : "/") + path;
  }
}
