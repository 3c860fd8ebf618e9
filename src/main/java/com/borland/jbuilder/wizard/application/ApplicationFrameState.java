/*
 * Keeps the application wizard's frame settings and, in assert_, writes one or two Java sources
 * through the Jot source model: an optional About dialog first, then a JFrame subclass shaped by
 * the chosen options. The setters are called before assert_. For each file, startFile gets the
 * source from the project's packages, clears it and adds the package, imports and optional header;
 * a build method then fills it in, and addNode puts the file's node into the project and the
 * caller's list. The object acts as the frame's own JotClassAsserter, bound by setSource in
 * buildFrame, while the About box uses a separate asserter. shutDown drops the project and host.
 */
package com.borland.jbuilder.wizard.application;

import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.jot.JotCodeBlock;
import com.borland.jbuilder.jot.JotMethodSource;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.jot.JotSourceFile;
import com.borland.jbuilder.jot.JotTry;
import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.wizard.common.ClassNameUtil;
import com.borland.jbuilder.wizard.common.JotClassAsserter;
import com.borland.jbuilder.wizard.common.SourceFileUtil;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.wizard.WizardHost;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The frame of the application wizard: its settings, and the Swing frame class (and About box) it
 * writes through the source model. The frame is in the application's package; the About box is
 * {frame}_AboutBox beside it.
 */
public class ApplicationFrameState extends JotClassAsserter {
  private Project project;
  private WizardHost wizardHost;
  /**
   * Stays null until assert_ has written the frame; it then holds the frame file's Url.
   */
  private Url url;
  private String className = "";
  private String packageName = "";
  private String basePath = "";
  /**
   * Default window title, taken from entry 28 of the wizard's string table.
   */
  private String title = ApplicationStrings.getString(28);
  private boolean hasMenuBar = true;
  private boolean hasToolBar = true;
  private boolean hasStatusBar = true;
  private boolean hasAboutBox = true;
  private boolean isCentered = true;
  private boolean usesSwing = true;
  private boolean hasHeader;
  /**
   * When set, addNode prints each written file's Url to standard output.
   */
  private boolean verbose;

  public ApplicationFrameState(Project project, WizardHost wizardHost) {
    // No packages or class are known yet; buildFrame supplies them through setSource before any
    // assert call on this object.
    super(null, null);
    this.project = project;
    this.wizardHost = wizardHost;
  }

  public Url getUrl() {
    return url;
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getBasePath() {
    return basePath;
  }

  public void setBasePath(String basePath) {
    this.basePath = basePath;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean getHasMenuBar() {
    return hasMenuBar;
  }

  public void setHasMenuBar(boolean hasMenuBar) {
    this.hasMenuBar = hasMenuBar;
  }

  public boolean getHasToolBar() {
    return hasToolBar;
  }

  public void setHasToolBar(boolean hasToolBar) {
    this.hasToolBar = hasToolBar;
  }

  public boolean getHasStatusBar() {
    return hasStatusBar;
  }

  public void setHasStatusBar(boolean hasStatusBar) {
    this.hasStatusBar = hasStatusBar;
  }

  public boolean getHasAboutBox() {
    return hasAboutBox;
  }

  public void setHasAboutBox(boolean hasAboutBox) {
    this.hasAboutBox = hasAboutBox;
  }

  public boolean getIsCentered() {
    return isCentered;
  }

  public void setIsCentered(boolean isCentered) {
    this.isCentered = isCentered;
  }

  public boolean getUsesSwing() {
    return usesSwing;
  }

  public void setUsesSwing(boolean usesSwing) {
    this.usesSwing = usesSwing;
  }

  public void setHasHeader(boolean hasHeader) {
    this.hasHeader = hasHeader;
  }

  public void setVerbose(boolean verbose) {
    this.verbose = verbose;
  }

  String getDirectory() {
    // An empty package gives the base path itself; base /p/src with package a.b gives /p/src/a/b
    // on a '/' platform.
    return packageName.length() > 0 ? basePath + File.separator + packageName.replace('.', File.separatorChar) : basePath;
  }

  String getAboutBoxClassName() {
    return ClassNameUtil.getClassName(className) + "_AboutBox";
  }

  public String getFrameFileName() {
    return ClassNameUtil.getFile(getDirectory(), ClassNameUtil.getClassName(className), ".java");
  }

  /** Null when no About box is chosen. */
  public String getAboutBoxFileName() {
    return hasAboutBox ? ClassNameUtil.getFile(getDirectory(), getAboutBoxClassName(), ".java") : null;
  }

  /**
   * Writes the About box (when chosen) and the frame, adds their nodes to the project and to
   * files; false after an error message when a file cannot be had from the source model.
   */
  public boolean assert_(Project project, Vector files) throws Exception {
    // The project must be a JBProject, or this cast throws before anything is written.
    JotPackages packages = ((JBProject)project).getJotPackages();
    // The package directory is created before the source model is asked for files in it; the
    // result of mkdirs is not checked.
    new File(getDirectory()).mkdirs();
    // The About box is written first, so if the frame file then fails, false comes back after the
    // About box node has already been added to project and files.
    if (hasAboutBox) {
      Url aboutUrl = new Url(new File(getAboutBoxFileName()));
      JotSourceFile jsf = startFile(packages, aboutUrl);
      if (jsf == null) {
        return false;
      }
      buildAboutBox(packages, jsf);
      addNode(project, files, aboutUrl);
    }
    Url frameUrl = new Url(new File(getFrameFileName()));
    JotSourceFile jsf = startFile(packages, frameUrl);
    if (jsf == null) {
      return false;
    }
    buildFrame(packages, jsf);
    addNode(project, files, frameUrl);
    // Set only after the frame succeeds, so getUrl stays null after a false return.
    url = frameUrl;
    return true;
  }

  private JotSourceFile startFile(JotPackages packages, Url fileUrl) {
    JotSourceFile jsf = packages.getSourceFile(fileUrl);
    if (jsf == null) {
      // A null source file shows error text 8 in a dialog titled with the file's name, and the
      // caller returns false.
      JOptionPane.showMessageDialog(wizardHost.getDialogParent(), ApplicationStrings.getString(8), fileUrl.getFileObject().getName(), JOptionPane.ERROR_MESSAGE, null);
      return null;
    }
    SourceFileUtil.clearOut(jsf);
    // Files in the default package get no package statement.
    if (packageName.length() > 0) {
      jsf.setPackage(packageName);
    }
    // These three wildcard imports cover every type the generated code names, such as Dimension,
    // Point, ActionListener, WindowEvent, JFrame and JDialog.
    jsf.addImport("java.awt.*");
    jsf.addImport("java.awt.event.*");
    jsf.addImport("javax.swing.*");
    if (hasHeader) {
      // The header is one comment of six lines, each a label from the string table followed by a
      // project property; a missing property gives an empty value through property().
      jsf.addComment(null, true, 2, ApplicationStrings.getString(62) + property("Title") + "\n"
        + ApplicationStrings.getString(22) + property("Description") + "\n"
        + ApplicationStrings.getString(19) + property("Copyright") + "\n"
        + ApplicationStrings.getString(15) + property("Company") + "\n"
        + ApplicationStrings.getString(5) + property("Author") + "\n"
        + ApplicationStrings.getString(66) + property("Version"));
    }
    return jsf;
  }

  private void addNode(Project project, Vector files, Url fileUrl) throws Exception {
    Node node = project.getNode(fileUrl);
    // Parenting the node to the project puts the new file in the project as well as in the
    // caller's list.
    node.setParent(project);
    files.add(node);
    if (verbose) {
      System.out.println(fileUrl);
    }
  }

  private String property(String name) {
    String value = project.getProperty(name);
    return value == null ? "" : value;
  }

  /** A Java string literal of the text. */
  static String literal(String text) {
    String quote = ApplicationStrings.getString(51);
    // Backslashes are doubled before quotes are escaped; the other order would double the
    // backslash just added before each quote. With a double-quote character as entry 51, a"b\c
    // becomes "a\"b\\c".
    return quote + text.replace("\\", "\\\\").replace(quote, "\\" + quote) + quote;
  }

  static String listener(String method) {
    // listener("foo") gives an anonymous ActionListener whose actionPerformed calls foo(e), so the
    // named method must take an ActionEvent.
    return "new ActionListener() { public void actionPerformed(ActionEvent e) { " + method + "(e); } }";
  }

  private static void field(JotClassSource jcs, String type, String name) {
    // The field is initialized with the type's no-argument constructor: field(jcs, "JButton",
    // "jButton1") declares JButton jButton1 = new JButton().
    jcs.addField(null, false, type, name).setInitializer("new " + type + "()");
  }

  /**
   * Every generated method returns void; its comment is the string table entry at index comment.
   */
  private static JotMethodSource method(JotClassSource jcs, int modifiers, String name, String parameters, int comment) {
    JotMethodSource m = jcs.addMethod(null, false, "void", name);
    m.setModifiers(modifiers);
    m.setParameterText(parameters);
    addMethodComment(jcs, m, ApplicationStrings.getString(comment));
    return m;
  }

  /** The constructor: jbInit() in a try that prints what it throws. */
  private static void callInit(JotCodeBlock code) {
    // The catch prints the stack trace and nothing more, so a failing jbInit does not stop the
    // constructor, and the About box's pack still runs.
    JotTry jt = code.addTryStatement(null, false, new String[] {"Exception e"}, false);
    jt.getCodeBlock().addMethodCall(null, false, "jbInit", "");
    jt.getCatches()[0].getCodeBlock().addMethodCall(null, false, "e.printStackTrace", "");
  }

  private void buildFrame(JotPackages packages, JotSourceFile jsf) throws Exception {
    String name = ClassNameUtil.getClassName(className);
    JotClassSource jcs = jsf.addClass(null, false, name, false);
    jcs.setSuperclass("JFrame");
    // Binds this asserter to the new class; assertModifiers, assertConstructor and
    // commitAndRelease below act on it.
    setSource(packages, jcs);
    assertModifiers(Modifier.PUBLIC);
    // No initializer, because jbInit assigns it from getContentPane.
    jcs.addField(null, false, "JPanel", "contentPane");
    field(jcs, "BorderLayout", "borderLayout1");
    if (hasMenuBar) {
      field(jcs, "JMenuBar", "jMenuBar1");
      field(jcs, "JMenu", "jMenuFile");
      field(jcs, "JMenuItem", "jMenuFileExit");
      field(jcs, "JMenu", "jMenuHelp");
      field(jcs, "JMenuItem", "jMenuHelpAbout");
    }
    if (hasToolBar) {
      field(jcs, "JToolBar", "jToolBar");
      for (int i = 1; i <= 3; i++) {
        field(jcs, "JButton", "jButton" + i);
      }
    }
    if (hasStatusBar) {
      field(jcs, "JLabel", "statusBar");
    }

    JotCodeBlock code = assertConstructor(true, "", Modifier.PUBLIC, ApplicationStrings.getString(18)).getCodeBlock();
    // Window events must be enabled for the processWindowEvent override below to receive them.
    code.addMethodCall(null, false, "enableEvents", "AWTEvent.WINDOW_EVENT_MASK");
    callInit(code);

    JotMethodSource init = method(jcs, Modifier.PRIVATE, "jbInit", "", 16);
    init.addThrowSpecifier(null, false, "Exception");
    code = init.getCodeBlock();
    code.addStatement(null, false, "contentPane = (JPanel)this.getContentPane()");
    code.addMethodCall(null, false, "contentPane.setLayout", "borderLayout1");
    // Every generated frame starts at 400 by 300.
    code.addMethodCall(null, false, "this.setSize", "new Dimension(400, 300)");
    code.addMethodCall(null, false, "this.setTitle", literal(title));
    if (hasStatusBar) {
      code.addMethodCall(null, false, "statusBar.setText", literal(" "));
    }
    if (hasMenuBar) {
      code.addMethodCall(null, false, "jMenuFile.setText", literal(ApplicationStrings.getString(49)));
      code.addMethodCall(null, false, "jMenuFileExit.setText", literal(ApplicationStrings.getString(48)));
      code.addMethodCall(null, false, "jMenuFileExit.addActionListener", listener("jMenuFileExit_actionPerformed"));
      code.addMethodCall(null, false, "jMenuHelp.setText", literal(ApplicationStrings.getString(50)));
      code.addMethodCall(null, false, "jMenuHelpAbout.setText", literal(ApplicationStrings.getString(47)));
      code.addMethodCall(null, false, "jMenuHelpAbout.addActionListener", listener("jMenuHelpAbout_actionPerformed"));
    }
    if (hasToolBar) {
      // Open File, Close File and Help buttons, labelled as their tool tips.
      int[] texts = {52, 14, 40};
      for (int i = 0; i < texts.length; i++) {
        code.addMethodCall(null, false, "jButton" + (i + 1) + ".setText", ApplicationStrings.getString(texts[i]));
        code.addMethodCall(null, false, "jButton" + (i + 1) + ".setToolTipText", ApplicationStrings.getString(texts[i]));
        code.addMethodCall(null, false, "jToolBar.add", "jButton" + (i + 1));
      }
    }
    // Items go into menus and menus into the bar only after their texts and listeners are set; the
    // bar is installed only when a menu bar is chosen.
    if (hasMenuBar) {
      code.addMethodCall(null, false, "jMenuFile.add", "jMenuFileExit");
      code.addMethodCall(null, false, "jMenuHelp.add", "jMenuHelpAbout");
      code.addMethodCall(null, false, "jMenuBar1.add", "jMenuFile");
      code.addMethodCall(null, false, "jMenuBar1.add", "jMenuHelp");
      code.addMethodCall(null, false, "this.setJMenuBar", "jMenuBar1");
    }
    if (hasToolBar) {
      // The tool bar goes in the north and the status bar in the south of the content pane's
      // BorderLayout.
      code.addMethodCall(null, false, "contentPane.add", "jToolBar, BorderLayout.NORTH");
    }
    if (hasStatusBar) {
      code.addMethodCall(null, false, "contentPane.add", "statusBar, BorderLayout.SOUTH");
    }

    // Generated even without a menu bar, because the generated processWindowEvent calls it when
    // the window closes.
    method(jcs, Modifier.PUBLIC, "jMenuFileExit_actionPerformed", "ActionEvent e", 26)
      .getCodeBlock().addMethodCall(null, false, "System.exit", "0");
    if (hasMenuBar) {
      code = method(jcs, Modifier.PUBLIC, "jMenuHelpAbout_actionPerformed", "ActionEvent e", 39).getCodeBlock();
      // Without an About box, the About handler is generated with an empty body.
      if (hasAboutBox) {
        code.addStatement(null, false, getAboutBoxClassName() + " dlg = new " + getAboutBoxClassName() + "(this)");
        code.addStatement(null, false, "Dimension dlgSize = dlg.getPreferredSize()");
        code.addStatement(null, false, "Dimension frmSize = getSize()");
        code.addStatement(null, false, "Point loc = getLocation()");
        // Centers the dialog over the frame: a 400 by 300 frame at (100, 100) and a 200 by 100
        // dialog give (200, 200).
        code.addMethodCall(null, false, "dlg.setLocation", "(frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y");
        code.addMethodCall(null, false, "dlg.setModal", "true");
        code.addMethodCall(null, false, "dlg.setVisible", "true");
      }
    }
    code = method(jcs, Modifier.PROTECTED, "processWindowEvent", "WindowEvent e", 67).getCodeBlock();
    code.addMethodCall(null, false, "super.processWindowEvent", "e");
    // Closing the window calls the exit handler with a null event, which ends the VM through
    // System.exit(0).
    code.addIfStatement(null, false, "e.getID() == WindowEvent.WINDOW_CLOSING").getCodeBlock()
      .addMethodCall(null, false, "jMenuFileExit_actionPerformed", "null");
    commitAndRelease();
  }

  /** A dialog with the image placeholder, the project's title, version, copyright and description, and OK. */
  private void buildAboutBox(JotPackages packages, JotSourceFile jsf) throws Exception {
    JotClassSource jcs = jsf.addClass(null, false, getAboutBoxClassName(), false);
    jcs.setSuperclass("JDialog");
    // A separate asserter, so this object's own asserter is still free to be bound to the frame
    // class in buildFrame.
    JotClassAsserter asserter = new JotClassAsserter(packages, jcs);
    asserter.assertModifiers(Modifier.PUBLIC);
    // Ten-pixel gaps between image, text and buttons; GridLayout(0, 1) stacks the text labels in
    // one column with any number of rows.
    jcs.addField(null, false, "JPanel", "panel1").setInitializer("new JPanel(new BorderLayout(10, 10))");
    jcs.addField(null, false, "JPanel", "textPanel").setInitializer("new JPanel(new GridLayout(0, 1))");
    field(jcs, "JPanel", "buttonPanel");
    field(jcs, "JLabel", "imageLabel");
    field(jcs, "JButton", "button1");

    // super(parent) must come first in the generated constructor; pack follows jbInit so the
    // dialog takes the size of its filled panels.
    JotCodeBlock code = asserter.assertConstructor(true, "Frame parent", Modifier.PUBLIC, null).getCodeBlock();
    code.addMethodCall(null, false, "super", "parent");
    code.addMethodCall(null, false, "setDefaultCloseOperation", "DISPOSE_ON_CLOSE");
    callInit(code);
    code.addMethodCall(null, false, "pack", "");

    JotMethodSource init = method(jcs, Modifier.PRIVATE, "jbInit", "", 16);
    init.addThrowSpecifier(null, false, "Exception");
    code = init.getCodeBlock();
    code.addMethodCall(null, false, "this.setTitle", literal(ApplicationStrings.getString(47)));
    code.addMethodCall(null, false, "imageLabel.setText", literal(ApplicationStrings.getString(41)));
    String[] lines = {"Title", "Version", "Copyright", "Description"};
    for (int i = 0; i < lines.length; i++) {
      // The property values are written into the generated source as literals at wizard time, so
      // later changes to the project's properties do not reach the dialog; a missing property
      // gives an empty label.
      code.addMethodCall(null, false, "textPanel.add", "new JLabel(" + literal(property(lines[i])) + ")");
    }
    code.addMethodCall(null, false, "button1.setText", literal(ApplicationStrings.getString(68)));
    // The OK button only disposes the dialog; the DISPOSE_ON_CLOSE setting does the same when the
    // window is closed.
    code.addMethodCall(null, false, "button1.addActionListener", "new ActionListener() { public void actionPerformed(ActionEvent e) { dispose(); } }");
    code.addMethodCall(null, false, "buttonPanel.add", "button1");
    code.addMethodCall(null, false, "panel1.setBorder", "BorderFactory.createEmptyBorder(10, 10, 10, 10)");
    code.addMethodCall(null, false, "panel1.add", "imageLabel, BorderLayout.WEST");
    code.addMethodCall(null, false, "panel1.add", "textPanel, BorderLayout.CENTER");
    code.addMethodCall(null, false, "panel1.add", "buttonPanel, BorderLayout.SOUTH");
    code.addMethodCall(null, false, "this.getContentPane().add", "panel1");
    asserter.commitAndRelease();
  }

  public void shutDown() {
    // Drops the references so the wizard's project and host are not held after it ends; a later
    // assert_ would then fail on the null wizardHost or project.
    project = null;
    wizardHost = null;
  }
}
