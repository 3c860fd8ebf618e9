/*
 * Builds one labelled text field per path property, shows the project's stored values in them and
 * stores the trimmed text back.
 */
package com.borland.jbuilder.node;

import com.borland.primetime.properties.PropertyPage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Edits a project's source path, output path and libraries; an empty field stands for the
 * default.
 */
class PathsPropertyPage extends PropertyPage
{
  /**
   * KEYS and DEFAULTS run in parallel: 0 is the source path, 1 the output path and 2 the
   * libraries, which have no default.
   */
  private static final String[] KEYS = {JBProject.SOURCE_PATH, JBProject.OUT_PATH, JBProject.CLASS_PATH};
  private static final String[] DEFAULTS = {JBProject.DEFAULT_SOURCE_PATH, JBProject.DEFAULT_OUT_PATH, ""};

  private final JBProject project;
  final JTextField[] fields = new JTextField[KEYS.length];

  PathsPropertyPage(JBProject project)
  {
    this.project = project;
    setLayout(new GridBagLayout());
    for (int i = 0; i < KEYS.length; i++)
    {
      fields[i] = new JTextField(30);
      // Row i takes resource string 4 + i as its label, and the field in column 1 takes the spare
      // width.
      add(new JLabel(JBProject.RES.getString(4 + i)), new GridBagConstraints(0, i, 1, 1, 0.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 6), 0, 0));
      add(fields[i], new GridBagConstraints(1, i, 1, 1, 1.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
    }
    // A note spans both columns below the last row; its weighty of 1 pushes the rows to the top.
    add(new JLabel(JBProject.RES.getString(7)), new GridBagConstraints(0, KEYS.length, 2, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 6, 6, 6), 0, 0));
  }

  public void readProperties()
  {
    for (int i = 0; i < KEYS.length; i++)
    {
      String value = project.getProperty(KEYS[i]);
      // An unset property shows its default, e.g. "classes". If it is saved unchanged,
      // ProjectPathSet resolves it the same as empty.
      fields[i].setText(value.length() > 0 ? value : DEFAULTS[i]);
    }
  }

  public void writeProperties()
  {
    for (int i = 0; i < KEYS.length; i++)
    {
      project.setProperty(KEYS[i], fields[i].getText().trim());
    }
  }
}
