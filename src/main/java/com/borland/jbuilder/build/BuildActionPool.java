package com.borland.jbuilder.build;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ide.MessageView;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.vfs.Url;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * Builds Java file nodes of a project into its output path.
 */
public class BuildActionPool {

  /**
   * Compiles the Java files among nodes (as saved on disk) with javax.tools into their project's
   * output path. The compiler's errors go to the compiler tab of the browser's message pane (the
   * active browser for null). With wait false the compile runs on a thread of its own and true is
   * returned at once; else the result says whether it compiled without errors.
   */
  public static boolean buildNodes(Browser browser, Node[] nodes, boolean wait) {
    JBProject project = null;
    List files = new ArrayList();
    for (int i = 0; i < nodes.length; i++) {
      if (nodes[i] instanceof FileNode && ((FileNode) nodes[i]).getUrl().getName().endsWith(".java")) {
        files.add(((FileNode) nodes[i]).getUrl().getFileObject());
        if (nodes[i].getProject() instanceof JBProject)
          project = (JBProject) nodes[i].getProject();
      }
    }
    if (project == null)
      return false;
    final Browser target = browser != null ? browser : Browser.getActiveBrowser();
    final JBProject jbProject = project;
    final File[] sources = (File[]) files.toArray(new File[files.size()]);
    if (!wait) {
      new Thread(() -> report(target, compile(jbProject, sources))).start();
      return true;
    }
    List errors = compile(jbProject, sources);
    report(target, errors);
    return errors.isEmpty();
  }

  /** Compiles the files; the result holds a line per error ("Name.java:12: message"). */
  static List compile(JBProject project, File[] sources) {
    List errors = new ArrayList();
    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
    StandardJavaFileManager fileManager = compiler.getStandardFileManager(diagnostics, null, StandardCharsets.UTF_8);
    File out = project.getPaths().getOutPath().getFileObject();
    out.mkdirs();
    List options = Arrays.asList("-d", out.getPath(),
        "-classpath", path(project.getPaths().getFullClassPath()),
        "-sourcepath", path(project.getPaths().getSourcePath()));
    compiler.getTask(null, fileManager, diagnostics, options, null, fileManager.getJavaFileObjects(sources)).call();
    for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
      if (d.getKind() == Diagnostic.Kind.ERROR) {
        String file = d.getSource() == null ? "" : new File(d.getSource().getName()).getName() + ":" + d.getLineNumber() + ": ";
        errors.add(file + d.getMessage(null));
      }
    }
    return errors;
  }

  static String path(Url[] urls) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < urls.length; i++)
      sb.append(i > 0 ? File.pathSeparator : "").append(urls[i].getFileObject().getPath());
    return sb.toString();
  }

  /** Shows the errors in the compiler tab (emptied first). */
  static void report(final Browser browser, final List errors) {
    if (browser == null)
      return;
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(() -> report(browser, errors));
      return;
    }
    MessageView view = browser.getMessageView();
    view.clearMessages(MessageView.CATEGORY_COMPILER);
    for (int i = 0; i < errors.size(); i++)
      view.addMessage(MessageView.CATEGORY_COMPILER, (String) errors.get(i));
    if (!errors.isEmpty())
      view.showTab(MessageView.CATEGORY_COMPILER);
  }
}
