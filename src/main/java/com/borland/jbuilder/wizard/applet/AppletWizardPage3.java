/*
 * Builds a wizard page that collects the settings of an HTML page for an applet: page title,
 * applet name, codebase, size, spacing and alignment, plus a check box that decides whether the
 * page is made at all. The constructor creates the controls with their defaults and then lays them
 * out in jbInit, which also seeds the applet name from the shared AppletState. checkPage runs when
 * the user leaves the page and may veto it when the HTML file already exists. deactivated copies
 * every control back into the same AppletState. The check box's listener reaches the private check
 * box and applyEnabled through the two static accessors.
 */
package com.borland.jbuilder.wizard.applet;

import com.borland.jbuilder.wizard.common.OverWriteCheck;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.wizard.BasicWizardPage;
import com.borland.primetime.wizard.WizardHost;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AppletWizardPage3 extends BasicWizardPage {
  /**
   * Shared wizard state: jbInit reads it, checkPage reads the HTML file name from it, and
   * deactivated writes all the page's values into it.
   */
  private AppletState state;
  private JCheckBox htmlPageCheckBox;
  private JLabel pageTitleLabel;
  private JLabel appletNameLabel;
  private JLabel codebaseLabel;
  private JLabel widthLabel;
  private JLabel heightLabel;
  private JLabel hSpaceLabel;
  private JLabel vSpaceLabel;
  private JLabel alignLabel;
  JTextField pageTitleField;
  JTextField appletNameField;
  JTextField codebaseField;
  IntegerField widthField;
  IntegerField heightField;
  IntegerField hSpaceField;
  IntegerField vSpaceField;
  JComboBox alignChoice;

  // Accessors used by HtmlCheckListener
  static JCheckBox accessHtmlPageCheckBox(AppletWizardPage3 page) {
    return page.htmlPageCheckBox;
  }

  /**
   * Lets the check box listener switch the input controls through applyEnabled without making that
   * method visible outside the class.
   */
  static void accessApplyEnabled(AppletWizardPage3 page, boolean enabled) {
    page.applyEnabled(enabled);
  }

  /**
   * Switches the eight input controls on or off together, while the labels and the check box stay
   * enabled, so the box can always switch them back.
   */
  private void applyEnabled(boolean enabled) {
    pageTitleField.setEnabled(enabled);
    appletNameField.setEnabled(enabled);
    codebaseField.setEnabled(enabled);
    widthField.setEnabled(enabled);
    heightField.setEnabled(enabled);
    hSpaceField.setEnabled(enabled);
    vSpaceField.setEnabled(enabled);
    alignChoice.setEnabled(enabled);
  }

  /**
   * Matters only when an HTML page will be made. The target name comes from the state, not from a
   * field on this page. An existing file must be confirmed for overwrite, otherwise VetoException
   * rejects the page. A missing file or an unchecked box passes without a prompt.
   */
  public void checkPage() throws VetoException {
    if (htmlPageCheckBox.isSelected()) {
      String htmlFileName = state.getHtmlFileName();
      File f = new File(htmlFileName);
      if (f.exists()) {
        if (!OverWriteCheck.confirm(state.getHost(), htmlFileName)) {
          throw new VetoException();
        }
      }
    }
  }

  private void jbInit() throws Exception {
    setPageTitle(AppletStrings.getString(31));
    setInstructions(AppletStrings.getString(52) + AppletStrings.getString(53));
    setLargeIcon(AppletWizardPage1.ICON_APPLETWIZARD);
    setLayout(new GridBagLayout());
    // Width and height share row 4, and hspace and vspace share row 5, each in columns 1-2 and 3-4.
    add(htmlPageCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 4, 4), 0, 0));
    add(pageTitleLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 4, 4), 0, 0));
    add(pageTitleField, new GridBagConstraints(1, 1, 4, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
    add(appletNameLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 4, 4), 0, 0));
    add(appletNameField, new GridBagConstraints(1, 2, 4, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));

    // Replaces the empty text the constructor gave this field, which is why the constructor
    // assigns state before it calls jbInit.
    appletNameField.setText(state.getAppletName());

    add(codebaseLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 4, 4), 0, 0));
    add(codebaseField, new GridBagConstraints(1, 3, 4, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
    add(widthLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 4, 4), 0, 0));
    add(widthField, new GridBagConstraints(1, 4, 2, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
    add(heightLabel, new GridBagConstraints(3, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 8, 4, 4), 0, 0));
    add(heightField, new GridBagConstraints(4, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
    add(hSpaceLabel, new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
    add(hSpaceField, new GridBagConstraints(1, 5, 2, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
    add(vSpaceLabel, new GridBagConstraints(3, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 8, 4, 4), 0, 0));
    add(vSpaceField, new GridBagConstraints(4, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
    add(alignLabel, new GridBagConstraints(3, 6, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
    add(alignChoice, new GridBagConstraints(4, 6, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 4), 0, 0));
    // The first item added becomes the combo box's selection, so alignment defaults to "middle"
    // and the cast of getSelectedItem in deactivated gets a value.
    alignChoice.addItem("middle");
    alignChoice.addItem("left");
    alignChoice.addItem("right");
    htmlPageCheckBox.addActionListener(new HtmlCheckListener(this));
    // An empty panel in row 7 with both weights at 1.0 takes all the spare space, so the other
    // controls stay packed at the top left instead of spreading out.
    add(new JPanel(), new GridBagConstraints(0, 7, 2, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * Runs when the user leaves the page. The HTML flag and all values are stored even when the
   * check box is off and the fields are disabled.
   */
  public void deactivated() {
    state.setHasHtmlPage(htmlPageCheckBox.isSelected());
    // A field that holds no number keeps its stored value; every other field is still copied.
    state.setHSpace(parse(hSpaceField, state.hSpace));
    state.setVSpace(parse(vSpaceField, state.vSpace));
    state.setWidth(parse(widthField, state.width));
    state.setHeight(parse(heightField, state.height));
    state.setAppletName(appletNameField.getText());
    state.setCodebase(codebaseField.getText());
    state.setPageTitle(pageTitleField.getText());
    state.setAlign((String)alignChoice.getSelectedItem());
  }

  /**
   * The number in the field, or the value stored before when the field is empty or its number too
   * large.
   */
  private static int parse(IntegerField field, int stored) {
    try {
      // Integer.parseInt also rejects spaces and letters and accepts a leading sign, so "-4" gives
      // -4, while " 4" or "" returns the stored value, e.g. a stored 300 stays 300.
      return Integer.parseInt(field.getText());
    }
    catch (NumberFormatException e) {
      return stored;
    }
  }

  /**
   * Only passes the host on; the controls are not reloaded from the state here.
   */
  public void activated(WizardHost host) {
    super.activated(host);
  }

  /**
   * The check box starts selected, so the page opens with all fields enabled. Width 400, height
   * 300, spacing 0 and codebase "." are the values deactivated stores if the user leaves them
   * untouched.
   */
  public AppletWizardPage3(AppletState state) {
    this.htmlPageCheckBox = new JCheckBox(AppletStrings.getString(56), true);
    this.pageTitleLabel = new JLabel(AppletStrings.getString(59));
    this.appletNameLabel = new JLabel(AppletStrings.getString(58));
    this.codebaseLabel = new JLabel(AppletStrings.getString(55));
    this.widthLabel = new JLabel(AppletStrings.getString(60));
    this.heightLabel = new JLabel(AppletStrings.getString(57));
    this.hSpaceLabel = new JLabel(AppletStrings.getString(61));
    this.vSpaceLabel = new JLabel(AppletStrings.getString(62));
    this.alignLabel = new JLabel(AppletStrings.getString(54));
    this.pageTitleField = new JTextField(AppletStrings.getString(36));
    this.appletNameField = new JTextField("");
    this.codebaseField = new JTextField(".");
    this.widthField = new IntegerField("400");
    this.heightField = new IntegerField("300");
    this.hSpaceField = new IntegerField("0");
    this.vSpaceField = new IntegerField("0");
    this.alignChoice = new JComboBox();

    this.state = state;

    // A failure during layout is only printed, which leaves the page built up to the step that
    // failed.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
