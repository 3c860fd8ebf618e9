/*
 * Wizard page for InterfaceWizard that validates the entered package, interface name and optional
 * base interface, then hands them to the generator. checkPage runs its checks in a fixed order and
 * stops at the first failure. On a failure it shows a message, focuses the offending field and
 * throws VetoException. commit stores a non-empty package as the project's DefaultPackage and
 * calls generateBean, and both methods turn the NONE choice into an empty base name.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.jot.JotNames;
import com.borland.primetime.util.Strings;
import com.borland.primetime.util.VetoException;

public class InterfaceWizardPage extends BasicClassWizardPage {

  /**
   * Commits on Next or Finish button click
   */
  public void commit() {
    String pkg = packageEdit.getText();

    if (pkg.length() > 0)
      project.setProperty("DefaultPackage", pkg);

    // The combo editor's item is read, so a name typed into the editor is used as entered.
    String superClass = superNameCombo.getEditor().getItem().toString();
    if (superClass.equals(InterfaceWizard.NONE))
      superClass = "";

    generator.generateBean(project, pkg, classNameEdit.getText(), superClass);
  }

  /**
   * Checks entered values, throwing VetoException if veto'ed.
   */
  public void checkPage() throws VetoException {
    String className = classNameEdit.getText();
    String pkg, superClass;

    pkg = packageEdit.getText();
    superClass = superNameCombo.getEditor().getItem().toString();
    if (superClass.equals(InterfaceWizard.NONE))
      superClass = "";

    // The package is tested with isValidClassName because a dotted name such as com.x must pass.
    // An empty package skips this check.
    if (pkg.length() > 0 && !JotNames.isValidClassName(pkg)) {
      this.showErrorMessage(ResourceStrings.getString(88));
      packageEdit.selectAll();
      packageEdit.requestFocus();
      throw new VetoException();
    }
    else if (!JotNames.isValidIdentifier(className)) {
      this.showErrorMessage(ResourceStrings.getString(87));
      classNameEdit.selectAll();
      classNameEdit.requestFocus();
      throw new VetoException();
    }
    else if (superClass.length() > 0 && !JotNames.isValidClassName(superClass)) {
      this.showErrorMessage(ResourceStrings.getString(86));
      superNameCombo.getEditor().selectAll();
      superNameCombo.requestFocus();
      throw new VetoException();
    }
    else if (superClass.length() > 0 && !BasicClassWizard.classExists(jotPackages, superClass)) {
      this.showErrorMessage(ResourceStrings.getString(19));
      superNameCombo.getEditor().selectAll();
      superNameCombo.requestFocus();
      throw new VetoException();
    }
    else if (superClass.length() > 0 && BasicClassWizard.isFinal(jotPackages, superClass)) {
      this.showErrorMessage(ResourceStrings.getString(154));
      superNameCombo.requestFocus();
      throw new VetoException();
    }
    else if (superClass.length() > 0 && !generator.allowSuperclass(project, superClass)) {
      this.showErrorMessage(generator.getSuperclassErrorMessage());
      superNameCombo.requestFocus();
      throw new VetoException();
    }
    // The duplicate-file check runs only after every other check passes. For class Foo in package
    // com.x, the message names the generator's file name for Foo and com.x.
    String filename = generator.getFilename(className);
    if (BasicClassWizard.nodeExists(project, pkg, filename)) {
      this.showErrorMessage(Strings.format(ResourceStrings.getString(57), filename, pkg));
      classNameEdit.selectAll();
      classNameEdit.requestFocus();
      throw new VetoException();
    }
  }

  /**
   * Initialize the Wizard page
   */
  protected void jbInit() {
    // super.jbInit builds the shared controls first. The class-name label is then relabeled,
    // taking its mnemonic from the first character of resource string 78.
    super.jbInit();

    classNameLabel.setText(ResourceStrings.getString(77));
    classNameLabel.setDisplayedMnemonic(ResourceStrings.getString(78).charAt(0));
  }

  /**
   * Construct a page
   */
  public InterfaceWizardPage(BeanGenerator bg, BeanOptions ops) {
    super(bg, ops);
  }
}
