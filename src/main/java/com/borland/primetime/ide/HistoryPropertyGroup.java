package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.node.ProjectStorage;
import com.borland.primetime.node.UrlNode;
import com.borland.primetime.properties.GlobalArrayProperty;
import com.borland.primetime.properties.GlobalBooleanProperty;
import com.borland.primetime.properties.GlobalProperty;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.util.ArrayList;

/**
 * What the IDE remembers between runs: the recently opened projects and files (newest first), and
 * the projects and files open, and active, when the last window closed.
 */
public class HistoryPropertyGroup {
  static final String CATEGORY = "history";
  static final int MAX_REOPEN = 9;

  static final GlobalArrayProperty PROP_REOPEN_PROJECTS = new GlobalArrayProperty(CATEGORY, "reopenProjects");
  static final GlobalArrayProperty PROP_REOPEN_FILES = new GlobalArrayProperty(CATEGORY, "reopenFiles");
  static final GlobalArrayProperty PROP_OPEN_PROJECTS = new GlobalArrayProperty(CATEGORY, "openProjects");
  /** Each entry is a file's Url, a tab, and the Url of its project */
  static final GlobalArrayProperty PROP_OPEN_FILES = new GlobalArrayProperty(CATEGORY, "openFiles");
  static final GlobalProperty PROP_ACTIVE_PROJECT = new GlobalProperty(CATEGORY, "activeProject");
  static final GlobalProperty PROP_ACTIVE_FILE = new GlobalProperty(CATEGORY, "activeFile");
  public static final GlobalBooleanProperty PROP_RESTORE_FILES = new GlobalBooleanProperty(CATEGORY, "restoreFiles", true);

  /** Urls, newest first; changes are stored by the next push or window close */
  static ArrayList reopenProjects = toUrls(PROP_REOPEN_PROJECTS.getValues());
  static ArrayList reopenFiles = toUrls(PROP_REOPEN_FILES.getValues());

  static ArrayList toUrls(String[] values) {
    ArrayList ls = new ArrayList();
    for (int i = 0; i < values.length; i++) {
      ls.add(new Url(values[i]));
    }
    return ls;
  }

  static String[] toStrings(ArrayList urls) {
    String[] s = new String[urls.size()];
    for (int i = 0; i < s.length; i++) {
      s[i] = urls.get(i).toString();
    }
    return s;
  }

  /**
   * Moves the Url to the top of its list (projects or files), keeping at most MAX_REOPEN.
   */
  public static void pushReopenUrl(Url url) {
    ArrayList ls = Project.isProjectUrl(url) ? reopenProjects : reopenFiles;
    ls.remove(url);
    ls.add(0, url);
    while (ls.size() > MAX_REOPEN) {
      ls.remove(ls.size() - 1);
    }
    saveReopen();
  }

  static void saveReopen() {
    PROP_REOPEN_PROJECTS.setValues(toStrings(reopenProjects));
    PROP_REOPEN_FILES.setValues(toStrings(reopenFiles));
  }

  public static void setOpenProjects(Project[] projects) {
    String[] s = new String[projects.length];
    for (int i = 0; i < s.length; i++) {
      s[i] = projects[i].getUrl().toString();
    }
    PROP_OPEN_PROJECTS.setValues(s);
    saveReopen();
  }

  /**
   * The stored projects that can still be read.
   */
  public static Project[] getOpenProjects() {
    String[] s = PROP_OPEN_PROJECTS.getValues();
    ArrayList ls = new ArrayList();
    for (int i = 0; i < s.length; i++) {
      Project p = project(s[i]);
      if (p != null) {
        ls.add(p);
      }
    }
    return (Project[]) ls.toArray(new Project[ls.size()]);
  }

  public static void setActiveProject(Project project) {
    PROP_ACTIVE_PROJECT.setValue(project != null ? project.getUrl().toString() : "");
  }

  /**
   * The default project when none was saved, so that a first window shows it.
   */
  public static Project getActiveProject() {
    String saved = PROP_ACTIVE_PROJECT.getValue();
    Url defaultUrl = ProjectStorage.getDefaultProjectUrl();
    return project(saved.length() > 0 || defaultUrl == null ? saved : defaultUrl.toString());
  }

  /**
   * Only file nodes are remembered.
   */
  public static void setOpenFiles(Node[] nodes) {
    ArrayList ls = new ArrayList();
    for (int i = 0; i < nodes.length; i++) {
      String entry = entry(nodes[i]);
      if (entry.length() > 0) {
        ls.add(entry);
      }
    }
    PROP_OPEN_FILES.setValues((String[]) ls.toArray(new String[ls.size()]));
  }

  public static Node[] getOpenFiles() {
    String[] s = PROP_OPEN_FILES.getValues();
    ArrayList ls = new ArrayList();
    for (int i = 0; i < s.length; i++) {
      Node node = node(s[i]);
      if (node != null) {
        ls.add(node);
      }
    }
    return (Node[]) ls.toArray(Node.EMPTY_ARRAY);
  }

  public static void setActiveFile(Node node) {
    PROP_ACTIVE_FILE.setValue(entry(node));
  }

  public static Node getActiveFile() {
    return node(PROP_ACTIVE_FILE.getValue());
  }

  public static boolean isRestoreFiles() {
    return PROP_RESTORE_FILES.getBoolean();
  }

  static String entry(Node node) {
    if (!(node instanceof UrlNode) || node.getProject() == null) {
      return "";
    }
    return ((UrlNode) node).getUrl() + "\t" + node.getProject().getUrl();
  }

  /**
   * The file's node in its project; null when either is gone.
   */
  static Node node(String entry) {
    int tab = entry.indexOf('\t');
    Project p = tab > 0 ? project(entry.substring(tab + 1)) : null;
    Url url = tab > 0 ? new Url(entry.substring(0, tab)) : null;
    return p != null && VFS.exists(url) ? p.getNode(url) : null;
  }

  static Project project(String url) {
    try {
      return url.length() > 0 ? Project.getProject(new Url(url)) : null;
    }
    catch (Exception ex) {
      return null;
    }
  }
}
