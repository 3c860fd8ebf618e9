/*
 * Generates a new public class file for the active project. It creates and registers the node,
 * fills the source model (package, import, class, superclass, public constructor and header
 * comment), commits and releases the model, and opens the new file. The base class list and the
 * page texts come from this class; failures are reported on the page.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.jot.JotNames;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.util.ImageLoader;

import java.lang.reflect.Modifier;

/**
 * The ClassWizard creates a class with any base class (java.lang.Object by default)
 * in a specified project, package and class name.
 */
public class ClassWizard extends BasicClassWizard implements BeanGenerator {

  /**
   * Shown in the base class combo; since the combo is editable, other names can also be entered.
   */
  protected static String superclasses[] = {
    "java.lang.Object",
    "java.lang.Thread"
  };

  public ClassWizard() {
    this.setWizardTitle(ResourceStrings.getString(175));
  }

  /**
   * Accept a package, className and baseclass
   */
  public void generateBean(JBProject activeProject, String packageName,
                           String className, String superClassName) {
    // Any failure is printed and shown on the page instead of being thrown to the wizard.
    try {
      FileNode fnew = createNode(activeProject, packageName, className + ".java");
      fnew.getBuffer();
      JotPackages packages = activeProject.getJotPackages();
      JotSourceFile newFile = packages.getSourceFile(fnew.getUrl());

      // For an empty package, no package statement is written.
      if (packageName.length() > 0)
        newFile.setPackage(packageName);
      addBaseImport(newFile, superClassName);

      JotClassSource newClassSource = newFile.addClass(null, false, className, false);
      // java.lang.Object is left implicit. Other bases use the short name, which resolves through
      // addBaseImport's import or through java.lang.
      if (!superClassName.equals("java.lang.Object"))
        newClassSource.setSuperclass(JotNames.getShortClassName(superClassName));
      newClassSource.setModifiers(Modifier.PUBLIC);
      // Each generated class gets a public no-argument constructor.
      newClassSource.addConstructor(null, false).setModifiers(Modifier.PUBLIC);

      generateHeaderComments(activeProject, newFile);

      // The commit writes the model out before release gives the file back.
      packages.commit(newFile);
      packages.release(newFile);
      browser.setActiveNode(fnew, true);
    }
    catch (Exception x) {
      x.printStackTrace();
      page.showErrorMessage(x.toString());
    }
  }

  /** Imports the base class unless it is in java.lang or the default package. */
  static void addBaseImport(JotSourceFile file, String superClassName) {
    // Example: "javax.swing.JPanel" is imported; "java.lang.Thread" and a bare "Foo" are not.
    String pkg = JotNames.getPackageFromFullClassName(superClassName);
    if (pkg.length() > 0 && !pkg.equals("java.lang"))
      file.addImport(superClassName);
  }

  public String getSuperclassErrorMessage() {
    return ResourceStrings.getString(179);
  }

  /**
   * Base class approval: any class, no interface
   */
  public boolean allowSuperclass(JBProject activeProject, String superClassName) {
    // Refuses interfaces only; the page checks earlier that the class exists and is not final.
    return !isInterface(activeProject.getJotPackages(), superClassName);
  }

  public String[] getSuperclassList() {
    return superclasses;
  }

  /**
   * Runs from invokeWizard before the page is built, because the page reads these options.
   */
  protected void initializeOptions() {
    options = new BeanOptions();
    options.rootName = ResourceStrings.getString(176);
    options.nameLabel = ResourceStrings.getString(202);
    options.wizardImage = ImageLoader.loadFromResource("ClassWizard.gif", getClass());
    options.pageTitle = ResourceStrings.getString(177);
    options.instructions = ResourceStrings.getString(178);
  }
}
