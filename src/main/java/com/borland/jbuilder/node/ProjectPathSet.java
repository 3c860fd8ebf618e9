package com.borland.jbuilder.node;

import com.borland.primetime.vfs.Url;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The paths of a JBProject, read from its properties: entries are separated by ';' and relative
 * to the project folder unless absolute.
 */
public class ProjectPathSet
{
  private final Url[] sourcePath;
  private final Url outPath;
  private final Url[] classPath;

  ProjectPathSet(JBProject project)
  {
    Url dir = project.getProjectPath();
    sourcePath = toUrls(dir, project.getProperty(JBProject.SOURCE_PATH), JBProject.DEFAULT_SOURCE_PATH);
    outPath = toUrls(dir, project.getProperty(JBProject.OUT_PATH), JBProject.DEFAULT_OUT_PATH)[0];
    classPath = toUrls(dir, project.getProperty(JBProject.CLASS_PATH), "");
  }

  public Url[] getSourcePath()
  {
    return sourcePath;
  }

  public Url getOutPath()
  {
    return outPath;
  }

  /** The libraries the project compiles and runs against. */
  public Url[] getClassPath()
  {
    return classPath;
  }

  /** The output path followed by the libraries: what the project's classes run with. */
  public Url[] getFullClassPath()
  {
    Url[] full = new Url[classPath.length + 1];
    full[0] = outPath;
    System.arraycopy(classPath, 0, full, 1, classPath.length);
    return full;
  }

  private static Url[] toUrls(Url dir, String path, String defaultPath)
  {
    ArrayList ls = new ArrayList();
    StringTokenizer st = new StringTokenizer(path.length() > 0 ? path : defaultPath, ";");
    while (st.hasMoreTokens())
    {
      String entry = st.nextToken().trim();
      if (entry.length() > 0)
      {
        ls.add(dir.getRelativeUrl(entry));
      }
    }
    return (Url[]) ls.toArray(new Url[ls.size()]);
  }
}
