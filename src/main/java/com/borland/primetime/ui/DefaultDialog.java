package com.borland.primetime.ui;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A dialog over the window of any owner component. Enter presses the default button, Escape the
 * cancel button and F1 the help button. Unless the fourth constructor flag is false (dialogs that
 * size themselves), the dialog is packed to its preferred size when shown; it opens centred over
 * its owner.
 */
public class DefaultDialog extends JDialog {
  private boolean packOnShow;
  private JButton cancelButton;
  private JButton helpButton;

  public DefaultDialog(Component owner, String title, boolean modal) {
    this(owner, title, modal, true);
  }

  public DefaultDialog(Component owner, String title, boolean modal, boolean packOnShow) {
    super(windowOf(owner), title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
    this.packOnShow = packOnShow;
    JRootPane root = getRootPane();
    root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelButton");
    root.getActionMap().put("cancelButton", new DefaultDialogButtonAction(this, false));
    root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "helpButton");
    root.getActionMap().put("helpButton", new DefaultDialogButtonAction(this, true));
  }

  static Window windowOf(Component owner) {
    return (owner == null || owner instanceof Window) ? (Window)owner : SwingUtilities.getWindowAncestor(owner);
  }

  /** Enter presses this button; null for none. */
  public void setDefaultButton(JButton button) {
    getRootPane().setDefaultButton(button);
  }

  public JButton getDefaultButton() {
    return getRootPane().getDefaultButton();
  }

  /** Escape presses this button; null for none. */
  public void setCancelButton(JButton button) {
    cancelButton = button;
  }

  public JButton getCancelButton() {
    return cancelButton;
  }

  /** F1 presses this button; null for none. */
  public void setHelpButton(JButton button) {
    helpButton = button;
  }

  public JButton getHelpButton() {
    return helpButton;
  }

  /** setVisible(true) comes here too, as do subclasses that override show(). */
  public void show() {
    if (!isVisible()) {
      if (packOnShow)
        pack();
      setLocationRelativeTo(getOwner());
    }
    super.show();
  }
}
