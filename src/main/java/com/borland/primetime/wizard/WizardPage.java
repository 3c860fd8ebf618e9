package com.borland.primetime.wizard;

import com.borland.primetime.util.VetoException;

import java.awt.Component;

/**
 * One step of a wizard.
 */
public interface WizardPage {
  Component getPageComponent(WizardHost host);

  void activated(WizardHost host);

  void deactivated();

  /** Vetoes leaving the page with Next or Finish. */
  void checkPage() throws VetoException;

  void shutDown();
}
