package com.borland.primetime.vfs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The in-memory content of a file, one Buffer per Url. Viewers edit it through setContent; save()
 * writes it, revert() rereads it. The content is read from disk when first asked for; a file that
 * does not exist yet reads as empty.
 */
public class Buffer
{
  private static final HashMap buffers = new HashMap();
  private static BufferListener diskChangeHandler;

  private Url url;
  private byte[] content;
  private boolean modified;
  private long timestamp;
  private final Vector listeners = new Vector();

  private Buffer(Url url)
  {
    this.url = url;
  }

  public static synchronized Buffer getBuffer(Url url)
  {
    Buffer buffer = (Buffer) buffers.get(url);
    if (buffer == null)
    {
      buffer = new Buffer(url);
      buffers.put(url, buffer);
    }
    return buffer;
  }

  /** The Buffers whose content differs from what was last read or saved. */
  public static synchronized Buffer[] getModifiedBuffers()
  {
    ArrayList ls = new ArrayList();
    for (Iterator it = buffers.values().iterator(); it.hasNext(); )
    {
      Buffer buffer = (Buffer) it.next();
      if (buffer.isModified())
      {
        ls.add(buffer);
      }
    }
    return (Buffer[]) ls.toArray(new Buffer[ls.size()]);
  }

  /**
   * Sets who is told when check() finds the file changed on disk under this buffer (the IDE offers
   * to revert it); null tells nobody.
   */
  public static void setDiskChangeHandler(BufferListener handler)
  {
    diskChangeHandler = handler;
  }

  public Url getUrl()
  {
    return url;
  }

  /** Moves this buffer to another Url (the node was saved or renamed there). */
  public void setUrl(Url newUrl)
  {
    synchronized (Buffer.class)
    {
      buffers.remove(url);
      url = newUrl;
      buffers.put(newUrl, this);
    }
  }

  public synchronized byte[] getContent()
  {
    if (content == null)
    {
      load();
    }
    return content;
  }

  public void setContent(byte[] newContent)
  {
    synchronized (this)
    {
      content = newContent;
      modified = true;
    }
    fireBufferChanged();
  }

  public boolean isModified()
  {
    return modified;
  }

  public void save() throws IOException
  {
    VFS.write(url, getContent());
    modified = false;
    timestamp = VFS.getLastModified(url);
  }

  /** Drops the edits and rereads the file. */
  public void revert()
  {
    synchronized (this)
    {
      load();
      modified = false;
    }
    fireBufferChanged();
  }

  /**
   * Looks whether the file changed on disk since it was read or saved; if so, the disk change
   * handler is told once for that change. A file that is gone has nothing to reload from.
   */
  public void check()
  {
    if (content == null || timestamp == VFS.getLastModified(url) || !VFS.exists(url))
    {
      return;
    }
    timestamp = VFS.getLastModified(url);
    if (diskChangeHandler != null)
    {
      diskChangeHandler.bufferChanged(this);
    }
  }

  public void addBufferListener(BufferListener listener)
  {
    listeners.add(listener);
  }

  public void removeBufferListener(BufferListener listener)
  {
    listeners.remove(listener);
  }

  private void load()
  {
    try
    {
      content = VFS.exists(url) ? VFS.read(url) : new byte[0];
      timestamp = VFS.getLastModified(url);
    }
    catch (IOException x)
    {
      throw new UncheckedIOException(x);
    }
  }

  private void fireBufferChanged()
  {
    Object[] ls = listeners.toArray();
    for (int i = 0; i < ls.length; i++)
    {
      ((BufferListener) ls[i]).bufferChanged(this);
    }
  }
}
