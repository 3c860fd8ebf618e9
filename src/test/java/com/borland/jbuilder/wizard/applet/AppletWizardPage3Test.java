/*
 * Tests the applet wizard's third page by placing it in a small BasicWizard and showing that
 * wizard in a modal WizardDialog. While show() blocks on the event thread, a timer callback armed
 * by onNext drives the dialog and copies what it sees into lists. The test asserts on those lists
 * and on the wizard's AppletState once the dialog has closed. Each test gets a new project in a
 * temporary folder, and every window is disposed afterwards.
 */
package com.borland.jbuilder.wizard.applet;

import static com.borland.jbuilder.wizard.WizardTesting.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.wizard.BasicWizard;
import com.borland.primetime.wizard.BasicWizardPage;
import com.borland.primetime.wizard.WizardDialog;
import com.borland.primetime.wizard.WizardHost;
import com.borland.primetime.wizard.WizardPage;

import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Bounds each test, since a modal dialog that no callback closes would block show() indefinitely.
 */
@Timeout(60)
class AppletWizardPage3Test {
  @TempDir
  Path dir;
  JBProject project;

  @BeforeEach
  void openProject() throws Exception {
    project = newProject(dir);
  }

  @AfterEach
  void closeWindows() {
    for (Window w : Window.getWindows())
      w.dispose();
  }

  /** Page 3 for applet com.acme.Clock, before or after a blank page. */
  class Wizard extends BasicWizard {
    /**
     * When true, page 3 comes first and a blank page follows it, so the page shows Next >. When
     * false, a blank page comes first, so page 3 is the last page and Finish applies to it.
     */
    boolean first;
    AppletState state;
    AppletWizardPage3 page;

    Wizard(boolean first) {
      this.first = first;
    }

    public WizardPage invokeWizard(WizardHost host) {
      // The state is created here, with the host the dialog supplies, and kept in a field so that
      // tests can read it after show() returns.
      state = new AppletState(project, host, "com.acme", "Clock");
      page = new AppletWizardPage3(state);
      if (!first)
        addWizardPage(new BasicWizardPage());
      addWizardPage(page);
      if (first)
        addWizardPage(new BasicWizardPage());
      return super.invokeWizard(host);
    }
  }

  @Test
  void htmlBoxSwitchesFieldsAndNextStoresThem() throws Exception {
    Wizard wizard = new Wizard(true);
    List<Boolean> enabled = new ArrayList<Boolean>();
    onNext(WizardDialog.class, d -> {
      // The box starts ticked: the first click unticks it and the fields are read while disabled,
      // then the second click ticks it again, giving the expected false, false, true.
      click(d, "Generate HTML page");
      enabled.add(wizard.page.widthField.isEnabled());
      enabled.add(wizard.page.alignChoice.isEnabled());
      click(d, "Generate HTML page");
      enabled.add(wizard.page.pageTitleField.isEnabled());
      wizard.page.pageTitleField.setText("Clock Page");
      wizard.page.widthField.setText("640");
      // The assertion expects "4x8" to be stored as 48 and the empty horizontal space to be stored
      // as 0.
      wizard.page.heightField.setText("4x8");
      wizard.page.hSpaceField.setText("");
      wizard.page.alignChoice.setSelectedItem("right");
      // Next > writes the fields into the state; Cancel then closes the dialog so that show()
      // returns.
      click(d, "Next >");
      click(d, "Cancel");
    });
    // The onNext timer fires inside this modal loop; invokeAndWait returns only after the dialog
    // has closed.
    SwingUtilities.invokeAndWait(() -> new WizardDialog(null, wizard).show());
    assertEquals(List.of(false, false, true), enabled);
    AppletState s = wizard.state;
    assertEquals(List.of(true, "Clock Page", "Clock", ".", 640, 48, 0, 0, "right"),
        List.of(s.hasHtmlPage, s.pageTitle, s.appletName, s.codebase, s.width, s.height, s.hSpace, s.vSpace, s.align));
  }

  @Test
  void finishAsksBeforeOverwritingTheHtmlFile() throws Exception {
    // Pre-creates Clock.html where the wizard will write it, so that Finish meets an existing
    // file.
    File html = dir.resolve("src/com/acme/Clock.html").toFile();
    html.getParentFile().mkdirs();
    html.createNewFile();
    Wizard wizard = new Wizard(false);
    List<String> asked = new ArrayList<String>();
    List<Boolean> open = new ArrayList<Boolean>();
    onNext(WizardDialog.class, d -> {
      click(d, "Next >");
      wizard.page.appletNameField.setText("clock1");
      // The answerer is armed before Finish because the confirmation box is modal and blocks the
      // click. Answering "No" keeps the wizard open, and the later "Yes" lets it close, giving
      // open = [true, false].
      answerNextMessage("No", asked);
      click(d, "Finish");
      open.add(d.isShowing());
      answerNextMessage("Yes", asked);
      click(d, "Finish");
      open.add(d.isShowing());
    });
    SwingUtilities.invokeAndWait(() -> new WizardDialog(null, wizard).show());
    // The HTML file name still ends in Clock.html even though the applet name was changed to
    // clock1.
    assertEquals(html.getPath(), wizard.state.getHtmlFileName());
    assertEquals(List.of(true, false), open);
    assertEquals(2, asked.size());
    assertTrue(asked.get(0).contains(html.getPath()), asked.get(0));
    assertEquals("clock1", wizard.state.appletName);
  }
}
