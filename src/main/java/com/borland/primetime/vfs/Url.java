package com.borland.primetime.vfs;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.Objects;

/**
 * The location of a local file or folder, or of a class the JDK (jrt:) or a jar (jar:) serves. Two
 * Urls are equal when they name the same absolute, normalized path (and the same URL); the text form
 * is "file://" followed by the path with '/' separators, or the URL.
 */
public class Url
{
  private static final String PROTOCOL = "file://";

  private final File file;
  private final URL url;

  public Url(File file)
  {
    this.url = null;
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

  /** A class the JDK or a jar serves, by its URL; the file is its path below the module or jar. */
  public Url(URL url)
  {
    String path = url.getPath();
    this.file = new File(path.substring("jrt".equals(url.getProtocol()) ? path.indexOf('/', 1) : path.indexOf("!/") + 1));
    this.url = url;
  }

  /** Parses the text form written by toString; a plain path is also accepted. */
  public Url(String spec)
  {
    this(new File(spec.startsWith(PROTOCOL) ? spec.substring(PROTOCOL.length()).replace('/', File.separatorChar) : spec));
  }

  /** The URL of a class the JDK or a jar serves, read in place; null for a local file. */
  public URL getURL()
  {
    return url;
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
    try
    {
      if (path.startsWith("jrt:") || path.startsWith("jar:"))
      {
        return new Url(new URL(path));
      }
    }
    catch (MalformedURLException x)
    {
      // not a URL: a path as any other
    }
    File f = new File(path.replace('/', File.separatorChar));
    return new Url(f.isAbsolute() ? f : new File(file, f.getPath()));
  }

  /**
   * The path of url relative to this Url taken as a folder, with '/' separators ("../" to climb);
   * the absolute path when there is no relative one (another root), the URL for a class the JDK
   * or a jar serves.
   */
  public String getRelativePath(Url url)
  {
    if (url.url != null)
    {
      return url.url.toString();
    }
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
    return o instanceof Url && ((Url) o).file.equals(file) && Objects.equals(((Url) o).url, url);
  }

  public int hashCode()
  {
    return file.hashCode();
  }

  public String toString()
  {
    if (url != null)
    {
      return url.toString();
    }
    String path = file.getPath().replace(File.separatorChar, '/');
    return PROTOCOL + (path.startsWith("/") ? "" : "/") + path;
  }
}
