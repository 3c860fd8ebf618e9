/*
 * Runs a two-page wizard that creates an application class and its frame in the active project.
 * invokeWizard makes sure a project exists, then builds one ApplicationState and hands it to both
 * pages. finish copies the pages' controls into that state, lets assert_ generate the code, and
 * makes the frame the browser's active node. initOpenTool registers the action that starts the
 * wizard.
 */
package com.borland.jbuilder.wizard.application;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.wizard.project.JBProjectWizard;
import com.borland.primetime.ide.BrowserIcons;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.ImageLoader;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.wizard.BasicWizard;
import com.borland.primetime.wizard.WizardAction;
import com.borland.primetime.wizard.WizardDialog;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardManager;
import com.borland.primetime.wizard.WizardPage;

import javax.swing.ImageIcon;

public class ApplicationWizard extends BasicWizard {

  private Project project;
  ApplicationWizardPage2 page2;
  ApplicationWizardPage1 page1;
  private ApplicationFrameState frameState;
  private ApplicationState state;

  public static WizardAction WIZARD_NewApplication = new NewApplicationAction(
      ApplicationStrings.getString(1),
      ApplicationStrings.getString(0).charAt(0),
      ApplicationStrings.getString(20),
      BrowserIcons.ICON_BLANK,
      new ImageIcon(ImageLoader.loadFromResource("ApplicationWizard.gif", ApplicationWizard.class)), true);

  /**
   * The order matters: setPackageName and setClassName each rewrite the frame's class name, so the
   * frame name from page 2 is applied after them and wins.
   */
  protected void finish() throws VetoException {
    try {
      state.setPackageName(page1.packageField.getText().trim());
      state.setClassName(page1.classNameField.getText().trim());
      state.setHasHeader(page1.headerCheckBox.isSelected());
      state.setFrameClassName(page2.classNameField.getText().trim());
      state.setFrameTitle(page2.titleField.getText());
      state.setFrameHasMenuBar(page2.menuBarCheckBox.isSelected());
      state.setFrameHasStatusBar(page2.statusBarCheckBox.isSelected());
      state.setFrameIsCentered(page2.centeredCheckBox.isSelected());
      state.setFrameHasToolBar(page2.toolBarCheckBox.isSelected());
      state.setFrameHasAboutBox(page2.aboutBoxCheckBox.isSelected());
      // A false result becomes a veto so the wizard does not finish; that veto is also caught
      // below and replaced.
      if (!state.assert_()) {
        throw new VetoException();
      }
      wizardHost.getBrowser().setActiveNode(project.getNode(state.getFrameUrl()), true);
    }
    catch (Exception e) {
      // Every failure, including exceptions from code generation, reaches the host as a new
      // VetoException that carries only the original message.
      throw new VetoException(e.getMessage());
    }

  }

  public WizardPage invokeWizard(WizardHost host) {
    setWizardTitle(ApplicationStrings.getString(4));

    // Without an active project, the project wizard is shown first and the active project is read
    // again afterwards.
    project = host.getBrowser().getProjectView().getActiveProject();
    if (project == null) {
      new WizardDialog(host.getBrowser(), new JBProjectWizard()).show();
      project = host.getBrowser().getProjectView().getActiveProject();
    }
    // If there is still no project, null is returned before any state or page is created.
    if (project == null) {
      return null;
    }

    state = new ApplicationState(project, host);
    page1 = new ApplicationWizardPage1(state);
    page2 = new ApplicationWizardPage2(state);
    addWizardPage(page1);
    addWizardPage(page2);
    return super.invokeWizard(host);
  }

  public void help(WizardPage page, WizardHost host) {
    // Page 2 has its own help topic, and every other page, here only page 1, uses the general
    // topic.
    if (page == page2) {
      JBuilderHelp.TOPIC_WApplicationPage2.show(page.getPageComponent(host));
    }
    else {
      JBuilderHelp.TOPIC_WApplication.show(page.getPageComponent(host));
    }

  }

  /**
   * Ignores both version arguments and only registers the action.
   */
  public static void initOpenTool(byte majorVersion, byte minorVersion) {
    WizardManager.registerWizardAction(WIZARD_NewApplication);

  }

}
