/*
 * Panel holding a scrollable, line-wrapping text area that shows and returns the query's SQL as
 * plain text.
 */
package com.borland.jbuilder.wizard.datamodeler;

import com.borland.primetime.ide.Browser;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits the SQL text of a query property.
 */
public class QueryPropertySqlBuilder extends JPanel {
  /**
   * Starts 8 rows by 50 columns tall and wide.
   */
  JTextArea sqlTextArea = new JTextArea(8, 50);

  public QueryPropertySqlBuilder(Browser browser) {
    super(new BorderLayout());
    // With wrapping on, long SQL lines break at the panel edge instead of scrolling sideways.
    sqlTextArea.setLineWrap(true);
    add(new JScrollPane(sqlTextArea), BorderLayout.CENTER);
  }

  public JTextArea getSqlTextArea() {
    return sqlTextArea;
  }

  public String getQueryString() {
    return sqlTextArea.getText();
  }
}
