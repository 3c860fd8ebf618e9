package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

import java.util.ArrayList;

/**
 * A wizard over a fixed list of pages, shown in the order they were added. Next and Finish first
 * run the current page's checkPage(); Finish then runs the finish() hook and shuts every page
 * down, as Cancel does.
 */
public class BasicWizard implements Wizard {
  protected WizardHost wizardHost;
  private String wizardTitle = "";
  private ArrayList pages = new ArrayList();

  public void addWizardPage(WizardPage page) {
    pages.add(page);
  }

  public void setWizardTitle(String title) {
    wizardTitle = title;
  }

  public String getWizardTitle() {
    return wizardTitle;
  }

  public WizardPage invokeWizard(WizardHost host) {
    wizardHost = host;
    return pages.isEmpty() ? null : (WizardPage)pages.get(0);
  }

  public int initTotalSteps() {
    return pages.size();
  }

  public WizardPage next(WizardPage currentPage, WizardHost host) throws VetoException {
    currentPage.checkPage();
    return (WizardPage)pages.get(pages.indexOf(currentPage) + 1);
  }

  public WizardPage finish(WizardPage currentPage, WizardHost host) throws VetoException {
    currentPage.checkPage();
    finish();
    shutDown();
    return null;
  }

  /** Does the wizard's work once the current page has been checked; a veto keeps it open. */
  protected void finish() throws VetoException {
  }

  public void cancel(WizardPage currentPage, WizardHost host) {
    shutDown();
  }

  /** Wizards without a help topic ignore Help. */
  public void help(WizardPage currentPage, WizardHost host) {
  }

  void shutDown() {
    for (int i = 0; i < pages.size(); i++) {
      ((WizardPage)pages.get(i)).shutDown();
    }
  }
}
