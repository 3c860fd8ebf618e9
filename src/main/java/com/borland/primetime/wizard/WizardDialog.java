/*
 * Runs a wizard as a modal dialog. The constructor asks the wizard for its first page. Next, Back,
 * Finish, Cancel and Help hand the current page to the wizard and act on what it returns. Pages
 * are kept in a list by step index: onNext stores the page the wizard returns one slot past the
 * current step, while onBack reshows the page already stored. Every page change goes through
 * showStep, which deactivates the old page, swaps the component, recomputes buttons, default
 * button and title, then activates the new page. As WizardHost it lets the wizard change the step
 * count and enable Next or Finish, and the default size is static and shared by every such dialog.
 */
package com.borland.primetime.wizard;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.ui.DefaultDialog;
import com.borland.primetime.ui.EdgeBorder;
import com.borland.primetime.util.Strings;
import com.borland.primetime.util.VetoException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class WizardDialog extends DefaultDialog implements WizardHost {
    JPanel contentPanel;

    WizardPageList pages;
    int currentStep, totalSteps;

    Wizard wizard;
    Browser browser;

    ButtonStrip buttonStrip = new ButtonStrip();

    JButton helpButton;
    JButton cancelButton;
    JButton finishButton;
    JButton nextButton;
    JButton backButton;
    public WizardDialog(Browser browser, Wizard wizard) {
      // A null browser is replaced by a new JFrame as owner, so a wizard can run without a browser
      // window; the dialog is modal.
      super((browser != null) ? browser : new JFrame(), wizard.getWizardTitle(), true, false);
        this.wizard = wizard;
        this.browser = browser;

        backButton = new JButton();
        nextButton = new JButton();
        finishButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        // Step 0 is the first page, and showStep relies on this so that the first display
        // deactivates nothing.
        currentStep = 0;
        pages = new WizardPageList();
        setResizable(true);
        contentPanel = new JPanel(new BorderLayout());
        String osName = System.getProperty("os.name");
        // A missing os.name property counts as not Linux.
        boolean isLinux = (osName != null) && (osName.indexOf("Linux") != -1);

        // Because the size is static, this changes the height from 400 to 480 for every wizard
        // dialog shown afterwards, not only this one.
        if(isLinux)
          setDialogSize(550,480);
        // A setup failure reaches the caller, so no half-built dialog is shown; a wizard that gives
        // no first page leaves the dialog empty, and show() then displays nothing.
        try {
            initializeDialog();
        } catch (Exception ex) {
            // Runtime exceptions pass through unchanged, and checked ones are wrapped so the
            // constructor needs no throws clause.
            throw ex instanceof RuntimeException ? (RuntimeException)ex : new RuntimeException(ex);
        }
    }
    /**
     * Handles notification of the "Help" button.
     */
    void onHelp() {
        // Help goes to the page on screen; the null check covers a dialog whose wizard gave no
        // first page.
        WizardPage page = pages.getPage(currentStep);
        if (page != null) {
            wizard.help(page, this);
        }
    }
    /**
     * Handles notification of the "Finish" button.
     */
    void onFinish() {
        try {
            // The page is deactivated before the wizard's finish runs. If finish returns a page
            // the list already holds, the dialog moves there instead of closing; a page not in the
            // list leaves the dialog open where it is.
            pages.getPage(currentStep).deactivated();
            WizardPage next = wizard.finish(pages.getPage(currentStep), this);
            if (next != null) {
                // the wizard returned a page to show instead of closing
                int ix = pages.indexOf(next);
                if (ix > -1) {
                    showStep(ix);
                }
            }else{
              dispose();
            }
        } catch (VetoException ex) {
          // If the finish is vetoed, don't do anything
        }
    }
    /**
     * Handles the "Cancel" button and the close box: the wizard shuts its pages down.
     */
    void onCancel() {
        // Cancel cannot be vetoed: the wizard handles the current page and the dialog always
        // closes afterwards.
        wizard.cancel(pages.getPage(currentStep), this);
        dispose();
    }
    /**
     * Handles notification of the "Next" button.
     */
    void onNext() {
        try {
            // The wizard chooses the next page; a VetoException skips the two lines below, so the
            // step does not change. The returned page is stored at currentStep + 1 before it is
            // shown.
            WizardPage next = wizard.next(pages.getPage(currentStep), this);
            pages.setPage(currentStep + 1, next);
            showStep(currentStep + 1);
        } catch (VetoException ex) {
          // If the next is vetoed, don't show next page
        }
    }
    /**
     * Handles notification of the "Back" button.
     */
    void onBack() {
        // Back reuses the page stored for the previous step without asking the wizard; showStep
        // disables Back on step 0, so the index stays at 0 or above.
        showStep(currentStep - 1);
    }
    /**
     * Shows the wizard page at the index given.
     * @param stepIx int
     */
    void showStep(int stepIx) {
        Component c = pages.getPage(stepIx).getPageComponent(this);
        // The new component stays hidden while its look and feel is refreshed and it replaces the
        // old one, and reappears only after buttons and title are updated.
        c.setVisible(false);
        SwingUtilities.updateComponentTreeUI(c);
        contentPanel.removeAll();
        // The old page is deactivated only on a real change: the first call, showStep(0) with
        // currentStep already 0, deactivates nothing.
        if(stepIx != currentStep)pages.getPage(currentStep).deactivated();
        contentPanel.add(c, BorderLayout.CENTER);
        currentStep = stepIx;

        // With 3 steps, step 0 enables only Next, step 1 enables Back and Next, and step 2 enables
        // Back and Finish; a one-step wizard enables only Finish at step 0.
        backButton.setEnabled(currentStep > 0);
        nextButton.setEnabled(currentStep < totalSteps - 1);
        finishButton.setEnabled(currentStep == totalSteps - 1);
        // Enter goes to Next when it is enabled and visible, else to Finish when enabled, else to
        // no button.
        if (nextButton.isEnabled() && nextButton.isVisible()) {
          setDefaultButton(nextButton);
        }
        else if(finishButton.isEnabled()){
          setDefaultButton(finishButton);
        }else{
          setDefaultButton(null);
        }

        updateTitleAndButtons();

        c.setVisible(true);
        repaint();
        validate();
        // Activation comes last, after the component is laid out and the title shows the new step.
        pages.getPage(currentStep).activated(this);
    }
    /**
     * The default height and width of wizard dialogs.
     */
   static private Dimension dialogSize = new Dimension(550, 400);
    /**
     * Gets a <code>java.awt.Dimension</code> is used to indicate the current
     *  size of the <code>WizardDialog</code>.
     * @return a dimension that gives the current size of the Wizard.
     */
    static public Dimension getDialogSize(){
      // Returns a copy so that callers cannot change the shared static size.
      return new Dimension(dialogSize.width, dialogSize.height);
    }
    /**
     * Sets the default size of WizardDialogs.
     * @param x new width of the Wizard
     * @param y new height of the Wizard
     */
    static public void setDialogSize(int x, int y){
      // Takes effect for dialogs shown later, since show() reads the size at display time.
      dialogSize = new Dimension(x, y);
    }
    /**
     * Displays the dialog, unless the wizard supplied no first page.
     */
    public void show(){
      // The list is empty only when the wizard returned no first page, and such a dialog is never
      // displayed.
      if (pages.items.size() == 0){
        return;
      }
      // The static default is applied on every show, replacing any size set earlier on this
      // instance.
      setSize(dialogSize);
      super.show();
    }
    /**
     * Sets up the buttons and shows the wizard's first page.
     */
    private void initializeDialog() throws Exception{
      backButton.setText(WizardStrings.get(0));
      // Each mnemonic is the first character of its string; Cancel gets a label but no mnemonic.
      backButton.setMnemonic(WizardStrings.get(1).charAt(0));
      nextButton.setText(WizardStrings.get(10));
      nextButton.setMnemonic(WizardStrings.get(11).charAt(0));
      finishButton.setText(WizardStrings.get(3));
      finishButton.setMnemonic(WizardStrings.get(4).charAt(0));
      cancelButton.setText(WizardStrings.get(2));
      helpButton.setText(WizardStrings.get(5));
      helpButton.setMnemonic(WizardStrings.get(6).charAt(0));

      // The wizard builds its first page with this dialog as host; a null page ends setup before
      // any listener or layout is added.
      WizardPage page = wizard.invokeWizard(this);
      if (page == null) {
          // No first page: leave the dialog empty.
          return;
      } else {
          pages.setPage(0, page);
          // The step count is read after the first page is stored; with one step, Back and Next
          // are hidden.
          totalSteps = wizard.initTotalSteps();
          if (totalSteps > 1) {
            backButton.setVisible(true);
            nextButton.setVisible(true);
          }else{
            backButton.setVisible(false);
            nextButton.setVisible(false);
          }
          contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

          backButton.addActionListener(
            new WizardDialog_backButton_actionAdapter(this));
          nextButton.addActionListener(
            new WizardDialog_nextButton_actionAdapter(this));
          finishButton.addActionListener(
            new WizardDialog_finishButton_actionAdapter(this));
          cancelButton.addActionListener(
            new WizardDialog_cancelButton_actionAdapter(this));
          helpButton.addActionListener(
            new WizardDialog_helpButton_actionAdapter(this));



          buttonStrip.add(backButton);
          buttonStrip.add(nextButton);
          buttonStrip.add(finishButton);
          buttonStrip.add(cancelButton);
          buttonStrip.add(helpButton);
          buttonStrip.setBorder(new EdgeBorder(15));
          getContentPane().setLayout(new BorderLayout());
          getContentPane().add(contentPanel, BorderLayout.CENTER);
          getContentPane().add(buttonStrip, BorderLayout.SOUTH);

          // The first page is shown only after both panels are in the content pane; Cancel and
          // Help are registered and the window listener is added afterwards.
          showStep(0);
          setCancelButton(cancelButton);
          setHelpButton(helpButton);
          addWindowListener(new WizardDialog_WindowCloseListener(this));
      }
    }
    // WizardHost interface
    public void setTotalSteps(int total) {
      // A new total must still include the current step: at step 2, setTotalSteps(2) throws,
      // because the last index would be 1.
      if(currentStep > total-1){
        throw new IllegalArgumentException(
          Strings.format(
            WizardStrings.get(13),
          new Integer(currentStep), new Integer(total)));
      }
      // Crossing between one and several steps swaps the layout. Moving to more than one step
      // shows Back and Next and restores the Finish label; moving to fewer than two hides them and
      // gives Finish the single-step label.
      if(((total > 1) && (totalSteps < 2))){
        backButton.setVisible(true);
        nextButton.setVisible(true);
        finishButton.setText(WizardStrings.get(3));
        finishButton.setMnemonic(WizardStrings.get(4).charAt(0));
        validate();
      }else if((total < 2) && ((totalSteps > 1))){
        backButton.setVisible(false);
        nextButton.setVisible(false);
        finishButton.setText(WizardStrings.get(12));
        validate();
      }

      // Enabled states are recomputed in the same way as in showStep, using the new total.
      totalSteps = total;
      backButton.setEnabled(currentStep > 0);
      nextButton.setEnabled(currentStep < totalSteps - 1);
      finishButton.setEnabled(currentStep == totalSteps - 1);
      if (nextButton.isEnabled() && nextButton.isVisible()) {
        setDefaultButton(nextButton);
      }else{
        setDefaultButton(finishButton);
      }


      updateTitleAndButtons();

    }

    public void setFinishEnabled(boolean enable) {
      finishButton.setEnabled(enable);
      // The default is chosen after the change, so disabling Finish while Next is unusable leaves
      // no default button.
      if (nextButton.isEnabled() && nextButton.isVisible()) {
        setDefaultButton(nextButton);
      }
      else setDefaultButton(finishButton.isEnabled() ? finishButton : null);
    }

    public void setNextEnabled(boolean enable) {
      // Uses the same default choice as showStep: Next if enabled and visible, then Finish, then
      // none.
      nextButton.setEnabled(enable);
      if (nextButton.isEnabled() && nextButton.isVisible()) {
        setDefaultButton(nextButton);
      }
      else if(finishButton.isEnabled()){
        setDefaultButton(finishButton);
      }else{
        setDefaultButton(null);
      }
    }

    public Dialog getDialogParent(){
      return WizardDialog.this;
    }

    public Browser getBrowser(){
      return browser;
    }

    void updateTitleAndButtons() {
        String name = wizard.getWizardTitle();
        // Steps are numbered from 1 in the title, so index 0 of 3 reads as step 1 of 3. A one-step
        // wizard shows the bare title, and Finish gets the single-step label.
        if (totalSteps > 1) {
            setTitle(Strings.format(
              WizardStrings.get(15),
                     name, new Integer(currentStep + 1),
                                  new Integer(totalSteps)));

            finishButton.setText(WizardStrings.get(3));
            finishButton.setMnemonic(WizardStrings.get(4).charAt(0));
        } else {
            setTitle(name);
            finishButton.setText(WizardStrings.get(12));
        }
    }
}
