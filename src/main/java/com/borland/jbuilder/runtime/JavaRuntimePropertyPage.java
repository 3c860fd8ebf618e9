package com.borland.jbuilder.runtime;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.properties.PropertyPage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The page of a Java application's run configuration: its VM parameters, kept in the
 * configuration's property map.
 */
public class JavaRuntimePropertyPage extends PropertyPage {
  protected JBProject project;
  protected Map propertyMap;
  protected JLabel vmPrompt = new JLabel(ResourceStrings.getString(72));
  protected JTextField vmField = new JTextField(30);
  /**
   * The run page's button that removes this configuration.
   */
  JButton removeButton;

  public JavaRuntimePropertyPage(JBProject project, Map propertyMap) {
    this.project = project;
    this.propertyMap = propertyMap;
    setLayout(new GridBagLayout());
    add(vmPrompt, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.NONE, new Insets(6, 6, 6, 2), 0, 0));
    add(vmField, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
  }

  public void readProperties() {
    vmField.setText(ApplicationRunner.VM_PARAMETERS.getValue(propertyMap));
  }

  public void writeProperties() {
    ApplicationRunner.VM_PARAMETERS.setValue(propertyMap, vmField.getText());
  }

  /**
   * A Java configuration can always be removed.
   */
  public void updateRemoveButton() {
    if (removeButton != null) {
      removeButton.setEnabled(true);
    }
  }
}
