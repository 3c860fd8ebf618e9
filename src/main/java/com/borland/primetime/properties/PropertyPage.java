package com.borland.primetime.properties;

import com.borland.primetime.help.HelpTopic;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A page of the property dialog. readProperties fills it from what it edits, writeProperties
 * stores the edits back; the dialog asks isValid before writing, and a page refusing its values
 * tells the user with reportValidationError. Swing's layout, which asks isValid too, gets Swing's
 * answer: a page checks its values only while isChecking.
 */
public abstract class PropertyPage extends JPanel
{
  /** Set while the dialog's OK asks the pages for their value check. */
  static boolean checking;

  public abstract void readProperties();

  public abstract void writeProperties();

  /** Whether isValid is asked for the page's value check rather than by Swing's layout. */
  protected static boolean isChecking()
  {
    return checking;
  }

  /** A page not checking its values accepts them. */
  public boolean isValid()
  {
    return checking || super.isValid();
  }

  /** The help topic of the page, null when it has none. */
  public HelpTopic getHelpTopic()
  {
    return null;
  }

  /** Tells the user why the page's values are refused and puts the focus on the offending field. */
  public void reportValidationError(Component component, String message)
  {
    // the check has its answer: layout while the message shows gets Swing's
    checking = false;
    JOptionPane.showMessageDialog(this, message, UIManager.getString("OptionPane.messageDialogTitle"), JOptionPane.ERROR_MESSAGE);
    if (component != null)
    {
      // after the closed message has handed the focus back to the dialog
      SwingUtilities.invokeLater(component::requestFocus);
    }
  }
}
