package com.borland.jbuilder.designer;

import com.borland.dx.dataset.DataSet;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Reports an exception thrown by a designed component.
 */
public class ExceptionDialog {

  /**
   * Shows the exception in a dialog over the owner. An error of a data set is shown only while
   * the data set displays its errors.
   */
  public static void handleException(DataSet dataSet, Component owner, Throwable ex, boolean modal) {
    if (dataSet != null && !dataSet.isDisplayErrors())
      return;
    String message = ex.getMessage() != null ? ex.getMessage() : ex.toString();
    JOptionPane pane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE);
    JDialog dialog = pane.createDialog(owner, ex.getClass().getName());
    dialog.setModal(modal);
    dialog.setVisible(true);
  }
}
