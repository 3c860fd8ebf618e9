/*
 * Builds the Properties page: an Add Property button over a six-column table filled from
 * controller.getProperties(). initialize stores the controller and fills the table. After the add
 * dialog's show() returns, the table is rebuilt from scratch, so it reflects the controller's list
 * at that moment rather than being patched row by row.
 */
package com.borland.jbuilder.jbx;

import com.borland.primetime.ui.ButtonStrip;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The Properties page: the bean's properties, its own and inherited ones; Add Property opens
 * AddPropertyDialog.
 */
class PropertyPage extends JPanel implements ActionListener {
  private BeanInfoController controller;
  private JButton addButton = new JButton(ResourceStrings.getString(3));
  private DefaultTableModel model = new DefaultTableModel(new Object[] {ResourceStrings.getString(121),
      ResourceStrings.getString(122), ResourceStrings.getString(123), ResourceStrings.getString(124),
      ResourceStrings.getString(125), ResourceStrings.getString(126)}, 0);

  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == addButton) {
      new AddPropertyDialog(this, controller).show();
      fillTable();
    }
  }

  public void initialize(BeanInfoController controller) {
    this.controller = controller;
    fillTable();
  }

  void fillTable() {
    // Clears the old rows first; without this each refill would append the properties again.
    model.setRowCount(0);
    PropertyInfo[] all = controller.getProperties();
    for (int i = 0; i < all.length; i++) {
      PropertyInfo p = all[i];
      // Constrained takes precedence over bound: a property that is both shows defaultBindings[2],
      // bound alone [1], neither [0].
      String binding = BeanInfoController.defaultBindings[p.constrained ? 2 : p.bound ? 1 : 0];
      // A missing read or write method is null and shows as an empty cell; inherited goes in as a
      // Boolean object.
      model.addRow(new Object[] {p.name, p.type, p.readMethod, p.writeMethod, binding, Boolean.valueOf(p.inherited)});
    }
  }

  public String getPageName() {
    return ResourceStrings.getString(111);
  }

  public PropertyPage() {
    JTable table = new JTable(model);
    // No cell editor: the table only shows the properties.
    table.setDefaultEditor(Object.class, null);
    // Column order is fixed so the columns always line up with the order of the row arrays built
    // in fillTable.
    table.getTableHeader().setReorderingAllowed(false);
    addButton.setDefaultCapable(false);
    addButton.addActionListener(this);
    ButtonStrip strip = new ButtonStrip(0);
    strip.add(addButton);
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    add(strip, BorderLayout.NORTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
  }
}
