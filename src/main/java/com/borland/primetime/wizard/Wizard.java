package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

/**
 * A wizard hosted by a WizardHost: it supplies the first page, answers Next and Finish with the
 * page to show (null on Finish closes), and is told about Cancel and Help.
 */
public interface Wizard {
  WizardPage invokeWizard(WizardHost host);

  int initTotalSteps();

  WizardPage next(WizardPage currentPage, WizardHost host) throws VetoException;

  WizardPage finish(WizardPage currentPage, WizardHost host) throws VetoException;

  void cancel(WizardPage currentPage, WizardHost host);

  void help(WizardPage currentPage, WizardHost host);

  String getWizardTitle();
}
