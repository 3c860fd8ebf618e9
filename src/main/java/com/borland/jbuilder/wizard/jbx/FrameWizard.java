/*
 * Generates the source of a new frame class whose superclass must be a subclass of java.awt.Frame
 * or javax.swing.JInternalFrame, optionally with a static main. initializeOptions builds the page
 * options, including the check box made by createOptionsComponent. generateBean later reads that
 * box to decide on main, so options must be initialized before generation. The generated class is
 * committed, released and opened in the same order as in the other class wizards, and failures are
 * printed and shown on the page.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.JBuilderHelp;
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
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;

import java.beans.Introspector;
import java.lang.reflect.Modifier;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * The FrameWizard creates a frame class
 * in a specified project, package and class name.
 */
public class FrameWizard extends BasicClassWizard  implements BeanGenerator {

  /**
   * Assigned only in createOptionsComponent. generateBean dereferences it, so it stays null until
   * initializeOptions has run.
   */
  JCheckBox mainCheckBox;

  /**
   * All three offered names pass isFrame: JFrame extends Frame, and JInternalFrame is accepted by
   * its own test.
   */
  protected static String superclasses[] = {
    "javax.swing.JFrame",
    "javax.swing.JInternalFrame",
    "java.awt.Frame"
  };

  public FrameWizard() {
    this.setWizardTitle(ResourceStrings.getString(60));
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

      if (packageName.length() > 0)
        newFile.setPackage(packageName);

      // Only java.awt.* and the superclass are imported, with no Swing package import as in the
      // dialog wizard.
      newFile.addImport("java.awt.*");
      newFile.addImport(superClassName);

      JotClassSource newClassSource = newFile.addClass(null, false, className, false);
      newClassSource.setSuperclass(JotNames.getShortClassName(superClassName));
      newClassSource.setModifiers(Modifier.PUBLIC);

      if (false) // panel field generation is disabled
        newClassSource.addField(null, false, "Panel", "panel1").setInitializer("new Panel()");

      JotMethodSource m = newClassSource.addConstructor(null, false);
      m.setModifiers(Modifier.PUBLIC);

      // panel setup code in the constructor is disabled
      if (false) {
        JotCodeBlock code = m.getCodeBlock();
        code.addMethodCall(null, false, "super", "");
        JotTry tryBlock = code.addTryStatement(null, false, new String[]{"Exception ex"}, false);
        JotCodeBlock tryCode = tryBlock.getCodeBlock();
        tryCode.addMethodCall(null, false, "add", "panel1");
        tryCode.addMethodCall(null, false, "pack", "");

        tryBlock.getCatches()[0].getCodeBlock().addMethodCall(null, false, "ex.printStackTrace", "");
      }

      // When the box is checked, main declares a local of the new class named by
      // Introspector.decapitalize. MyFrame gives myFrame, while URLFrame stays URLFrame because
      // its first two letters are capitals.
      if (mainCheckBox.isSelected()) {
        JotMethodSource mMain = newClassSource.addMethod(null, false, "void", "main");
        mMain.setModifiers(Modifier.PUBLIC | Modifier.STATIC);
        mMain.setParameterText("String[] args");
        mMain.getCodeBlock().addVariableDeclaration(null, false, className, Introspector.decapitalize(className)).setInitializer("new " + className + "()");
      }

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
    return ResourceStrings.getString(158);
  }

  /**
   * Base class approval
   */
  public boolean allowSuperclass(JBProject activeProject, String superClassName) {
    // accept only subclasses of java.awt.Frame or javax.swing.JInternalFrame
    return isFrame(activeProject.getJotPackages(), superClassName);
  }

  public String[] getSuperclassList() {
    return superclasses;
  }

  public void help(WizardPage page, WizardHost host) {
    JBuilderHelp.TOPIC_DNewFrame.show(page.getPageComponent(host));
  }

  /**
   * Loads the entered class, java.awt.Frame and javax.swing.JInternalFrame through the project's
   * packages, and accepts the name if either is assignable from it. JInternalFrame needs its own
   * test because it is not a Frame subclass. Any load failure is caught and gives false.
   */
  public static boolean isFrame(JotPackages packages, String className) {
    try {
      Class c = packages.loadClass(className);
      Class frameClass = packages.loadClass("java.awt.Frame");
      Class internalFrameClass = packages.loadClass("javax.swing.JInternalFrame");
      return frameClass.isAssignableFrom(c) || internalFrameClass.isAssignableFrom(c);
    }
    catch (Exception x) {
    }
    return false;
  }

  private JComponent createOptionsComponent() {
    // The box starts unchecked. Its mnemonic is the first character of resource string 64, so that
    // string must not be empty or charAt throws.
    mainCheckBox = new JCheckBox(ResourceStrings.getString(63), false);
    mainCheckBox.setMnemonic(ResourceStrings.getString(64).charAt(0));

    return mainCheckBox;
  }

  protected void initializeOptions() {
    options = new BeanOptions();
    options.rootName = ResourceStrings.getString(59);
    options.nameLabel = ResourceStrings.getString(58);
    options.optionsGroup = createOptionsComponent();
    options.wizardImage = ImageLoader.loadFromResource("FrameWizard.gif", getClass());
    options.pageTitle = ResourceStrings.getString(62);
    options.instructions = ResourceStrings.getString(61);
  }

}
