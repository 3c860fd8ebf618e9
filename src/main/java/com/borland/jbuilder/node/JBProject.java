package com.borland.jbuilder.node;

import com.borland.jbuilder.jot.JotPackages;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.FileType;
import com.borland.primetime.node.Project;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.vfs.Url;

import javax.swing.UIManager;

/**
 * A Java project: a Project with a source path, an output path and libraries (getPaths), and its
 * source model. Defaults: "src" and "classes" beside the project file.
 */
public class JBProject extends Project
{
  static final String SOURCE_PATH = "SourcePath";
  static final String OUT_PATH = "OutPath";
  static final String CLASS_PATH = "ClassPath";
  static final String DEFAULT_SOURCE_PATH = "src";
  static final String DEFAULT_OUT_PATH = "classes";
  static final ResTable RES = new ResTable();

  private JotPackages packages;

  public JBProject(Url url)
  {
    super(url);
  }

  /** Registers the project, Java and text file types and the paths page of the project properties. */
  public static void initOpenTool(byte majorVersion, byte minorVersion)
  {
    FileType.registerFileType("jpr", new FileType(RES.getString(0), JBProject.class, UIManager.getIcon("FileView.computerIcon")));
    FileType.registerFileType("java", new FileType(RES.getString(1), JavaFileNode.class, UIManager.getIcon("FileView.fileIcon")));
    FileType text = new FileType(RES.getString(2), FileNode.class, UIManager.getIcon("FileView.fileIcon"));
    String[] exts = {"txt", "html", "htm", "xml", "properties", "jsp"};
    for (int i = 0; i < exts.length; i++)
    {
      FileType.registerFileType(exts[i], text);
    }
    PropertyManager.registerPropertyPageFactory(new PathsPropertyPageFactory());
  }

  public ProjectPathSet getPaths()
  {
    return new ProjectPathSet(this);
  }

  /** The project's source model, made on first use. */
  public synchronized JotPackages getJotPackages()
  {
    if (packages == null)
    {
      packages = new JBPackages(this);
    }
    return packages;
  }
}
