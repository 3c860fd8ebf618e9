/*
 * Holds process-wide static state (an enabled flag and the active OpenToolHost) behind
 * package-private accessors whose setters return the value just stored. It also prints system
 * properties in two aligned columns and runs startup in initOpenTool. initOpenTool exits when
 * JBuilderInfo.isLicensed() is false. Otherwise it registers command handlers with PrimeTime,
 * roots PropertyManager settings in a directory under user.home, and makes sure Default.jpr exists
 * before passing its Url to ProjectStorage.
 */
package com.borland.jbuilder;

import com.borland.jbuilder.info.JBuilderInfo;
import com.borland.primetime.PrimeTime;
import com.borland.primetime.node.ProjectStorage;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.util.Strings;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * This class is added for a few utility methods or anything else which doesn't belong
 * elsewhere and isn't some internal implemenation detail.
 */
public class JBuilderCore
{
  /**
   * Thirty spaces, giving the width of the name column in printProperty.
   */
  private static String padding = "                              ";

  static private boolean enabled = true;

  static private OpenToolHost activeHost;

  static OpenToolHost getActiveHost()
  {
    return activeHost;
  }

  static OpenToolHost setActiveHost(OpenToolHost openToolHost)
  {
    activeHost = openToolHost;
    return activeHost;
  }

  static boolean isEnabled()
  {
    return enabled;
  }

  static boolean setEnabled(boolean b)
  {
    enabled = b;
    return enabled;
  }

  private static void printProperty(String property)
  {
    System.out.print(property);
    // For "java.version" (12 chars), length is 18 and substring(12) yields 18 spaces, so the value
    // starts at column 30. A name longer than 30 characters instead ends its line, and the value
    // follows a full 30-space pad on the next line.
    int length = padding.length() - property.length();
    if (length >= 0) {
      System.out.print(padding.substring(padding.length() - length));
    }
    else {
      System.out.println();
      System.out.print(padding);
    }

    System.out.print(" : ");
    String value = System.getProperty(property, "<null>");
    // The line separator's value is run through Strings.encode so it is shown as text rather than
    // breaking the output line.
    if (property.equals("line.separator")) {
      System.out.println(Strings.encode(value));
    }
    else {
      System.out.println(value);
    }
  }

  public static void printSystemProperties()
  {
    // Keys are copied into a list and sorted so the properties print alphabetically; each key is
    // cast to String when printed.
    Enumeration enumeration = System.getProperties().keys();
    ArrayList list = new ArrayList();
    while (enumeration.hasMoreElements()) {
      list.add(enumeration.nextElement());
    }
    Collections.sort(list);
    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
      printProperty( (String) iter.next());
    }
  }

  public static void initOpenTool(byte majorVersion, byte minorVersion)
  {
    if (!JBuilderInfo.isLicensed())
    {
      System.exit(1);
      return;
    }

    PrimeTime.registerCommand("license", new AboutCommand());
    // Settings are rooted at the .jbuilder directory in user.home before Default.jpr is resolved
    // against them by getSettingsUrl.
    PropertyManager.initializeProperties(new Url(new File(System.getProperties().getProperty("user.home") + File.separator + ".jbuilder")));
    Url defaultProjectUrl = PropertyManager.getSettingsUrl("Default.jpr");
    if (!VFS.exists(defaultProjectUrl)) {
      // need to create the file
      try {
        // Opening and immediately closing an output stream creates an empty file. If this fails,
        // only a line is printed to stderr, and the Url is still set as the default project below.
        VFS.getOutputStream(defaultProjectUrl).close();
      }
      catch (Exception ex) {
        System.err.println(StringTable.getString(114) + defaultProjectUrl);
      }
    }
    ProjectStorage.setDefaultProjectUrl(defaultProjectUrl);
    PrimeTime.registerCommand("flicker", new DisableDoubleBufferingCommand());
    PrimeTime.registerCommand("info", new SystemPropertiesCommand());
    PrimeTime.registerCommand("nosplash", new ExitCommand());
    PrimeTime.registerCommand(null, new DefaultCommand());
  }
}
