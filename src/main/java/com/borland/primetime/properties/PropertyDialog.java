/*
 * Hosts the property pages in tabs and commits them only when all of them pass validation.
 * showPropertyDialog adds pages through addPage, shows the dialog modally and reads isConfirmed
 * once setVisible returns. OK runs the validation pass, then writeProperties on every page, then
 * PropertyManager.saveTopic, and sets confirmed only after all of these succeed. Cancel and
 * closing the window just dispose it.
 */
package com.borland.primetime.properties;

import com.borland.primetime.help.HelpTopic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The modal dialog of PropertyManager.showPropertyDialog: one tab a page, OK, Cancel and Help.
 */
class PropertyDialog extends JDialog implements ActionListener
{
  /**
   * Handed to PropertyManager.saveTopic on OK; only a Project topic gets saved.
   */
  private final Object topic;
  private final ArrayList pages = new ArrayList();
  private final JTabbedPane tabs = new JTabbedPane();
  private final JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
  private final JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
  private final JButton helpButton = new JButton(UIManager.getString("FileChooser.helpButtonText"));
  /**
   * Stays false unless ok completes, so Cancel, closing the window or a failed save all report not
   * confirmed.
   */
  private boolean confirmed;

  PropertyDialog(Component owner, String title, Object topic)
  {
    // Uses the window holding a nested owner component; a null owner gives a dialog with no owner.
    super(owner instanceof Window ? (Window) owner : owner == null ? null : SwingUtilities.getWindowAncestor(owner), title, ModalityType.APPLICATION_MODAL);
    this.topic = topic;
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(okButton);
    buttons.add(cancelButton);
    buttons.add(helpButton);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);
    getRootPane().setDefaultButton(okButton);
    getContentPane().add(tabs, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  void addPage(String title, PropertyPage page, boolean selected)
  {
    // Pages keep insertion order, which is the order ok validates and writes them in.
    pages.add(page);
    tabs.addTab(title, page);
    if (selected)
    {
      tabs.setSelectedComponent(page);
    }
  }

  public void setVisible(boolean visible)
  {
    if (visible)
    {
      // Packing at show time sizes the dialog to the pages added after construction.
      pack();
      setLocationRelativeTo(getOwner());
    }
    super.setVisible(visible);
  }

  boolean isConfirmed()
  {
    return confirmed;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == okButton)
    {
      ok();
    }
    else if (e.getSource() == helpButton)
    {
      HelpTopic help = ((PropertyPage) tabs.getSelectedComponent()).getHelpTopic();
      if (help != null)
      {
        help.show(this);
      }
    }
    else
    {
      // Only Cancel reaches here, since this listener is registered on the three buttons alone.
      dispose();
    }
  }

  /** Writes the pages back when every page accepts its values; a refusing page is brought to front. */
  void ok()
  {
    for (int i = 0; i < pages.size(); i++)
    {
      PropertyPage page = (PropertyPage) pages.get(i);
      // Makes PropertyPage.isValid run the page's own value check instead of Swing's layout
      // answer; reset right after so later layout calls get Swing's answer.
      PropertyPage.checking = true;
      boolean valid = page.isValid();
      PropertyPage.checking = false;
      if (!valid)
      {
        // Validation stops at the first refusing page, whose tab is brought to front, and nothing
        // is written.
        tabs.setSelectedComponent(page);
        return;
      }
    }
    // Writing starts only once every page has passed, so a refusal leaves what all the pages edit
    // untouched.
    for (int i = 0; i < pages.size(); i++)
    {
      ((PropertyPage) pages.get(i)).writeProperties();
    }
    try
    {
      PropertyManager.saveTopic(topic);
    }
    catch (IOException x)
    {
      // On a failed save the pages are already written back, but the dialog stays open and
      // unconfirmed.
      JOptionPane.showMessageDialog(this, x.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    confirmed = true;
    dispose();
  }
}
