/*
 * Wizard with a single page that creates the project file that page names, then makes it the
 * browser's active project. invokeWizard builds the page anew before delegating to BasicWizard,
 * and finish reads the file from that page.
 */
package com.borland.jbuilder.wizard.project;

import com.borland.primetime.node.Project;
import com.borland.primetime.util.Strings;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.wizard.BasicWizard;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * Creates a new, empty project (a .jpr file named after the project in the chosen folder) and makes
 * it the browser's active project.
 */
public class JBProjectWizard extends BasicWizard {
  static ResTable strings = new ResTable();
  JBProjectWizardPage page;

  public WizardPage invokeWizard(WizardHost host) {
    setWizardTitle(strings.getString(0));
    page = new JBProjectWizardPage();
    addWizardPage(page);
    return super.invokeWizard(host);
  }

  protected void finish() throws VetoException {
    File file = page.getProjectFile();
    try {
      // Parent folders are made first, because createNewFile throws when they are missing; a false
      // result from mkdirs, as when the folder exists, is ignored.
      file.getParentFile().mkdirs();
      file.createNewFile();
      Project project = Project.getProject(new Url(file));
      wizardHost.getBrowser().setActiveProject(project);
    }
    catch (Exception ex) {
      JOptionPane.showMessageDialog(wizardHost.getDialogParent(), Strings.format(strings.getString(12), ex.getMessage()),
        strings.getString(11), JOptionPane.ERROR_MESSAGE);
      // Rethrown as VetoException, so finish reports the failure to its caller instead of
      // returning normally.
      throw new VetoException(ex.getMessage());
    }
  }
}
