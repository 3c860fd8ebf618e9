/*
 * Generates the source of a new dialog class in a project, choosing a Swing or an AWT skeleton
 * from the chosen superclass. generateBean picks the generator. Each generator creates the file
 * node and edits its parsed source through JotPackages. It then adds header comments, commits and
 * releases the source, and makes the new node active. allowSuperclass and isDialog accept only
 * names that load as subclasses of java.awt.Dialog, while initializeOptions and the superclass
 * list set up the shared wizard page. Both generators report any exception on the wizard page
 * instead of throwing it.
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

import java.lang.reflect.Modifier;

/**
 * The DialogWizard creates a Swing or AWT dialog class
 * in a specified project, package and class name.
 */
public class DialogWizard extends BasicClassWizard implements BeanGenerator {

  /**
   * Superclass names offered on the wizard page. javax.swing.JDialog extends java.awt.Dialog, so
   * both entries pass isDialog. Only the exact string java.awt.Dialog selects the AWT skeleton in
   * generateBean; any other accepted name, including a user's own Dialog subclass, gets the Swing
   * skeleton.
   */
  protected static String superclasses[] = {
    "javax.swing.JDialog",
    "java.awt.Dialog"
  };

  public DialogWizard() {
    this.setWizardTitle(ResourceStrings.getString(44));
  }

  /**
   * Generates a Swing dialog class
   */
  public void generateSwingDialog(JBProject activeProject, String packageName,
                           String className, String superClassName) {
    try {
      // The node is named after the class, so class Foo in package com.x gives Foo.java. The
      // parsed source is then looked up by that node's URL.
      FileNode fnew = createNode(activeProject, packageName, className + ".java");
      fnew.getBuffer();
      JotPackages packages = activeProject.getJotPackages();
      JotSourceFile newFile = packages.getSourceFile(fnew.getUrl());

      // An empty package name means the default package, so no package statement is written.
      if (packageName.length() > 0)
        newFile.setPackage(packageName);

      newFile.addImport("java.awt.*");
      // The superclass is imported by its full name so that the short name set below resolves:
      // javax.swing.JDialog is imported and then extended as JDialog.
      newFile.addImport(superClassName);
      newFile.addImport("javax.swing.*");

      JotClassSource newClassSource = newFile.addClass(null, false, className, false);
      newClassSource.setSuperclass(JotNames.getShortClassName(superClassName));
      newClassSource.setModifiers(Modifier.PUBLIC);

      // panel1 and borderLayout1 are joined in the generated jbInit, which sets the panel's layout
      // and adds the panel to the content pane.
      newClassSource.addField(null, false, "JPanel", "panel1").setInitializer("new JPanel()");

      newClassSource.addField(null, false, "BorderLayout", "borderLayout1").setInitializer("new BorderLayout()");

      // The generated full constructor passes owner, title and modality to the superclass. It then
      // runs jbInit and pack inside a try, so an exception from jbInit is printed rather than
      // leaving the constructor.
      JotMethodSource mConstructor = newClassSource.addConstructor(null, false);
      mConstructor.setParameterText("Frame frame, String title, boolean modal");
      mConstructor.setModifiers(Modifier.PUBLIC);
      JotCodeBlock code = mConstructor.getCodeBlock();
      code.addMethodCall(null, false, "super", "frame, title, modal");
      JotTry tryBlock = code.addTryStatement(null, false, new String[]{"Exception ex"}, false);
      JotCodeBlock tryCode = tryBlock.getCodeBlock();
      tryCode.addMethodCall(null, false, "jbInit", "");
      tryCode.addMethodCall(null, false, "pack", "");
      tryBlock.getCatches()[0].getCodeBlock().addMethodCall(null, false, "ex.printStackTrace", "");

      // The generated no-argument constructor delegates with a null owner, an empty title and
      // modal false.
      JotMethodSource mDefaultConstructor = newClassSource.addConstructor(null, false);
      mDefaultConstructor.setModifiers(Modifier.PUBLIC);
      mDefaultConstructor.getCodeBlock().addStatement(null, false, "this(null, \"\", false)");

      JotMethodSource mjbInit = newClassSource.addMethod(null, false, "void", "jbInit");
      mjbInit.addThrowSpecifier(null, false, "Exception");
      mjbInit.getCodeBlock().addMethodCall(null, false, "panel1.setLayout", "borderLayout1");
      mjbInit.getCodeBlock().addMethodCall(null, false, "getContentPane().add", "panel1");

      // Header comments are added before commit so they are part of the committed source. Release
      // follows commit, and the node is opened only after both succeed.
      generateHeaderComments(activeProject, newFile);

      packages.commit(newFile);
      packages.release(newFile);
      browser.setActiveNode(fnew, true);
    }
    catch (Exception x) {
      // A failure is printed and shown to the user; the new node is not made active.
      x.printStackTrace();
      page.showErrorMessage(x.toString());
    }
  }

  /**
   * Generates an AWT dialog class that disposes itself when the window is closed
   */
  public void generateAwtDialog(JBProject activeProject, String packageName,
                           String className, String superClassName) {
    try {
      // This builds the same skeleton as generateSwingDialog but uses only AWT types, with no Swing
      // import.
      FileNode fnew = createNode(activeProject, packageName, className + ".java");
      fnew.getBuffer();
      JotPackages packages = activeProject.getJotPackages();
      JotSourceFile newFile = packages.getSourceFile(fnew.getUrl());

      if (packageName.length() > 0)
        newFile.setPackage(packageName);

      // java.awt.event.* supplies WindowEvent for the generated processWindowEvent parameter.
      newFile.addImport("java.awt.*");
      newFile.addImport("java.awt.event.*");
      newFile.addImport(superClassName);

      JotClassSource newClassSource = newFile.addClass(null, false, className, false);
      newClassSource.setSuperclass(JotNames.getShortClassName(superClassName));
      newClassSource.setModifiers(Modifier.PUBLIC);

      newClassSource.addField(null, false, "Panel", "panel1").setInitializer("new Panel()");
      newClassSource.addField(null, false, "BorderLayout", "borderLayout1").setInitializer("new BorderLayout()");

      JotMethodSource mConstructor = newClassSource.addConstructor(null, false);
      mConstructor.setParameterText("Frame frame, String title, boolean modal");
      mConstructor.setModifiers(Modifier.PUBLIC);
      JotCodeBlock code = mConstructor.getCodeBlock();
      code.addMethodCall(null, false, "super", "frame, title, modal");
      // enableEvents with the window event mask makes the dialog deliver window events to its own
      // processWindowEvent, which the override generated below needs in order to close the dialog.
      code.addMethodCall(null, false, "enableEvents", "AWTEvent.WINDOW_EVENT_MASK");
      JotTry tryBlock = code.addTryStatement(null, false, new String[]{"Exception ex"}, false);
      JotCodeBlock tryCode = tryBlock.getCodeBlock();
      tryCode.addMethodCall(null, false, "jbInit", "");
      // Unlike the Swing skeleton, the panel is added directly to the dialog, after jbInit has set
      // its layout.
      tryCode.addMethodCall(null, false, "add", "panel1");
      tryCode.addMethodCall(null, false, "pack", "");

      tryBlock.getCatches()[0].getCodeBlock().addMethodCall(null, false, "ex.printStackTrace", "");

      // The three shorter constructors all delegate to the full one: a missing title becomes an
      // empty string and a missing modal flag becomes false. The AWT skeleton gets no no-argument
      // constructor.
      JotMethodSource mFrameConstructor = newClassSource.addConstructor(null, false);
      mFrameConstructor.setParameterText("Frame frame");
      mFrameConstructor.setModifiers(Modifier.PUBLIC);
      mFrameConstructor.getCodeBlock().addMethodCall(null, false, "this", "frame, \"\", false");

      JotMethodSource mModalConstructor = newClassSource.addConstructor(null, false);
      mModalConstructor.setParameterText("Frame frame, boolean modal");
      mModalConstructor.setModifiers(Modifier.PUBLIC);
      mModalConstructor.getCodeBlock().addMethodCall(null, false, "this", "frame, \"\", modal");

      JotMethodSource mTitleConstructor = newClassSource.addConstructor(null, false);
      mTitleConstructor.setParameterText("Frame frame, String title");
      mTitleConstructor.setModifiers(Modifier.PUBLIC);
      mTitleConstructor.getCodeBlock().addMethodCall(null, false, "this", "frame, title, false");

      JotMethodSource mjbInit = newClassSource.addMethod(null, false, "void", "jbInit");
      mjbInit.addThrowSpecifier(null, false, "Exception");
      mjbInit.getCodeBlock().addMethodCall(null, false, "panel1.setLayout", "borderLayout1");

      JotMethodSource mProcessWindowEvent = newClassSource.addMethod(null, false, "void", "processWindowEvent");
      mProcessWindowEvent.setParameterText("WindowEvent e");
      mProcessWindowEvent.setModifiers(Modifier.PROTECTED);
      // On WINDOW_CLOSING the generated code calls cancel, which disposes the dialog. Every event,
      // closing or not, is still passed on to super.processWindowEvent afterwards.
      mProcessWindowEvent.getCodeBlock().addIfStatement(null, false, "e.getID() == WindowEvent.WINDOW_CLOSING").getCodeBlock()
          .addMethodCall(null, false, "cancel", "");
      mProcessWindowEvent.getCodeBlock().addMethodCall(null, false, "super.processWindowEvent", "e");

      JotMethodSource mCancel = newClassSource.addMethod(null, false, "void", "cancel");
      mCancel.getCodeBlock().addMethodCall(null, false, "dispose", "");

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
   * Accept a package, className and optional baseclass
   */
  public void generateBean(JBProject activeProject, String packageName,
                           String className, String superClassName) {
    // based on the superclass, use the underlying code generation routines
    if (superClassName.equals("java.awt.Dialog"))
      generateAwtDialog(activeProject, packageName, className, superClassName);
    else
      generateSwingDialog(activeProject, packageName, className, superClassName);
  }

  /**
   * Return the error message associated with
   * an illegal superclass name (one that the allowSuperclass
   * method rejects).
   */
  public String getSuperclassErrorMessage() {
    // Shown by the page when allowSuperclass rejects the entered name, that is, when the name is
    // not a loadable subclass of java.awt.Dialog.
    return ResourceStrings.getString(157);
  }

  /**
   * Base class approval
   */
  public boolean allowSuperclass(JBProject activeProject, String superClassName) {
    // accept only subclasses of java.awt.Dialog
    return isDialog(activeProject.getJotPackages(), superClassName);
  }

  public String[] getSuperclassList() {
    return superclasses;
  }

  public void help(WizardPage page, WizardHost host) {
    // Opens the new-dialog help topic over the wizard page's component for this host.
    JBuilderHelp.TOPIC_DNewDialog.show(page.getPageComponent(host));
  }

  /**
   * Loads the entered class and java.awt.Dialog through the project's packages and tests
   * assignability, so Dialog itself and any subclass such as javax.swing.JDialog give true. Any
   * exception, for example a name that cannot be loaded, is swallowed and gives false.
   */
  public static boolean isDialog(JotPackages packages, String className) {
    try {
      Class c = packages.loadClass(className);
      Class dialogClass = packages.loadClass("java.awt.Dialog");
      return dialogClass.isAssignableFrom(c);
    }
    catch (Exception x) {
    }
    return false;
  }

  /**
   * Builds fresh BeanOptions with the page's labels, title, instructions and image. Unlike
   * FrameWizard, no optionsGroup is set here.
   */
  protected void initializeOptions() {
    options = new BeanOptions();
    options.rootName = ResourceStrings.getString(42);
    options.nameLabel = ResourceStrings.getString(41);
    options.wizardImage = ImageLoader.loadFromResource("DialogWizard.gif", getClass());
    options.pageTitle = ResourceStrings.getString(48);
    options.instructions = ResourceStrings.getString(46);
  }

}
