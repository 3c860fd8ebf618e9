package com.borland.primetime.vfs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * File operations on Urls. A class the JDK or a jar serves is read through its URL, and is read-only.
 */
public class VFS
{
  public static boolean exists(Url url)
  {
    return url.getURL() != null || url.getFileObject().exists();
  }

  public static boolean isReadOnly(Url url)
  {
    File f = url.getFileObject();
    return url.getURL() != null || f.exists() && !f.canWrite();
  }

  public static long getLastModified(Url url)
  {
    return url.getFileObject().lastModified();
  }

  public static InputStream getInputStream(Url url) throws IOException
  {
    return url.getURL() != null ? url.getURL().openStream() : new FileInputStream(url.getFileObject());
  }

  /** Opens the file for writing, creating the folders it lies in. */
  public static OutputStream getOutputStream(Url url) throws IOException
  {
    File parent = url.getFileObject().getParentFile();
    if (parent != null)
    {
      Files.createDirectories(parent.toPath());
    }
    return new FileOutputStream(url.getFileObject());
  }

  public static void delete(Url url) throws IOException
  {
    Files.deleteIfExists(url.getFileObject().toPath());
  }

  /** Moves a file to another Url (replacing what is there), creating the target folders. */
  public static void rename(Url from, Url to) throws IOException
  {
    Path target = to.getFileObject().toPath();
    if (target.getParent() != null)
    {
      Files.createDirectories(target.getParent());
    }
    Files.move(from.getFileObject().toPath(), target, StandardCopyOption.REPLACE_EXISTING);
  }

  public static byte[] read(Url url) throws IOException
  {
    InputStream in = getInputStream(url);
    try
    {
      return in.readAllBytes();
    }
    finally
    {
      in.close();
    }
  }

  public static void write(Url url, byte[] content) throws IOException
  {
    OutputStream out = getOutputStream(url);
    try
    {
      out.write(content);
    }
    finally
    {
      out.close();
    }
  }
}
