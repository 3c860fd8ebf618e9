/*
 * Generates the source of a new Java interface, optionally based on one chosen interface, and
 * supplies its own InterfaceWizardPage. The page turns the NONE choice into an empty name before
 * calling generateBean, which then adds no import and no base type. allowSuperclass accepts only
 * names that isInterface reports as interfaces.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.jot.JotNames;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.util.ImageLoader;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;

import java.lang.reflect.Modifier;

/**
 * The InterfaceWizard creates a Java Interface class
 * in a specified project, package and class name.
 *
 */
public class InterfaceWizard extends BasicClassWizard implements BeanGenerator {

  /**
   * Label for the no-base choice, listed first in superclasses. InterfaceWizardPage compares the
   * combo text with it and substitutes an empty string.
   */
  public static final String NONE = ResourceStrings.getString(118);

  protected static String superclasses[] = {
    NONE,
    "java.beans.BeanInfo",
    "java.beans.Customizer",
    "java.beans.PropertyChangeListener",
    "java.beans.PropertyEditor",
    "java.beans.VetoableChangeListener",
    "java.beans.Visibility",
    "org.omg.CORBA.Object"
  };

  public InterfaceWizard() {
    this.setWizardTitle(ResourceStrings.getString(81));
  }

  /**
   * Accept a package, className and optional baseclass
   */
  public void generateBean(JBProject activeProject, String packageName,
                           String className, String superClassName) {
    try {
      FileNode fnew = createNode(activeProject, packageName, className + ".java");
      fnew.getBuffer();
      JotPackages packages = activeProject.getJotPackages();
      JotSourceFile newFile = packages.getSourceFile(fnew.getUrl());
      boolean superIsInterface;

      // With no base name the flag is true; with one, it is whatever isInterface reports. It
      // becomes the last argument of addClass, where the dialog and frame wizards pass false.
      if (superClassName.length() > 0)
        superIsInterface = isInterface(packages, superClassName);
      else
        superIsInterface = true;

      if (packageName.length() > 0)
        newFile.setPackage(packageName);

      // java.lang types need no import. A name such as java.beans.BeanInfo is imported so its
      // short name BeanInfo can be used below.
      if (superClassName.length() > 0 && !superClassName.startsWith("java.lang."))
        newFile.addImport(superClassName);

      JotClassSource newClassSource = newFile.addClass(null, false, className, superIsInterface);
      // The base type is attached through addInterface by its short name, rather than through
      // setSuperclass as in the other wizards.
      if (superClassName.length() > 0)
        newClassSource.addInterface(null, false, JotNames.getShortClassName(superClassName));

      newClassSource.setModifiers(Modifier.PUBLIC);

      generateHeaderComments(activeProject, newFile);

      packages.commit(newFile);
      packages.release(newFile);
      browser.setActiveNode(fnew, true);
    }
    catch (Exception x) {
      x.printStackTrace();
      page.showErrorMessage(x.toString());
    }
  }

  /**
   * Return the error message associated with
   * an illegal superclass name (one that the allowSuperclass
   * method rejects).
   */
  public String getSuperclassErrorMessage() {
    return ResourceStrings.getString(159);
  }

  /**
   * Base class approval
   */
  public boolean allowSuperclass(JBProject activeProject, String superClassName) {
    // accept only interfaces
    return isInterface(activeProject.getJotPackages(), superClassName);
  }

  public String[] getSuperclassList() {
    return superclasses;
  }

  public void help(WizardPage page, WizardHost host) {
    JBuilderHelp.TOPIC_DNewInterface.show(page.getPageComponent(host));
  }

  protected void initializeOptions() {
    options = new BeanOptions();
    options.rootName = ResourceStrings.getString(79);
    options.nameLabel = ResourceStrings.getString(77);
    // allowBeansOnlyState is turned off here; the dialog and frame wizards do not set it.
    options.allowBeansOnlyState = false;
    options.wizardImage = ImageLoader.loadFromResource("InterfaceWizard.gif", getClass());
    options.pageTitle = ResourceStrings.getString(85);
    options.instructions = ResourceStrings.getString(83);
  }

  /**
   * Overrides page creation so this wizard uses InterfaceWizardPage, which handles NONE and
   * relabels the name field.
   */
  protected void createPage() {
    page = new InterfaceWizardPage(this, options);
    this.addWizardPage(page);
  }

}
