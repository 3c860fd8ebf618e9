/*
 * Modal dialog that preloads a query's SQL into the text panel and offers OK and Cancel. Both
 * buttons close the dialog and record which one was pressed. After it returns, callers check isOk
 * and then read getQueryString.
 */
package com.borland.jbuilder.wizard.datamodeler;

import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbuilder.StringTable;
import com.borland.jbuilder.cmt.CmtSubcomponent;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.ui.DefaultDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Modal dialog that edits the SQL of a query over the given database subcomponents.
 */
public class SqlBuilderDialog extends DefaultDialog implements ActionListener {
  QueryPropertySqlBuilder builder;
  JButton okButton = new JButton(StringTable.getString(128));
  JButton cancelButton = new JButton(StringTable.getString(129));
  /**
   * Stays false unless OK was the button that closed the dialog.
   */
  boolean ok;

  public SqlBuilderDialog(JDialog owner, Browser browser, QueryDescriptor query, CmtSubcomponent[] databases) {
    // With no owner dialog, the browser is the parent; the first database name is appended to the
    // title.
    super(owner != null ? (Component)owner : browser, StringTable.getString(127) + title(databases), true);
    builder = new QueryPropertySqlBuilder(browser);
    // A null query or null SQL leaves the area empty.
    if (query != null && query.getQueryString() != null)
      builder.getSqlTextArea().setText(query.getQueryString());
    ButtonStrip buttons = new ButtonStrip();
    buttons.add(okButton);
    buttons.add(cancelButton);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    setDefaultButton(okButton);
    setCancelButton(cancelButton);
    getContentPane().add(builder, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
  }

  /**
   * Example: a first database named "db" gives " - db"; a null or empty array, or a null first
   * entry, gives "".
   */
  static String title(CmtSubcomponent[] databases) {
    return databases != null && databases.length > 0 && databases[0] != null ? " - " + databases[0].getName() : "";
  }

  public void actionPerformed(ActionEvent e) {
    // Pressing Cancel clears the flag, so a reused dialog never keeps an older OK.
    ok = e.getSource() == okButton;
    dispose();
  }

  public boolean isOk() {
    return ok;
  }

  public String getQueryString() {
    return builder.getQueryString();
  }
}
