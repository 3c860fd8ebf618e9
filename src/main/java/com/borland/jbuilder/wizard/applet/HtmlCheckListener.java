package com.borland.jbuilder.wizard.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns page 3's HTML fields on and off with its "Generate HTML page" box.
 */
class HtmlCheckListener implements ActionListener {
  private AppletWizardPage3 page;

  HtmlCheckListener(AppletWizardPage3 page) {
    this.page = page;
  }

  public void actionPerformed(ActionEvent e) {
    AppletWizardPage3.accessApplyEnabled(page, AppletWizardPage3.accessHtmlPageCheckBox(page).isSelected());
  }
}
