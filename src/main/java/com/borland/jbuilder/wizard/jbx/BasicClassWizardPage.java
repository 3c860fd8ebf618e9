/*
 * Page that collects a package, class name and base class, then validates them and hands them to
 * its generator. jbInit fills defaults from the project: the default package and the first unused
 * numbered name of the options' root. The base class list comes from the generator. checkPage runs
 * the checks in a fixed order and vetoes on the first failure. commit stores a non-empty package
 * as the project's default and calls generateBean with the typed values.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.jot.JotNames;
import com.borland.jbuilder.jot.JotPackages;
import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.wizard.common.ProjectUtil;
import com.borland.primetime.util.Strings;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.wizard.BasicWizardPage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.lang.reflect.Modifier;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The page of a class wizard: package, class name, an editable base class combo, "Allow only
 * JavaBeans" where the wizard offers it, and the wizard's own options.
 */
public class BasicClassWizardPage extends BasicWizardPage {
  protected BeanGenerator generator;
  protected BeanOptions options;
  protected JBProject project;
  protected JotPackages jotPackages;
  JLabel packageLabel = new JLabel();
  JTextField packageEdit = new JTextField();
  JLabel classNameLabel = new JLabel();
  JTextField classNameEdit = new JTextField();
  JLabel superNameLabel = new JLabel();
  JComboBox superNameCombo = new JComboBox();
  JCheckBox beansOnlyCheckBox = new JCheckBox();

  public BasicClassWizardPage(BeanGenerator bg, BeanOptions ops) {
    generator = bg;
    options = ops;
    // project and jotPackages must be set before jbInit, which reads both.
    project = bg.getProject();
    jotPackages = project.getJotPackages();
    jbInit();
  }

  /** Fills the fields: the project's default package and the first free name of the root, e.g. "Frame1". */
  protected void jbInit() {
    setPageTitle(options.pageTitle);
    setInstructions(options.instructions);
    // Without an image, the page keeps its default large icon.
    if (options.wizardImage != null)
      setLargeIcon(new ImageIcon(options.wizardImage));
    setLayout(new GridBagLayout());

    packageLabel.setText(ResourceStrings.getString(166));
    packageLabel.setDisplayedMnemonic(ResourceStrings.getString(167).charAt(0));
    packageLabel.setLabelFor(packageEdit);
    classNameLabel.setText(options.nameLabel);
    classNameLabel.setDisplayedMnemonic(ResourceStrings.getString(168).charAt(0));
    classNameLabel.setLabelFor(classNameEdit);
    superNameLabel.setText(ResourceStrings.getString(169));
    superNameLabel.setDisplayedMnemonic(ResourceStrings.getString(170).charAt(0));
    superNameLabel.setLabelFor(superNameCombo);

    // A project without DefaultPackage gives "", which puts the class in the default package.
    String pkg = ProjectUtil.getPackageName(project);
    packageEdit.setText(pkg);
    File dir = new File(ProjectUtil.getBasePath(project, pkg), pkg.replace('.', File.separatorChar));
    // Example: root "Frame", with Frame1.java already in the package directory, gives "Frame2".
    classNameEdit.setText(options.rootName + ProjectUtil.getUniqueFileNameID(project, dir.getPath(), options.rootName, ".java"));
    String[] superclasses = generator.getSuperclassList();
    for (int i = 0; i < superclasses.length; i++)
      superNameCombo.addItem(superclasses[i]);
    // Being editable lets the user type any class name; the page reads the editor's text, not the
    // selected item.
    superNameCombo.setEditable(true);

    addRow(packageLabel, packageEdit, 0);
    addRow(classNameLabel, classNameEdit, 1);
    addRow(superNameLabel, superNameCombo, 2);
    // The checkbox is added only when the wizard offers it, and it is tested only then.
    if (options.allowBeansOnlyState) {
      beansOnlyCheckBox.setText(ResourceStrings.getString(171));
      beansOnlyCheckBox.setMnemonic(ResourceStrings.getString(172).charAt(0));
      add(beansOnlyCheckBox, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
    }
    if (options.optionsGroup != null)
      add(options.optionsGroup, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
    // The filler row takes all spare space, keeping the rows above at the top-left.
    add(new JPanel(), new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Labels sit in column 0 at their natural width; fields in column 1 take the extra width.
   */
  private void addRow(JLabel label, java.awt.Component field, int row) {
    add(label, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 4, 4), 0, 0));
    add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
  }

  protected void showErrorMessage(String message) {
    JOptionPane.showMessageDialog(this, message, getPageTitle(), JOptionPane.ERROR_MESSAGE);
  }

  /** Sets the project's DefaultPackage (when one is given) and has the wizard write the class. */
  public void commit() {
    String pkg = packageEdit.getText();
    // An empty package leaves the project's DefaultPackage as it was.
    if (pkg.length() > 0)
      project.setProperty("DefaultPackage", pkg);
    generator.generateBean(project, pkg, classNameEdit.getText(), superNameCombo.getEditor().getItem().toString());
  }

  /** The first failing check shows its message, focuses its field and vetoes. */
  public void checkPage() throws VetoException {
    String pkg = packageEdit.getText();
    String className = classNameEdit.getText();
    String superClass = superNameCombo.getEditor().getItem().toString();

    String message;
    // Base-class failures focus the combo; only the package and class-name checks point elsewhere.
    java.awt.Component field = superNameCombo;
    // An empty package is valid; a non-empty one must be a dotted name.
    if (pkg.length() > 0 && !JotNames.isValidClassName(pkg)) {
      message = ResourceStrings.getString(88);
      field = packageEdit;
    }
    else if (!JotNames.isValidIdentifier(className)) {
      message = ResourceStrings.getString(87);
      field = classNameEdit;
    }
    else if (!JotNames.isValidClassName(superClass))
      message = ResourceStrings.getString(86);
    else if (!BasicClassWizard.classExists(jotPackages, superClass))
      message = ResourceStrings.getString(19);
    else if (BasicClassWizard.isFinal(jotPackages, superClass))
      message = ResourceStrings.getString(154);
    else if (!generator.allowSuperclass(project, superClass))
      message = generator.getSuperclassErrorMessage();
    else if (options.allowBeansOnlyState && beansOnlyCheckBox.isSelected() && !isBean(superClass))
      message = ResourceStrings.getString(173);
    else if (BasicClassWizard.nodeExists(project, pkg, generator.getFilename(className))) {
      message = Strings.format(ResourceStrings.getString(57), generator.getFilename(className), pkg);
      field = classNameEdit;
    }
    else
      return;
    // Shared by all failing checks: show the message, select text fields so they can be retyped,
    // focus the field, then veto so the page does not advance.
    showErrorMessage(message);
    if (field instanceof JTextField)
      ((JTextField)field).selectAll();
    field.requestFocus();
    throw new VetoException(message);
  }

  /** A public class with a public no-argument constructor. */
  boolean isBean(String className) {
    try {
      Class c = jotPackages.loadClass(className);
      // Only public constructors are found; a class with no public no-argument constructor throws
      // NoSuchMethodException, which is caught below.
      return Modifier.isPublic(c.getModifiers()) && c.getConstructor() != null;
    }
    catch (Exception | LinkageError x) {
      return false;
    }
  }
}
