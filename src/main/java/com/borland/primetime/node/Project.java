package com.borland.primetime.node;

import com.borland.primetime.vfs.InvalidUrlException;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A project file: properties, a tree of nodes (files, folders, packages) and one node per file
 * Url. Projects are shared: getProject returns the open project of a Url.
 */
public class Project extends UrlNode implements NodeContainer
{
  private static final HashMap projects = new HashMap();

  /** Property values by key; a grouped key is "group:key". */
  private final LinkedHashMap properties = new LinkedHashMap();
  private final HashMap fileNodes = new HashMap();
  private final Vector listeners = new Vector();
  private boolean modified;
  private boolean loading;
  private long timestamp;

  /** A project for the given project file, open from now on (getProject returns it). */
  public Project(Url url)
  {
    super(null, null, url);
    project = this;
    synchronized (Project.class)
    {
      projects.put(url, this);
    }
  }

  public static boolean isProjectExtension(String extension)
  {
    FileType type = FileType.getFileType(extension);
    return type != null && Project.class.isAssignableFrom(type.getNodeClass());
  }

  public static boolean isProjectUrl(Url url)
  {
    return url != null && isProjectExtension(url.getFileExtension());
  }

  /**
   * The open project of the Url, or the project read from its file; null when the file does not
   * exist.
   */
  public static synchronized Project getProject(Url url) throws InvalidUrlException
  {
    if (!isProjectUrl(url))
    {
      throw new InvalidUrlException(String.valueOf(url));
    }
    Project p = (Project) projects.get(url);
    if (p != null || !VFS.exists(url))
    {
      return p;
    }
    try
    {
      p = (Project) FileType.getFileType(url.getFileExtension()).getNodeClass().getConstructor(new Class[] {Url.class}).newInstance(new Object[] {url});
      p.load();
      return p;
    }
    catch (Exception x)
    {
      projects.remove(url);
      throw new InvalidUrlException(url.getFile() + ": " + x);
    }
  }

  /** The folder the project file lies in. */
  public Url getProjectPath()
  {
    return url.getParent();
  }

  /** A property's value; "" when it is not set. */
  public String getProperty(String key)
  {
    return getProperty(null, key);
  }

  public String getProperty(String group, String key)
  {
    String value = (String) properties.get(propertyKey(group, key));
    return value == null ? "" : value;
  }

  public void setProperty(String key, String value)
  {
    setProperty(null, key, value);
  }

  /** Sets a property of a group (e.g. "runtime.0"); null or "" removes it. */
  public void setProperty(String group, String key, String value)
  {
    String k = propertyKey(group, key);
    if (value == null || value.length() == 0)
    {
      if (properties.remove(k) == null)
      {
        return;
      }
    }
    else if (value.equals(properties.put(k, value)))
    {
      return;
    }
    nodeChanged(null);
  }

  /** A copy of the properties of a group, by key. */
  public Map getProperties(String group)
  {
    LinkedHashMap map = new LinkedHashMap();
    String prefix = group + ":";
    for (Iterator it = properties.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry e = (Map.Entry) it.next();
      String k = (String) e.getKey();
      if (k.startsWith(prefix))
      {
        map.put(k.substring(prefix.length()), e.getValue());
      }
    }
    return map;
  }

  /** Replaces the properties of a group with the given ones. */
  public void setProperties(String group, Map values)
  {
    Map old = getProperties(group);
    for (Iterator it = old.keySet().iterator(); it.hasNext(); )
    {
      String key = (String) it.next();
      if (!values.containsKey(key))
      {
        setProperty(group, key, null);
      }
    }
    for (Iterator it = values.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry e = (Map.Entry) it.next();
      setProperty(group, (String) e.getKey(), (String) e.getValue());
    }
  }

  /** The project's node for a file, made on first request (outside the tree until given a parent). */
  public synchronized FileNode getNode(Url fileUrl)
  {
    FileNode node = (FileNode) fileNodes.get(fileUrl);
    if (node == null)
    {
      Class c = FileType.getNodeClass(fileUrl.getFileExtension());
      try
      {
        node = (FileNode) c.getConstructor(new Class[] {Project.class, Node.class, Url.class}).newInstance(new Object[] {this, null, fileUrl});
      }
      catch (Exception x)
      {
        node = new FileNode(this, null, fileUrl);
      }
      fileNodes.put(fileUrl, node);
    }
    return node;
  }

  /** The project's node for a file, or null when it has none. */
  public synchronized FileNode findNode(Url fileUrl)
  {
    return (FileNode) fileNodes.get(fileUrl);
  }

  public void addNodeListener(NodeListener listener)
  {
    listeners.add(listener);
  }

  public void removeNodeListener(NodeListener listener)
  {
    listeners.remove(listener);
  }

  public boolean isModified()
  {
    return modified;
  }

  public void save() throws IOException
  {
    ProjectStorage.write(this);
    modified = false;
    timestamp = VFS.getLastModified(url);
  }

  public void saveAs(Url newUrl) throws IOException, InvalidUrlException
  {
    checkUrl(newUrl);
    changeUrl(newUrl);
    save();
  }

  public void rename(Url newUrl) throws IOException, InvalidUrlException
  {
    checkUrl(newUrl);
    if (VFS.exists(url))
    {
      VFS.rename(url, newUrl);
    }
    changeUrl(newUrl);
    timestamp = VFS.getLastModified(newUrl);
  }

  /** Rereads the project file, dropping unsaved changes; file nodes keep their identity. */
  public void revert() throws IOException
  {
    Node[] nodes = getChildren();
    loading = true;
    try
    {
      for (int i = 0; i < nodes.length; i++)
      {
        nodes[i].setParent(null);
      }
      properties.clear();
    }
    finally
    {
      loading = false;
    }
    load();
    nodeChanged(this);
    modified = false;
  }

  /** Rereads the project file when it changed on disk and the project has no unsaved changes; then checks its nodes. */
  public void check()
  {
    if (!modified && VFS.exists(url) && timestamp != VFS.getLastModified(url))
    {
      try
      {
        revert();
      }
      catch (IOException x)
      {
        x.printStackTrace();
      }
    }
    super.check();
  }

  void load() throws IOException
  {
    loading = true;
    try
    {
      ProjectStorage.read(this);
      timestamp = VFS.getLastModified(url);
    }
    finally
    {
      loading = false;
    }
  }

  /** Stores a property read from the project file. */
  void putProperty(String key, String value)
  {
    properties.put(key, value);
  }

  LinkedHashMap getPropertyMap()
  {
    return properties;
  }

  /** Marks the project changed (unless it is being read) and tells the listeners about node. */
  void nodeChanged(Node node)
  {
    if (loading)
    {
      return;
    }
    modified = true;
    Object[] ls = listeners.toArray();
    for (int i = 0; i < ls.length; i++)
    {
      ((NodeListener) ls[i]).nodeChanged(node == null ? this : node);
    }
  }

  synchronized void nodeUrlChanged(FileNode node, Url newUrl)
  {
    fileNodes.remove(node.getUrl());
    fileNodes.put(newUrl, node);
    node.url = newUrl;
    if (node.getParent() != null)
    {
      nodeChanged(node);
    }
  }

  private void changeUrl(Url newUrl)
  {
    synchronized (Project.class)
    {
      projects.remove(url);
      projects.put(newUrl, this);
    }
    url = newUrl;
    nodeChanged(this);
  }

  private static String propertyKey(String group, String key)
  {
    return group == null ? key : group + ":" + key;
  }
}
