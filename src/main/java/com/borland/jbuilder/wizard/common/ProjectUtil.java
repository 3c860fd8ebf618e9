package com.borland.jbuilder.wizard.common;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

import java.io.File;

/**
 * Where the wizards put new sources in a project.
 */
public class ProjectUtil {
  /** The project's default package (property DefaultPackage), "" when unset. */
  public static String getPackageName(Project project) {
    String packageName = project.getProperty("DefaultPackage");
    return packageName == null ? "" : packageName;
  }

  /** The project's first source root, where new classes go ("" for a project without paths). */
  public static String getBasePath(Project project, String packageName) {
    Url[] sourcePath = project instanceof JBProject ? ((JBProject)project).getPaths().getSourcePath() : new Url[0];
    return sourcePath.length > 0 ? sourcePath[0].getFileObject().getPath() : "";
  }

  /** The lowest number n from 1 up for which directory/prefix + n + extension does not exist. */
  public static int getUniqueFileNameID(Project project, String directory, String prefix, String extension) {
    int n = 1;
    while (new File(directory, prefix + n + extension).exists()) {
      n++;
    }
    return n;
  }
}
