/*
 * Supplies values for command-line tool macros. MACROS pairs each macro's display name with the
 * name of its matching invoke$ method and an English description, and the static helpers read one
 * column or map a description to its display name. The invoke$ methods compute their values from
 * the active browser's node and from the project captured at construction. A MacroTable therefore
 * reflects the project active when it was built, while the node is read on each call. Most file
 * macros return an empty string when no suitable node is active.
 */
package com.borland.jbuilder.ide;

import com.borland.jbuilder.JBuilder;
import com.borland.jbuilder.jot.JotFile;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JavaFileNode;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.vfs.Url;

import java.io.File;

public class MacroTable
{
  /**
   * Each row holds a display name, a method name and a description. The row order fixes the order
   * of getMacros and getMacroDescriptions, so index i names the same macro in both.
   */
  public static final String[][] MACROS =
  {
    { ResourceStrings.get(3), "invoke$AppName", "JBuilder application name" },
    { ResourceStrings.get(10), "invoke$ClassPath", "Classpath" },
    { ResourceStrings.get(17), "invoke$FileDir", "File directory" },
    { ResourceStrings.get(18), "invoke$FileExt", "File extension" },
    { ResourceStrings.get(19), "invoke$FileName", "File name" },
    { ResourceStrings.get(20), "invoke$FilePackage", "File package" },
    { ResourceStrings.get(21), "invoke$FilePath", "File path" },
    { ResourceStrings.get(22), "invoke$FileUrl", "File URL" },
    { ResourceStrings.get(30), "invoke$JDKPath", "JDK path" },
    { ResourceStrings.get(39), "invoke$OutputDir", "Output directory" },
    { ResourceStrings.get(45), "invoke$ProjectPath", "Project file path" },
    { ResourceStrings.get(44), "invoke$ProjectDir", "Project directory" },
    { ResourceStrings.get(46), "invoke$Prompt", "Display a String Input Dialog" },
    { ResourceStrings.get(32), "invoke$HomeDir", "JBuilder home directory" },
    { ResourceStrings.get(31), "invoke$RootDir", "JBuilder install directory"},
    { ResourceStrings.get(49), "invoke$TargetDir", "Target directory" },
    { ResourceStrings.get(50), "invoke$TargetFile", "Target file name" }
  };

  /**
   * Field initializers run before the constructor body, so the browser is already set when the
   * constructor reads its project.
   */
  Browser browser = Browser.getActiveBrowser();
  /**
   * ProjectDir and ProjectPath need a project, and FilePackage casts it to JBProject. OutputDir
   * and ClassPath check the type and return an empty string otherwise.
   */
  Project project;

  private String getPackagePath()
  {
    String packageName = invoke$FilePackage();
    return packageName != null ? packageName.replace('.', File.separatorChar) : "";
  }

  /**
   * Strips the last extension: "Foo.java" becomes "Foo" and "a.b.c" becomes "a.b". The pos > 0
   * test keeps a name such as ".cvsignore" whole.
   */
  private String getBaseFileName()
  {
    String name = invoke$FileName();
    if (name.length() > 0)
    {
      int pos = name.lastIndexOf('.');
      if (pos > 0)
      {
        name = name.substring(0, pos);
      }
    }
    return name;
  }

  /**
   * The first row whose description matches wins, and the result is "" if none match. description
   * must be non-null because equals is called on it.
   */
  public static String getMacroFromDescription(String description)
  {
    String result = "";
    for (int j = 0; j < MACROS.length; j++)
    {
      if (description.equals(MACROS[j][2]))
      {
        result = MACROS[j][0];
        break;
      }
    }
    return result;
  }

  /**
   * Returns a new array each call, in MACROS row order.
   */
  public static String[] getMacroDescriptions()
  {
    String[] list = new String[MACROS.length];
    for (int i = 0; i < list.length; i++)
    {
      list[i] = MACROS[i][2];
    }
    return list;
  }

  public static String[] getMacros()
  {
    String[] list = new String[MACROS.length];
    for (int i = 0; i < list.length; i++)
    {
      list[i] = MACROS[i][0];
    }
    return list;
  }

  public String invoke$SaveAll()
  {
    return "" ;
  }

  /**
   * Returns the literal marker "<params>" rather than a computed value.
   */
  public String invoke$Prompt()
  {
    return "<params>";
  }

  public String invoke$ProjectDir()
  {
    return project.getProjectPath().getFileObject().getAbsolutePath();
  }

  public String invoke$ProjectPath()
  {
    return project.getUrl().getFileObject().getAbsolutePath();
  }

  /**
   * For example, output "/p/classes" with package "a.b" gives "/p/classes/a/b". With no package,
   * the result ends in a separator, as in "/p/classes/".
   */
  public String invoke$TargetDir()
  {
    String filePkg = invoke$FilePackage();
    String outDir = invoke$OutputDir();

    filePkg = filePkg.replace('.', File.separatorChar);

    return outDir + File.separator + filePkg;
  }

  public String invoke$TargetFile()
  {
    String tgtDir = invoke$TargetDir();
    String tgtFile = invoke$FileName();

    // Only ".java" (five characters) is swapped for ".class"; "Foo.java" becomes "Foo.class", and
    // any other name is kept as it is. With no active node there is no name, and no target file.
    if (tgtFile.endsWith(".java"))
    {
      tgtFile = tgtFile.substring(0, tgtFile.length() - 5) + ".class";
    }

    // With no file name there is no target, so the directory alone is never returned.
    return tgtFile.length() > 0 ? tgtDir + File.separator + tgtFile : "";
  }

  public String invoke$FileUrl()
  {
    Node node = browser.getActiveNode();
    return (node instanceof FileNode) ? ( (FileNode) node).getUrl().toString() : "";
  }

  /**
   * Only a JavaFileNode is resolved, by looking its URL up in the project's Jot packages. The
   * method returns "" when no Java node is active or no Jot file is found.
   */
  public String invoke$FilePackage()
  {
    Node node = browser.getActiveNode();
    FileNode fileNode = null;
    if (node != null && node instanceof JavaFileNode)
    {
      fileNode = (JavaFileNode)node;
    }
    JotFile jotFile = null;
    if (fileNode != null)
    {
      jotFile = ((JBProject)project).getJotPackages().getFile(fileNode.getUrl());
    }
    return jotFile != null ? ((JotSourceFile)jotFile).getPackage() : "";
  }

  public String invoke$FileExt()
  {
    Node node = browser.getActiveNode();
    return (node instanceof FileNode) ? ( (FileNode) node).getUrl().getFileExtension() : "";
  }

  public String invoke$FileDir()
  {
    Node node = browser.getActiveNode();
    return (node instanceof FileNode) ? ( (FileNode) node).getUrl().getFileObject().getParentFile().getAbsolutePath() : "";
  }

  public String invoke$FilePath()
  {
    Node node = browser.getActiveNode();
    return (node instanceof FileNode) ? ( (FileNode) node).getUrl().getFileObject().getAbsolutePath() : "";
  }

  public String invoke$FileName()
  {
    Node node = browser.getActiveNode();
    // Any node's display name is used, not only a FileNode's, so a non-file node yields its tree
    // label.
    return node != null ? node.getDisplayName() : "";
  }

  public String invoke$OutputDir()
  {
    return (project instanceof JBProject) ? ( (JBProject) project).getPaths().getOutPath().getFileObject().getPath() : "";
  }

  /**
   * Every entry, including the last, is followed by File.pathSeparator; for example, two jars give
   * "/a.jar:/b.jar:" on a ':' platform.
   */
  public String invoke$ClassPath()
  {
    if (project instanceof JBProject)
    {
      Url[] urlPath = ( (JBProject) project).getPaths().getFullClassPath();
      StringBuffer path = new StringBuffer();
      for (int i = 0; i < urlPath.length; i++)
      {
        path.append( (urlPath[i]).getFileObject().getAbsolutePath());
        path.append(File.pathSeparator);
      }
      return new String(path);
    }
    return "";
  }

  public String invoke$JDKPath()
  {
    // Uses java.home of the running VM and ends with a separator, such as "/jre/bin/".
    return System.getProperty("java.home") + File.separator + "bin" + File.separator;
  }

  public String invoke$RootDir()
  {
    return PropertyManager.getInstallRootUrl().getFileObject().getAbsolutePath();
  }

  public String invoke$HomeDir()
  {
    return JBuilder.getRootDir();
  }

  public String invoke$AppName()
  {
    // The bytes 4 and 0 become "4" and "0", giving "JBuilder40".
    String majorVersion = Byte.toString((byte) 4);
    String minorVersion = Byte.toString((byte) 0);
    return "JBuilder" + majorVersion + minorVersion;
  }

  public int getCount()
  {
    return MACROS.length;
  }

  public MacroTable()
  {
    // Reads the project once; a later project switch is not seen by this instance.
    project = browser.getProjectView().getActiveProject();
  }

}
