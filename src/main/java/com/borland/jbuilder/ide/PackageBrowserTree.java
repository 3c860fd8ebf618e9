package com.borland.jbuilder.ide;

import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.PackageNode;
import com.borland.primetime.node.LightweightNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The packages and classes on a project's source path and class path, and of the JDK. A selected
 * package is a PackageNode, a class a node of its file (of its class file as the project's classes
 * load when it lies in an archive or the JDK, a LightweightNode when there is none); the dotted path
 * names the selection.
 */
public class PackageBrowserTree extends JTree {
  /** The archives the last tree opened; the next tree closes them (a tree is used only with its dialog). */
  private static ArrayList archives = new ArrayList();
  private Project project;

  public PackageBrowserTree(Project project) {
    super(new DefaultTreeModel(new PackageTreeNode("", "", null, getRoots(project))));
    this.project = project;
    setRootVisible(false);
    setShowsRootHandles(true);
  }

  /** Lets the user pick a class of the project (initial, if given, selected first); null if cancelled. */
  public static String browseClass(Project project, Component parent, String title, String initial) {
    PackageBrowserTree tree = new PackageBrowserTree(project);
    if (initial != null && initial.length() > 0)
      tree.setSelectedPath(initial);
    return PackageBrowserDialog.showClassBrowserDialog(parent, title, tree);
  }

  private static Path[] getRoots(Project project) {
    ArrayList roots = new ArrayList();
    for (Iterator it = archives.iterator(); it.hasNext(); ) {
      try {
        ((FileSystem) it.next()).close();
      }
      catch (IOException ex) {
      }
    }
    archives.clear();
    if (project instanceof JBProject) {
      Url[] source = ((JBProject) project).getPaths().getSourcePath();
      Url[] classes = ((JBProject) project).getPaths().getFullClassPath();
      for (int i = 0; i < source.length + classes.length; i++) {
        File f = (i < source.length ? source[i] : classes[i - source.length]).getFileObject();
        try {
          if (f.isDirectory())
            roots.add(f.toPath());
          else if (f.isFile()) {
            FileSystem archive = FileSystems.newFileSystem(f.toPath(), (ClassLoader) null);
            archives.add(archive);
            roots.add(archive.getPath("/"));
          }
        }
        catch (Exception ex) {
        }
      }
    }
    try (DirectoryStream modules = Files.newDirectoryStream(
        FileSystems.getFileSystem(URI.create("jrt:/")).getPath("/modules"))) {
      for (Iterator it = modules.iterator(); it.hasNext(); )
        roots.add(it.next());
    }
    catch (Exception ex) {
    }
    return (Path[]) roots.toArray(new Path[roots.size()]);
  }

  /** The deepest path of the tree along the dotted name. */
  public TreePath getNearestPath(String dottedName) {
    PackageTreeNode node = (PackageTreeNode) getModel().getRoot();
    TreePath path = new TreePath(node);
    StringTokenizer st = new StringTokenizer(dottedName, ".");
    while (st.hasMoreTokens() && (node = node.getChild(st.nextToken())) != null)
      path = path.pathByAddingChild(node);
    return path;
  }

  /** The dotted name of a path ("" for the root), or null for none. */
  public String getFullPath(TreePath path) {
    return path == null ? null : ((PackageTreeNode) path.getLastPathComponent()).fullName;
  }

  public String getSelectedPath() {
    return getFullPath(getSelectionPath());
  }

  public void setSelectedPath(String dottedName) {
    TreePath path = getNearestPath(dottedName);
    if (path.getPathCount() > 1)
      setSelectionPath(path);
  }

  /** The node of a path: a PackageNode, the FileNode of a class's file, or a LightweightNode. */
  public Node getPathNode(TreePath path) {
    PackageTreeNode node = (PackageTreeNode) path.getLastPathComponent();
    if (node.isPackage())
      return new PackageNode(project, null, node.fullName);
    if (node.file.getFileSystem() == FileSystems.getDefault())
      return project.getNode(new Url(node.file.toFile()));
    Url url = project instanceof JBProject ? ((JBProject) project).getJotPackages().getUrl(node.fullName, JotPackages.CLASS) : null;
    if (url != null)
      return project.getNode(url);
    return new LightweightNode(project, null, node.fullName);
  }

  public Node[] getSelectedNodes() {
    TreePath[] paths = getSelectionPaths();
    Node[] nodes = new Node[paths == null ? 0 : paths.length];
    for (int i = 0; i < nodes.length; i++)
      nodes[i] = getPathNode(paths[i]);
    return nodes;
  }
}
