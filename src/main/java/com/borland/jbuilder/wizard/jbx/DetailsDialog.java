/*
 * Modal window with one tab per examined part of a class, filled from the BeanInsight dialog's
 * models. Its lists share one entry renderer. The BeanInfo tab also shows the class's icons.
 * setClassName swaps in the models and icons from the dialog's latest load. Closing only hides the
 * window, so it can be filled again for another class.
 */
package com.borland.jbuilder.wizard.jbx;

import com.borland.primetime.ui.DefaultDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * BeanInsight's Details: one tab per examined part (class, BeanInfo with its icons, properties,
 * events, property editors, customizer, bean descriptor), read from the BeanInsight dialog.
 */
class DetailsDialog extends DefaultDialog implements ActionListener {
  /**
   * Source of every model and icon shown here; setClassName reads it, so it must have loaded the
   * class first.
   */
  BeanInsightDialog insight;
  JLabel classNameLabel = new JLabel();
  JList classList = new JList();
  JList beanInfoList = new JList();
  JTable propertyTable = new JTable();
  JList eventList = new JList();
  JList editorList = new JList();
  JList customizerList = new JList();
  JList descriptorList = new JList();
  /**
   * Holds one label per icon and is rebuilt on each setClassName.
   */
  JPanel iconPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JButton closeButton = new JButton(ResourceStrings.getString(33));

  DetailsDialog(Frame owner, BeanInsightDialog insight) {
    // Modal, so the BeanInsight dialog waits until Details is closed.
    super(owner, ResourceStrings.getString(193), true, false);
    this.insight = insight;
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab(ResourceStrings.getString(194), listPane(classList));
    JPanel beanInfoPanel = new JPanel(new BorderLayout());
    beanInfoPanel.add(listPane(beanInfoList), BorderLayout.CENTER);
    iconPanel.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString(201)));
    beanInfoPanel.add(iconPanel, BorderLayout.SOUTH);
    tabs.addTab(ResourceStrings.getString(195), beanInfoPanel);
    tabs.addTab(ResourceStrings.getString(196), new JScrollPane(propertyTable));
    tabs.addTab(ResourceStrings.getString(197), listPane(eventList));
    tabs.addTab(ResourceStrings.getString(198), listPane(editorList));
    tabs.addTab(ResourceStrings.getString(199), listPane(customizerList));
    tabs.addTab(ResourceStrings.getString(200), listPane(descriptorList));

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(closeButton);
    closeButton.addActionListener(this);
    classNameLabel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    getContentPane().add(classNameLabel, BorderLayout.NORTH);
    getContentPane().add(tabs, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Close is both the default and the cancel button, so Enter and Escape both hide the window.
    setDefaultButton(closeButton);
    setCancelButton(closeButton);
    setSize(600, 450);
  }

  private static JScrollPane listPane(JList list) {
    // Each list gets its own renderer instance from the same class.
    list.setCellRenderer(new ListEntryRenderer());
    return new JScrollPane(list);
  }

  /** Shows the results of the load just made for the class. */
  void setClassName(String className) {
    classNameLabel.setText(className);
    // Models are replaced, not merged, so nothing from the previously shown class remains.
    classList.setModel(insight.getListModel());
    beanInfoList.setModel(insight.getBeanInfoModel());
    propertyTable.setModel(insight.getPropertyTableModel());
    eventList.setModel(insight.getEventModel());
    editorList.setModel(insight.getEditorModel());
    customizerList.setModel(insight.getCustomizerModel());
    descriptorList.setModel(insight.getBeanDescriptorModel());
    // Clearing first stops icons of the previous class from piling up.
    iconPanel.removeAll();
    Image[] icons = insight.getIcons();
    for (int i = 0; i < icons.length; i++) {
      // Null entries are skipped, so only the icons that were supplied are shown.
      if (icons[i] != null)
        iconPanel.add(new JLabel(new ImageIcon(icons[i])));
    }
  }

  public void actionPerformed(ActionEvent e) {
    // Hides instead of disposing, so setClassName can refill and show this window again.
    setVisible(false);
  }
}
