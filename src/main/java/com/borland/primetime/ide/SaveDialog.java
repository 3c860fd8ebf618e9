/*
 * Holds one check box per node, each starting checked, and after the dialog closes the caller
 * reads isConfirmed and then getNodesToSave and getNodesToRevert. Both node lists come from
 * select, which sorts the nodes by their check box state.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.ui.DefaultDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Asks which of the given modified nodes to save: checked nodes are saved, unchecked ones
 * reverted. All start checked; only OK confirms.
 */
class SaveDialog extends DefaultDialog implements ActionListener {
  Node[] nodes;
  /**
   * boxes[i] is the check box for nodes[i]; select depends on the two arrays sharing an index.
   */
  JCheckBox[] boxes;
  JButton okButton = new JButton(Messages.get(169));
  JButton cancelButton = new JButton(Messages.get(22));
  /**
   * Only actionPerformed sets this; it stays false until one of the two buttons fires.
   */
  boolean confirmed;

  SaveDialog(Browser browser, Node[] nodes) {
    super(browser, Messages.get(11), true);
    this.nodes = nodes;
    // GridLayout with zero rows and one column stacks any number of boxes vertically, and the
    // scroll pane keeps a long list usable.
    JPanel list = new JPanel(new GridLayout(0, 1));
    boxes = new JCheckBox[nodes.length];
    for (int i = 0; i < nodes.length; i++) {
      boxes[i] = new JCheckBox(nodes[i].getLongDisplayName(), true);
      list.add(boxes[i]);
    }
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(okButton);
    buttons.add(cancelButton);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    setDefaultButton(okButton);
    setCancelButton(cancelButton);
    JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    panel.add(new JLabel(Messages.get(12)), BorderLayout.NORTH);
    panel.add(new JScrollPane(list), BorderLayout.CENTER);
    panel.add(buttons, BorderLayout.SOUTH);
    getContentPane().add(panel);
  }

  public void actionPerformed(ActionEvent e) {
    // Any source other than okButton, including Cancel, counts as not confirmed.
    confirmed = e.getSource() == okButton;
    dispose();
  }

  boolean isConfirmed() {
    return confirmed;
  }

  Node[] getNodesToSave() {
    return select(true);
  }

  Node[] getNodesToRevert() {
    return select(false);
  }

  private Node[] select(boolean checked) {
    ArrayList ls = new ArrayList();
    for (int i = 0; i < nodes.length; i++) {
      if (boxes[i].isSelected() == checked) {
        ls.add(nodes[i]);
      }
    }
    // Keeps the order of nodes and gives an empty array when nothing matches; the zero-length
    // EMPTY_ARRAY only fixes the element type, so toArray allocates a new array.
    return (Node[]) ls.toArray(Node.EMPTY_ARRAY);
  }
}
