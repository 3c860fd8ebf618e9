package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.jot.JotClass;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.wizard.common.ProjectUtil;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.wizard.BasicWizard;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;

import java.io.File;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;

/**
 * A one-page wizard that writes a new class into the active project: the page asks package, class
 * name and base class, and Finish has the subclass generate the source.
 */
public abstract class BasicClassWizard extends BasicWizard implements BeanGenerator {
  protected BeanOptions options;
  protected BasicClassWizardPage page;
  protected Browser browser;
  protected JBProject project;

  /** Fills options before the page is made. */
  protected abstract void initializeOptions();

  protected void createPage() {
    page = new BasicClassWizardPage(this, options);
    this.addWizardPage(page);
  }

  /** Starts only on an active Java project. */
  public WizardPage invokeWizard(WizardHost host) {
    browser = host.getBrowser();
    Project active = browser == null ? null : browser.getActiveProject();
    if (!(active instanceof JBProject))
      return null;
    project = (JBProject)active;
    initializeOptions();
    createPage();
    return super.invokeWizard(host);
  }

  protected void finish() throws VetoException {
    page.commit();
  }

  public JBProject getProject() {
    return project;
  }

  public String getFilename(String className) {
    return className + ".java";
  }

  /** The project's node for a new file of the package in the first source root, added to the project. */
  protected FileNode createNode(JBProject activeProject, String packageName, String filename) {
    File dir = new File(ProjectUtil.getBasePath(activeProject, packageName), packageName.replace('.', File.separatorChar));
    dir.mkdirs();
    FileNode node = activeProject.getNode(new Url(new File(dir, filename)));
    node.setParent(activeProject);
    return node;
  }

  /** A javadoc comment at the top of the file from the project's Title, Description, ... properties. */
  protected void generateHeaderComments(JBProject activeProject, JotSourceFile file) {
    String[] keys = {"Title", "Description", "Copyright", "Company", "Author", "Version"};
    Object[] values = new Object[keys.length];
    for (int i = 0; i < keys.length; i++) {
      String value = activeProject.getProperty(keys[i]);
      values[i] = value == null ? "" : value;
    }
    file.addComment(null, true, 2, MessageFormat.format(ResourceStrings.getString(174), values));
  }

  /** The class of the project's sources or class path, or null; its file is given back at once. */
  static JotClass findClass(JotPackages packages, String className) {
    JotClass c = packages.getClass(className);
    if (c != null)
      packages.release(c.getFile());
    return c;
  }

  public static boolean classExists(JotPackages packages, String className) {
    return findClass(packages, className) != null;
  }

  public static boolean isFinal(JotPackages packages, String className) {
    JotClass c = findClass(packages, className);
    return c != null && Modifier.isFinal(c.getModifiers());
  }

  public static boolean isInterface(JotPackages packages, String className) {
    JotClass c = findClass(packages, className);
    return c != null && c.isInterface();
  }

  /** Whether the file already exists in the package in any source root of the project. */
  public static boolean nodeExists(JBProject activeProject, String packageName, String filename) {
    Url[] roots = activeProject.getPaths().getSourcePath();
    String path = packageName.replace('.', File.separatorChar) + File.separator + filename;
    for (int i = 0; i < roots.length; i++) {
      if (new File(roots[i].getFileObject(), path).exists())
        return true;
    }
    return false;
  }
}
