/*
 * Builds the Property Editors page: a button strip above a titled list of the editor strings the
 * controller reports. initialize must run before any button is pressed, because actionPerformed
 * and fillList both read the controller it stores. After either dialog's show() call returns, the
 * list is filled again so it matches the controller's current editors. The nested BrowseField is a
 * label, text field and browse button row that dialogs use; a listener tells its events apart by
 * comparing the event source with getSource().
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.info.JBuilderInfo;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.util.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The Property Editors page: the property editors known to the bean's project; new ones are
 * written by NewPropertyEditorDialog, existing ones imported by ImportPropertyEditorDialog.
 */
class BeanInfoPage extends JPanel implements ActionListener {
  private BeanInfoController controller;
  private JButton newButton = new JButton(ResourceStrings.getString(25));
  private JButton importButton = new JButton(ResourceStrings.getString(64));
  private JList editorList = new JList();

  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == newButton)
      new NewPropertyEditorDialog(this, controller).show();
    else if (event.getSource() == importButton)
      new ImportPropertyEditorDialog(this, controller).show();
    // This runs after any action event, and the list is rebuilt from the controller rather than
    // edited, so it picks up whatever the dialog added.
    fillList();
  }

  public void initialize(BeanInfoController controller) {
    this.controller = controller;
    fillList();
  }

  /** All editors but the first entry, the default editor. */
  private void fillList() {
    String[] editors = controller.getEditorStrings();
    // Expects at least one entry from getEditorStrings; for example {default, A, B} gives a
    // two-entry array {A, B}.
    String[] custom = new String[editors.length - 1];
    System.arraycopy(editors, 1, custom, 0, custom.length);
    editorList.setListData(custom);
  }

  public String getPageName() {
    return ResourceStrings.getString(39);
  }

  public BeanInfoPage() {
    // Both buttons follow JBuilderInfo.isProEnabled(); when it is false the page only lists
    // editors.
    newButton.setEnabled(JBuilderInfo.isProEnabled());
    importButton.setEnabled(JBuilderInfo.isProEnabled());
    // Not default-capable, so pressing Enter in the enclosing window does not trigger these
    // buttons.
    newButton.setDefaultCapable(false);
    importButton.setDefaultCapable(false);
    newButton.addActionListener(this);
    importButton.addActionListener(this);
    ButtonStrip strip = new ButtonStrip(0);
    strip.add(newButton);
    strip.add(importButton);
    JScrollPane scroller = new JScrollPane(editorList);
    scroller.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString(34)));
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    add(strip, BorderLayout.NORTH);
    add(scroller, BorderLayout.CENTER);
  }

  /**
   * A labelled file name field with a browse button; the button is the source of its action events.
   */
  static class BrowseField extends JPanel {
    private JLabel label;
    private JTextField field = new JTextField();
    private JButton button = new JButton();

    BrowseField(BeanInfoPage page, String text) {
      super(new BorderLayout(4, 0));
      label = new JLabel(text);
      // The browse button shows only the dotdotdot.gif icon, loaded as a resource next to
      // BeanInfoPage.
      Image image = ImageLoader.loadFromResource("dotdotdot.gif", BeanInfoPage.class);
      button.setIcon(new ImageIcon(image));
      add(label, BorderLayout.WEST);
      add(field, BorderLayout.CENTER);
      add(button, BorderLayout.EAST);
    }

    /**
     * Events come from the inner button, not this panel, so listeners compare event.getSource()
     * with this value.
     */
    Object getSource() {
      return button;
    }

    void addActionListener(ActionListener l) {
      button.addActionListener(l);
    }

    String getText() {
      return field.getText();
    }

    void setText(String text) {
      field.setText(text);
    }

    /**
     * Swing does not pass setEnabled down to children, so the label, field and button are each set
     * here.
     */
    public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      label.setEnabled(enabled);
      field.setEnabled(enabled);
      button.setEnabled(enabled);
    }
  }
}
