package com.borland.primetime.wizard;

import com.borland.primetime.ide.Browser;

import java.awt.Dialog;

/**
 * The window that shows a wizard's pages.
 */
public interface WizardHost {
  void setTotalSteps(int total);

  void setFinishEnabled(boolean enable);

  void setNextEnabled(boolean enable);

  Dialog getDialogParent();

  Browser getBrowser();
}
