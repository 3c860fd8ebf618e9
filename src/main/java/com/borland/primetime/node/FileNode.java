/*
 * Passes every file operation to the shared Buffer of the node's Url. saveAs and rename move that
 * buffer to the new Url and then have the project re-key its node under it.
 */
package com.borland.primetime.node;

import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.InvalidUrlException;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.io.IOException;

/**
 * A file of a project; its content is the Buffer of its Url.
 */
public class FileNode extends UrlNode
{
  public FileNode(Project project, Node parent, Url url)
  {
    super(project, parent, url);
  }

  public Buffer getBuffer()
  {
    return Buffer.getBuffer(url);
  }

  public boolean isModified()
  {
    return getBuffer().isModified();
  }

  public void save() throws IOException
  {
    getBuffer().save();
  }

  public void saveAs(Url newUrl) throws IOException, InvalidUrlException
  {
    checkUrl(newUrl);
    Buffer buffer = getBuffer();
    // The content is fetched while the buffer still has the old Url, before setUrl moves it.
    buffer.getContent();
    buffer.setUrl(newUrl);
    buffer.save();
    // The project moves this node to newUrl in its node map and updates the node's url.
    project.nodeUrlChanged(this, newUrl);
  }

  public void rename(Url newUrl) throws IOException, InvalidUrlException
  {
    checkUrl(newUrl);
    // A file that is not on disk yet is renamed only in memory.
    if (VFS.exists(url))
    {
      VFS.rename(url, newUrl);
    }
    getBuffer().setUrl(newUrl);
    project.nodeUrlChanged(this, newUrl);
  }

  public void revert()
  {
    getBuffer().revert();
  }

  public void check()
  {
    getBuffer().check();
  }
}
