package com.borland.primetime.properties;

import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The settings folder and the global properties kept there (in settings.properties, written at
 * each change), the install root, and the property dialog of a project.
 */
public class PropertyManager
{
  private static final String SETTINGS_FILE = "settings.properties";

  private static Url settingsUrl;
  private static final Properties globals = new Properties();
  private static final ArrayList factories = new ArrayList();

  /** Uses settingsDir as the settings folder and reads the global properties stored there. */
  public static synchronized void initializeProperties(Url settingsDir)
  {
    settingsUrl = settingsDir;
    globals.clear();
    Url file = getSettingsUrl(SETTINGS_FILE);
    if (VFS.exists(file))
    {
      try
      {
        InputStream in = VFS.getInputStream(file);
        try
        {
          globals.load(in);
        }
        finally
        {
          in.close();
        }
      }
      catch (IOException x)
      {
        System.err.println(file.getFile() + ": " + x);
      }
    }
  }

  /** A file of the settings folder. */
  public static Url getSettingsUrl(String name)
  {
    return settingsUrl.getRelativeUrl(name);
  }

  /** The folder the program runs from: the class folder, or the folder of the jar holding the classes. */
  public static Url getInstallRootUrl()
  {
    try
    {
      File f = new File(PropertyManager.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      return new Url(f.isFile() ? f.getParentFile() : f);
    }
    catch (Exception x)
    {
      return new Url(new File(System.getProperty("user.dir")));
    }
  }

  static synchronized String getGlobalValue(String key)
  {
    return globals.getProperty(key);
  }

  /** Sets a global property (null removes it) and writes the settings file when there is a settings folder. */
  static synchronized void setGlobalValue(String key, String value)
  {
    if (value == null)
    {
      globals.remove(key);
    }
    else
    {
      globals.setProperty(key, value);
    }
    if (settingsUrl == null)
    {
      return;
    }
    try
    {
      OutputStream out = VFS.getOutputStream(getSettingsUrl(SETTINGS_FILE));
      try
      {
        globals.store(out, null);
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException x)
    {
      System.err.println(getSettingsUrl(SETTINGS_FILE).getFile() + ": " + x);
    }
  }

  /** Adds a source of pages to the property dialog. */
  public static synchronized void registerPropertyPageFactory(PropertyPageFactory factory)
  {
    factories.add(factory);
  }

  /**
   * Shows the pages the registered factories give for topic (e.g. a Project), the page titled
   * selectedPage first. OK checks each page with isValid, writes them back and saves a project
   * topic. Returns true on OK.
   */
  public static boolean showPropertyDialog(Component owner, String title, Object topic, String selectedPage)
  {
    PropertyDialog dialog = new PropertyDialog(owner, title, topic);
    PropertyPageFactory[] fs;
    synchronized (PropertyManager.class)
    {
      fs = (PropertyPageFactory[]) factories.toArray(new PropertyPageFactory[factories.size()]);
    }
    for (int i = 0; i < fs.length; i++)
    {
      PropertyPage page = fs[i].createPropertyPage(topic);
      if (page != null)
      {
        page.readProperties();
        dialog.addPage(fs[i].getTitle(), page, fs[i].getTitle().equals(selectedPage));
      }
    }
    dialog.setVisible(true);
    return dialog.isConfirmed();
  }

  static void saveTopic(Object topic) throws IOException
  {
    if (topic instanceof Project)
    {
      ((Project) topic).save();
    }
  }
}
