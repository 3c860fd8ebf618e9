/*
 * Generates a bean source class and tells the wizard which base classes it accepts. generateBean
 * creates the file node and gets its JotSourceFile from the project's JotPackages. It then adds
 * the package, imports and a public class with a BorderLayout field, a public constructor calling
 * jbInit inside try/catch, and a private jbInit that sets the layout. Finally it commits and
 * releases the file and makes the node active. allowSuperclass tests the chosen base against
 * JComponent through isSubclass, using classes loaded by the project, and getSuperclassList offers
 * the fixed array below.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.jot.JotCodeBlock;
import com.borland.jbuilder.jot.JotMethodSource;
import com.borland.jbuilder.jot.JotNames;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.jot.JotTry;
import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.util.ImageLoader;

import java.lang.reflect.Modifier;

/**
 * The JavaBeanWizard creates a bean on a Swing component base (JPanel by default), with its
 * public no-argument constructor, in a specified project, package and class name.
 */
public class JavaBeanWizard extends BasicClassWizard implements BeanGenerator {

  /**
   * Returned by getSuperclassList; each entry is JComponent or a subclass of it, matching the test
   * in allowSuperclass.
   */
  protected static String superclasses[] = {
    "javax.swing.JPanel",
    "javax.swing.JComponent",
    "javax.swing.JLabel",
    "javax.swing.JButton"
  };

  public JavaBeanWizard() {
    this.setWizardTitle(ResourceStrings.getString(180));
  }

  /**
   * Writes the class with a BorderLayout field, a constructor calling jbInit and jbInit setting
   * the layout.
   */
  public void generateBean(JBProject activeProject, String packageName,
                           String className, String superClassName) {
    try {
      FileNode fnew = createNode(activeProject, packageName, className + ".java");
      fnew.getBuffer();
      JotPackages packages = activeProject.getJotPackages();
      JotSourceFile newFile = packages.getSourceFile(fnew.getUrl());

      // An empty package name means the default package, so no package statement is written.
      if (packageName.length() > 0)
        newFile.setPackage(packageName);
      // java.awt.* covers the BorderLayout field; the import for the chosen superclass comes from
      // ClassWizard.addBaseImport.
      newFile.addImport("java.awt.*");
      ClassWizard.addBaseImport(newFile, superClassName);

      JotClassSource newClassSource = newFile.addClass(null, false, className, false);
      // The extends clause uses the short class name, which relies on the superclass import added
      // above.
      newClassSource.setSuperclass(JotNames.getShortClassName(superClassName));
      newClassSource.setModifiers(Modifier.PUBLIC);
      newClassSource.addField(null, false, "BorderLayout", "borderLayout1").setInitializer("new BorderLayout()");

      JotMethodSource m = newClassSource.addConstructor(null, false);
      m.setModifiers(Modifier.PUBLIC);
      // The try gets exactly one catch, for "Exception ex", so getCatches()[0] below is that
      // clause; jbInit declares throws Exception, so the constructor, which declares nothing, must
      // catch it to compile.
      JotTry tryBlock = m.getCodeBlock().addTryStatement(null, false, new String[]{"Exception ex"}, false);
      tryBlock.getCodeBlock().addMethodCall(null, false, "jbInit", "");
      tryBlock.getCatches()[0].getCodeBlock().addMethodCall(null, false, "ex.printStackTrace", "");

      JotMethodSource mjbInit = newClassSource.addMethod(null, false, "void", "jbInit");
      mjbInit.setModifiers(Modifier.PRIVATE);
      mjbInit.addThrowSpecifier(null, false, "Exception");
      mjbInit.getCodeBlock().addMethodCall(null, false, "this.setLayout", "borderLayout1");

      generateHeaderComments(activeProject, newFile);

      // Any exception from any step up to here goes to the catch, so the node is activated only
      // when every step succeeded.
      packages.commit(newFile);
      packages.release(newFile);
      browser.setActiveNode(fnew, true);
    }
    catch (Exception x) {
      // A failure is printed and shown on the wizard page; nothing is rethrown and no node is
      // activated.
      x.printStackTrace();
      page.showErrorMessage(x.toString());
    }
  }

  public String getSuperclassErrorMessage() {
    return ResourceStrings.getString(184);
  }

  /**
   * Base class approval: Swing components only
   */
  public boolean allowSuperclass(JBProject activeProject, String superClassName) {
    // Accepts JComponent itself and any class extending it; a name the project cannot load is
    // refused.
    return isSubclass(activeProject.getJotPackages(), superClassName, "javax.swing.JComponent");
  }

  public String[] getSuperclassList() {
    return superclasses;
  }

  /** Whether the class is the base class or extends it; false when either cannot be loaded. */
  static boolean isSubclass(JotPackages packages, String className, String baseName) {
    try {
      // For example, className javax.swing.JButton with baseName javax.swing.JComponent gives
      // true; with the two swapped, it gives false.
      return packages.loadClass(baseName).isAssignableFrom(packages.loadClass(className));
    }
    catch (Exception | LinkageError x) {
      return false;
    }
  }

  /**
   * Page texts come by position from ResourceStrings; a new BeanOptions replaces any earlier
   * options object.
   */
  protected void initializeOptions() {
    options = new BeanOptions();
    options.rootName = ResourceStrings.getString(181);
    options.nameLabel = ResourceStrings.getString(202);
    options.wizardImage = ImageLoader.loadFromResource("BeanWizard.gif", getClass());
    options.pageTitle = ResourceStrings.getString(182);
    options.instructions = ResourceStrings.getString(183);
  }
}
