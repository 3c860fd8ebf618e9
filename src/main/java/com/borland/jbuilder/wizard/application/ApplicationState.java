/*
 * Gathers the choices for a new application class and its main frame, then generates the source,
 * builds it and sets it up to run. Frame settings live in an ApplicationFrameState, and several
 * setters here write both their own field and the matching frame value so the two stay in step.
 * assert_ is the entry point: it computes the target file from basePath, packageName and
 * className, and fills the project's Jot source file through buildClass. It then makes sure the
 * directory exists, runs the frame state's own assert_ into a shared node list, and finally
 * registers and builds the nodes and sets up a run configuration. shutDown drops every reference
 * once the wizard is done.
 */
package com.borland.jbuilder.wizard.application;

import com.borland.jbuilder.build.BuildActionPool;
import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.jot.JotCodeBlock;
import com.borland.jbuilder.jot.JotIf;
import com.borland.jbuilder.jot.JotMethodSource;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.jot.JotStatement;
import com.borland.jbuilder.jot.JotTry;
import com.borland.jbuilder.jot.JotVariableDeclaration;
import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JavaFileNode;
import com.borland.jbuilder.runtime.ApplicationRunner;
import com.borland.jbuilder.wizard.common.ClassNameUtil;
import com.borland.jbuilder.wizard.common.JotClassAsserter;
import com.borland.jbuilder.wizard.common.ProjectUtil;
import com.borland.jbuilder.wizard.common.SourceFileUtil;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.runtime.RunConfiguration;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;
import com.borland.primetime.wizard.WizardHost;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ApplicationState extends JotClassAsserter {
  //Instance data

  //Source URLs
  private Url bestYetUrl; //Points to the best thing we've created
  /**
   * Set at the start of each assert_, and its file is deleted again if the frame step fails.
   */
  private Url applicationUrl; //Points to the souce for the Application class

  //Property data
  private ApplicationFrameState frameState;
  /**
   * Reaches frameState only when assert_ starts, unlike verbose, which setVerbose also copies at
   * once.
   */
  private boolean hasHeader;
  private boolean verbose;

  private String className;
  private String packageName;
  private String basePath;

  //Non Property data
  private JBProject jbProject;
  private WizardHost wizardHost;

  /**
   * The same object as jbProject when it is a JBProject. Otherwise jbProject stays null and
   * buildClass refuses to build.
   */
  private Project project;

  //Adds a Javadoc header comment built from the project properties
  public static void generateHeaderComments(Project project, JotSourceFile jsf) {
    String projectName = ApplicationStrings.getString(60) + project.getProperty("Title");
    String version = project.getProperty(ApplicationStrings.getString(61));
    String copyright = ApplicationStrings.getString(58) + project.getProperty("Copyright");
    String author = project.getProperty(ApplicationStrings.getString(56));
    String company = ApplicationStrings.getString(57) + project.getProperty("Company");
    String description = ApplicationStrings.getString(59) + project.getProperty("Description");

    jsf.addComment(null, true, 2, projectName +
    "<p>\n" +
    description +
    "<p>\n" +
    copyright +
    "<p>\n" +
    company +
    "<p>\n" +
    "@author " + author + "\n" +
    "@version " + version);
  }

  public boolean getUsesSwing() {
    return frameState.getUsesSwing();
  }

  public void setUsesSwing(boolean usesSwing) {
    frameState.setUsesSwing(usesSwing);
  }

  //Read-only properties
  //
  public Url getBestYetUrl() {
    return bestYetUrl;
  }
  public Url getFrameUrl() {
    return frameState.getUrl();
  }

  //Live links to state variable in frameState
  //
  public boolean getFrameIsCentered() {
    return frameState.getIsCentered();
  }

  public void setFrameIsCentered(boolean isCentered) {
    frameState.setIsCentered(isCentered);
  }

  public boolean getFrameHasAboutBox() {
    return frameState.getHasAboutBox();
  }

  public void setFrameHasAboutBox(boolean hasAboutBox) {
    frameState.setHasAboutBox(hasAboutBox);
  }

  public boolean getFrameHasStatusBar() {
    return frameState.getHasStatusBar();
  }

  public void setFrameHasStatusBar(boolean hasStatusBar) {
    frameState.setHasStatusBar(hasStatusBar);
  }

  public boolean getFrameHasToolBar() {
    return frameState.getHasToolBar();
  }

  public void setFrameHasToolBar(boolean hasToolBar) {
    frameState.setHasToolBar(hasToolBar);
  }

  public boolean getFrameHasMenuBar() {
    return frameState.getHasMenuBar();
  }

  public void setFrameHasMenuBar(boolean hasMenuBar) {
    frameState.setHasMenuBar(hasMenuBar);
  }

  public String getFrameTitle() {
    return frameState.getTitle();
  }

  public void setFrameTitle(String title) {
    frameState.setTitle(title);
  }

  public String getFramePackageName() {
    return frameState.getPackageName();
  }

  public void setFramePackageName(String framePackageName) {
    frameState.setPackageName(framePackageName);
  }

  public String getFrameClassName() {
    return frameState.getClassName();
  }

  public void setFrameClassName(String frameClassName) {
    frameState.setClassName(frameClassName);
  }

  public String getFrameBasePath() {
    return frameState.getBasePath();
  }

  public void setFrameBasePath(String frameBasePath) {
    frameState.setBasePath(frameBasePath);
  }

  //Live links to state variables in frameState and other local care abouts

  public String getPackageName() {
    return packageName;
  }

  /**
   * Also moves the frame into the same package, so both generated classes start out together.
   */
  public void setPackageName(String packageName) {
    this.packageName = packageName;
    setFramePackageName(packageName);
  }

  public boolean getHasHeader() {
    return hasHeader;
  }

  public void setHasHeader(boolean hasHeader) {
    this.hasHeader = hasHeader;
  }

  public boolean getVerbose() {
    return verbose;
  }

  public void setVerbose(boolean verbose) {
    this.verbose = verbose;
    frameState.setVerbose(verbose);
  }

  public String getBasePath() {
    return basePath;
  }

  /**
   * Keeps the frame's source root the same as the application's.
   */
  public void setBasePath(String basePath) {
    this.basePath = basePath;
    frameState.setBasePath(basePath);
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
    // Puts the frame class in the package of the new name while keeping the frame's own class
    // part. A frame name set later through setFrameClassName replaces this one.
    frameState.setClassName(ClassNameUtil.buildName(ClassNameUtil.getPackageName(className), ClassNameUtil.getClassName(frameState.getClassName())));
  }

  /**
   * Returns true only when every step succeeds. A missing source file, a build failure or a
   * directory failure each shows an error dialog; a failed frame step shows nothing here but
   * deletes the application source.
   */
  public boolean assert_() throws Exception {
    Vector files = new Vector();

    // Pushes the latest flags into the frame state before the frame state generates anything.
    frameState.setVerbose(verbose);
    frameState.setHasHeader(hasHeader);
    File f = new File(getApplicationFileName());
    applicationUrl = new Url(f);
    //Look up the source file for the Application class
    JotSourceFile jsf = ((JBProject)project).getJotPackages().getSourceFile(applicationUrl);
    if (jsf == null) {
      JOptionPane.showMessageDialog(wizardHost.getDialogParent(), ApplicationStrings.getString(8), f.getName(), JOptionPane.ERROR_MESSAGE, null);
      return false;
    }

    // The order matters: the class is generated first, then the directory is checked, and the
    // frame is handled only after both succeed.
    if (buildClass(SourceFileUtil.clearOut(jsf))) {
      if (verifyFilePath(f)) {
        // The frame state receives the same vector, so anything it adds is built in the same call
        // as the application node.
        if (frameState.assert_(project, files)) {
          //Add the Application node to the project and to the files to build
          JavaFileNode jfm = (JavaFileNode)project.getNode(applicationUrl);
          jfm.setParent(project);
          files.add(jfm);
          commitAndRelease();

          //Remember the default package
          project.setProperty("DefaultPackage", packageName);

          bestYetUrl = (getFrameUrl() == null)? applicationUrl : getFrameUrl();
          // Builds all the gathered nodes in one call; the application node is always among them.
          if (files.size() > 0) {
            Node targets[] = new Node[files.size()];

            files.copyInto(targets); // Copy the nodes into an array
            BuildActionPool.buildNodes(null, targets, true); // Build the required units
          }
          String className;
          // An empty package leaves the stored class name as it is for the run configuration.
          if (packageName.length() > 0) {
            className = packageName + "." + ClassNameUtil.getClassName(this.className);
          }
          else {
            className = this.className;
          }
          // Makes the new class the project's first run configuration, using the package-qualified
          // name, e.g. "a.b" and "App1" or "a.b.App1" give "a.b.App1".
          project.setProperty("runtime.0", RunConfiguration.RUNNABLE_TYPE.getPropertyName(),
              "com.borland.jbuilder.runtime.ApplicationRunner");
          project.setProperty("runtime.0", ApplicationRunner.CLASS.getPropertyName(),
              className);

          return true;
        }
        else {
          VFS.delete(applicationUrl);
        }
      }
      else { //Could not find or create path
        JOptionPane.showMessageDialog(wizardHost.getDialogParent(), ApplicationStrings.getString(7), ApplicationStrings.getString(25), JOptionPane.ERROR_MESSAGE, null);
      }
    }
    else { //Here if we could not build the JotClass
      JOptionPane.showMessageDialog(wizardHost.getDialogParent(), ApplicationStrings.getString(6), ApplicationStrings.getString(25), JOptionPane.ERROR_MESSAGE, null);
    }
    return false;
  }

  public String getAboutBoxFileName() {
    return frameState.getAboutBoxFileName();
  }

  public String getFrameFileName() {
    return frameState.getFrameFileName();
  }

  //Returns the absolute name and path for the Application class
  public String getApplicationFileName() {
    // Uses packageName for the directories and only the class part of className. For example,
    // basePath "/src", package "a.b" and class App1 give the directory "/src/a/b" (with the
    // platform separator) and a file for App1 with ".java".
    String className = ClassNameUtil.getClassName(this.className);

    String path = this.basePath;
    if (packageName.length() > 0) {
      path = this.basePath + File.separator + packageName.replace('.', File.separatorChar);
    }
    return ClassNameUtil.getFile(path, className, ".java");
  }

  //Assures that all the subdirectories needed for the target file exist
  public boolean verifyFilePath(File targetFile) {
    // True when the parent directory already exists or mkdirs could create it along with any
    // missing parents.
    File fileDirectory = new File(targetFile.getParent());
    return (fileDirectory == null || fileDirectory.exists() || fileDirectory.mkdirs());
  }

  //Builds the source for the Application
  public boolean buildClass(JotSourceFile jsf) throws Exception {
    // Returns false after an error dialog when the class cannot be added or the project is not a
    // JBProject; otherwise it edits jsf in place.
    JotClassSource jcs; // must find the class we're going to edit before proceeding

    String className = ClassNameUtil.getClassName(this.className);
    if (packageName != null && packageName.length() > 0) {
      jsf.setPackage(packageName);
    }

    // Build the required UIManager import
    jsf.addImport("javax.swing.UIManager");
    // The class gets only its class part; the package was set above, and only when it is
    // non-empty.
    jcs = jsf.addClass(null, false, className, false);

    // The asserter calls below act on jcs, so setSource must load its source before
    // assertModifiers and the rest run.
    if (jcs != null && jbProject != null) {
      // Now that we have a class to assert, we need to load its source into it.
      setSource(jbProject.getJotPackages(), jcs);
      assertModifiers(Modifier.PUBLIC);

      //The packFrame flag
      jcs.addField(null, true, "boolean", "packFrame = false");

      //The Application ctor code
      JotMethodSource jms;
      jms = assertConstructor(true, "", Modifier.PUBLIC, ApplicationStrings.getString(17));
      if (jms != null) {
        JotCodeBlock jcb = jms.getCodeBlock();

        //Make the frame the way that frame wants to be made
        String frameName = ClassNameUtil.getClassName(frameState.getClassName());
        // Declares the frame by its class part alone, which relies on the frame sharing the
        // application's package, as setClassName arranges.
        JotVariableDeclaration jvd = jcb.addVariableDeclaration(null, false, frameName, "frame = new " + frameName + "()");
        jcb.addComment(jvd, false, 1, ApplicationStrings.getString(53));
        jcb.addComment(jvd, false, 1, ApplicationStrings.getString(65));

        //Pack it or not
        JotIf jif = jcb.addIfStatement(null, false, "packFrame", true);
        // The generated if tests the packFrame field declared above, which starts false, so the
        // frame is validated rather than packed unless that flag is edited.
        JotCodeBlock jcb2 = jif.getThen().getCodeBlock();
        jcb2.addStatement(null, false, "frame.pack();");

        jcb2 = jif.getElse().getCodeBlock();
        jcb2.addStatement(null, false, "frame.validate();");

        // Example: a 400x300 frame on a 1024x768 screen is placed at (312, 234); a 1200x900 frame
        // is first clamped to 1024x768 and placed at (0, 0).
        if (frameState.getIsCentered()) {
          //Center the window
          jsf.addImport("java.awt.*");
          JotStatement js = jcb.addStatement(null, false, "Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize()");
          jcb.addStatement(null, false, "Dimension frameSize = frame.getSize()");
          jcb.addComment(js, true, 1, ApplicationStrings.getString(11));

          //Clamp the frame's size to the screen
          jcb.addIfStatement(null, false, "frameSize.height > screenSize.height").getCodeBlock().addStatement(null, false, "frameSize.height = screenSize.height;");

          jcb.addIfStatement(null, false, "frameSize.width > screenSize.width").getCodeBlock().addStatement(null, false, "frameSize.width = screenSize.width;");

          //Set it where it wants to be
          jcb.addStatement(null, false, "frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2)");
        }
        //Show the window
        jcb.addMethodCall(null, false, "frame.setVisible", "true");
      }

      //The main() method
      jms = assertMethodMain(true, ApplicationStrings.getString(46));
      // The generated main sets the system look and feel inside a try with a single catch for
      // Exception.
      if (jms != null) {
        JotCodeBlock jcb = jms.getCodeBlock();
        JotTry jt = jcb.addTryStatement(null, false, new String[] {"Exception e"}, false);
        JotCodeBlock jcb2 = jt.getCodeBlock();

        //Add UIManager code
        jcb2.addStatement(null, false, "UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName())");
        // Added to the outer block after the try, so the application is created even when setting
        // the look and feel fails.
        jcb.addStatement(null, false, "new " + className + "()");
        jcb2 = jt.getCatches()[0].getCodeBlock();
        jcb2.addMethodCall(null, false, "e.printStackTrace", "");
      }

      // The header is added last, from the project properties as they are at this point.
      if (hasHeader) {
        generateHeaderComments(project, jsf);
      }
      return true;
    }
    JOptionPane.showMessageDialog(wizardHost.getDialogParent(), ApplicationStrings.getString(6), ApplicationStrings.getString(25), JOptionPane.ERROR_MESSAGE, null);
    return false;
  }

  public WizardHost getHost() {
    return wizardHost;
  }

  /**
   * Checks frameState for null before shutting it down, so it also works after a constructor that
   * was given no project. Frame accessors fail once this has run.
   */
  public void shutDown() {
    project=null;
    wizardHost=null;
    jbProject=null;
    if (frameState!=null){
      frameState.shutDown();
      frameState=null;
    }
  }

  /**
   * With a null project the constructor returns at once, leaving frameState, the names and the
   * paths unset, so only shutDown can be used on such an object.
   */
  public ApplicationState(Project project, final WizardHost wizardHost) {
    super(null, null);
    if (project==null){
        return;
    }
    // Code generation in buildClass needs this JBProject view; other project types leave it null.
    if (project instanceof JBProject) {
      jbProject = (JBProject)project;
    }
    this.project = project;

    this.wizardHost = wizardHost;

    verbose = false;

    hasHeader = false;

    frameState = new ApplicationFrameState(project, wizardHost);

    //Initialize base path and package information
    packageName = ProjectUtil.getPackageName(project);
    basePath = ProjectUtil.getBasePath(project, packageName);

    applicationUrl = null;

    String absolutePath;
    if (packageName.length() > 0) {
      absolutePath = basePath + File.separator + packageName.replace('.', File.separatorChar);
    }
    else {
      absolutePath = basePath;
    }
    // The application and the frame are numbered separately so that neither name clashes with a
    // file already in the target directory, for example "/src/a/b" for package "a.b" under
    // basePath "/src".
    int fileIDNumber = ProjectUtil.getUniqueFileNameID(project, absolutePath, ApplicationStrings.getString(1), ".java");
    className = ClassNameUtil.buildName(packageName, ApplicationStrings.getString(1) + fileIDNumber);
    fileIDNumber = ProjectUtil.getUniqueFileNameID(project, absolutePath, ApplicationStrings.getString(27), ".java");
    frameState.setClassName(ClassNameUtil.buildName(packageName, ApplicationStrings.getString(27) + fileIDNumber));
    frameState.setBasePath(basePath);
    frameState.setVerbose(verbose);
  }

}
