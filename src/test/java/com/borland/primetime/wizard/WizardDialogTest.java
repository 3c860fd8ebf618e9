/*
 * Drives WizardDialog through a BasicWizard whose Page objects log each lifecycle call into the
 * shared log. The tests then check titles, enabled and visible buttons, the default button and the
 * order of page calls. open() builds and packs a dialog with no owner. Tests press buttons with
 * doClick, which runs the listeners before it returns, so assertions can follow at once.
 */
package com.borland.primetime.wizard;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.primetime.util.VetoException;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WizardDialogTest {
  /**
   * Pages and the wizard append here in call order. backNextFinishAndTitle compares the exact
   * sequence.
   */
  List<String> log = new ArrayList<String>();

  class Page extends BasicWizardPage {
    String name;
    /**
     * When set, checkPage throws VetoException. The tests expect the dialog to stay on the page
     * and not finish.
     */
    boolean veto;

    Page(String name) {
      this.name = name;
    }

    public void activated(WizardHost host) {
      // The BasicWizardPage handling runs first, and the log line follows it.
      super.activated(host);
      log.add("activated " + name);
    }

    public void deactivated() {
      log.add("deactivated " + name);
    }

    public void checkPage() throws VetoException {
      log.add("check " + name);
      if (veto)
        throw new VetoException();
    }

    public void shutDown() {
      log.add("shutDown " + name);
    }
  }

  class TestWizard extends BasicWizard {
    TestWizard(Page... pages) {
      setWizardTitle("Test");
      for (Page p : pages)
        addWizardPage(p);
    }

    protected void finish() {
      log.add("finish");
    }

    public void help(WizardPage page, WizardHost host) {
      log.add("help " + ((Page)page).name);
    }
  }

  WizardDialog open(Page... pages) {
    // Activation of the first page happens while the dialog is built, since
    // aPageFailingToOpenFailsTheDialog expects open() itself to throw.
    WizardDialog dialog = new WizardDialog(null, new TestWizard(pages));
    dialog.pack();
    return dialog;
  }

  @Test
  void backNextFinishAndTitle() {
    Page a = new Page("a"), b = new Page("b"), c = new Page("c");
    WizardDialog d = open(a, b, c);
    // The title is the wizard title, " - Step ", the 1-based step and the page count.
    assertEquals("Test - Step 1 of 3", d.getTitle());
    assertFalse(d.backButton.isEnabled());
    assertFalse(d.finishButton.isEnabled());
    assertSame(d.nextButton, d.getDefaultButton());

    a.veto = true;
    d.nextButton.doClick();
    // A vetoed Next leaves currentStep at 0, and the same page stays.
    assertEquals(0, d.currentStep);
    a.veto = false;
    d.nextButton.doClick();
    assertEquals("Test - Step 2 of 3", d.getTitle());
    // Help is called with the current page, b.
    d.helpButton.doClick();
    assertTrue(log.contains("help b"));
    d.backButton.doClick();
    assertEquals("Test - Step 1 of 3", d.getTitle());
    d.nextButton.doClick();
    d.nextButton.doClick();
    assertEquals("Test - Step 3 of 3", d.getTitle());
    assertTrue(d.finishButton.isEnabled());
    // On the last step Finish is enabled and Next is disabled.
    assertFalse(d.nextButton.isEnabled());

    log.clear();
    d.finishButton.doClick();
    // Finishing deactivates and checks only the current page, then calls finish, then shuts down
    // every page in the order it was added.
    assertEquals(List.of("deactivated c", "check c", "finish", "shutDown a", "shutDown b", "shutDown c"), log);
    assertFalse(d.isDisplayable());
  }

  @Test
  void vetoedFinishKeepsTheDialog() {
    Page a = new Page("a");
    WizardDialog d = open(a);
    a.veto = true;
    // With a single page, Finish is enabled at once. A veto from checkPage must keep finish from
    // running and leave the dialog displayable.
    d.finishButton.doClick();
    assertFalse(log.contains("finish"));
    assertTrue(d.isDisplayable());
  }

  @Test
  void aPageFailingToOpenFailsTheDialog() {
    Page a = new Page("a") {
      public void activated(WizardHost host) {
        throw new IllegalStateException("a");
      }
    };
    // The exception from activated is not caught; it leaves open() unchanged.
    assertThrows(IllegalStateException.class, () -> open(a));
  }

  @Test
  void oneStepShowsOk() {
    WizardDialog d = open(new Page("a"));
    // With one step there is no step counter, Finish reads OK and is the default, and Back and
    // Next are hidden.
    assertEquals("Test", d.getTitle());
    assertEquals("OK", d.finishButton.getText());
    assertFalse(d.nextButton.isVisible());
    assertFalse(d.backButton.isVisible());
    assertSame(d.finishButton, d.getDefaultButton());
  }

  @Test
  void cancelAndCloseBoxShutPagesDown() {
    WizardDialog d = open(new Page("a"), new Page("b"));
    d.cancelButton.doClick();
    assertTrue(log.containsAll(List.of("shutDown a", "shutDown b")));
    assertFalse(log.contains("finish"));
    assertFalse(d.isDisplayable());

    log.clear();
    d = open(new Page("a"), new Page("b"));
    // Closing the window shuts the pages down and disposes the dialog, the same as Cancel.
    d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
    assertTrue(log.containsAll(List.of("shutDown a", "shutDown b")));
    assertFalse(d.isDisplayable());
  }

  @Test
  void finishIsDefaultOnlyWhenNextIsNot() {
    WizardDialog d = open(new Page("a"), new Page("b"));
    d.setFinishEnabled(true);
    // While both are enabled Next is the default. Finish becomes the default only when Next is
    // disabled, and there is no default when neither is enabled.
    assertSame(d.nextButton, d.getDefaultButton());
    d.setNextEnabled(false);
    assertSame(d.finishButton, d.getDefaultButton());
    d.setFinishEnabled(false);
    assertNull(d.getDefaultButton());
  }
}
