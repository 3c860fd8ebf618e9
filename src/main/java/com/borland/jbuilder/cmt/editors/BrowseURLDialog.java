/*
 * Shows a BrowseURLPanel with OK and Cancel buttons in a modal dialog. invoke opens it and waits
 * until either button disposes it. It then copies the selected connection into the caller's
 * descriptor, but only after OK.
 */
package com.borland.jbuilder.cmt.editors;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.ui.DefaultDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * Modal dialog choosing a database URL from BrowseURLPanel.
 */
class BrowseURLDialog extends DefaultDialog implements ActionListener {
  BrowseURLPanel panel;
  JButton okButton = new JButton(Messages.getString(6));
  JButton cancelButton = new JButton(Messages.getString(7));
  /**
   * Set only by actionPerformed, so it stays false when the dialog is closed without either
   * button.
   */
  boolean ok;

  BrowseURLDialog(Component owner, String title, String selectedUrl) {
    super(owner, title != null ? title : Messages.getString(5), true);
    panel = new BrowseURLPanel(selectedUrl);
    panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
    ButtonStrip buttons = new ButtonStrip();
    buttons.add(okButton);
    buttons.add(cancelButton);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    setDefaultButton(okButton);
    setCancelButton(cancelButton);
    getContentPane().add(panel, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
  }

  public void actionPerformed(ActionEvent e) {
    // Both buttons share this listener, so ok is true only for the OK button; dispose ends the
    // wait in invoke.
    ok = e.getSource() == okButton;
    dispose();
  }

  /**
   * Shows the dialog over the parent (else the browser); true when a URL was chosen and copied
   * into the descriptor.
   */
  static boolean invoke(Browser browser, Component parent, String title, ConnectionDescriptor descriptor) {
    BrowseURLDialog dialog = new BrowseURLDialog(parent != null ? parent : browser, title,
        descriptor.getConnectionURL());
    // Blocks here until actionPerformed disposes the modal dialog.
    dialog.setVisible(true);
    // The && skips applyTo after Cancel, leaving the descriptor untouched; OK with no row selected
    // also returns false.
    return dialog.ok && dialog.panel.applyTo(descriptor);
  }
}
