package com.borland.primetime.properties;

import com.borland.primetime.help.HelpTopic;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A page of the property dialog. readProperties fills it from what it edits, writeProperties
 * stores the edits back; the dialog asks isValid before writing, and a page refusing its values
 * tells the user with reportValidationError.
 */
public abstract class PropertyPage extends JPanel
{
  public abstract void readProperties();

  public abstract void writeProperties();

  /** Lays the page out whatever isValid answers, since pages override it to check their values. */
  public void validate()
  {
    synchronized (getTreeLock())
    {
      validateTree();
    }
  }

  /** The help topic of the page, null when it has none. */
  public HelpTopic getHelpTopic()
  {
    return null;
  }

  /** Tells the user why the page's values are refused and puts the focus on the offending field. */
  public void reportValidationError(Component component, String message)
  {
    JOptionPane.showMessageDialog(this, message, UIManager.getString("OptionPane.messageDialogTitle"), JOptionPane.ERROR_MESSAGE);
    if (component != null)
    {
      component.requestFocus();
    }
  }
}
