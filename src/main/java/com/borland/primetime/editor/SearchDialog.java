/*
 * Builds a modeless find or replace window over an EditorPane and hands each button press to the
 * pane's find, replace or replaceAll, with the current find text and case flag. Find mode shows
 * only the find row and the Find and Close buttons. Replace mode adds the replacement row and both
 * replace buttons.
 */
package com.borland.primetime.editor;

import com.borland.primetime.ide.Messages;
import com.borland.primetime.util.Strings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The find and the replace dialog of an editor. It stays open for further finds; its label tells
 * when nothing was found and how many occurrences Replace All changed.
 */
class SearchDialog extends JDialog implements ActionListener {
  private final EditorPane pane;
  JTextField findField = new JTextField(24);
  JTextField replaceField = new JTextField(24);
  JCheckBox matchCase = new JCheckBox(Messages.get(325), EditorPane.lastMatchCase);
  JLabel status = new JLabel(" ");
  JButton findButton = new JButton(Messages.get(326));
  JButton replaceButton = new JButton(Messages.get(327));
  JButton replaceAllButton = new JButton(Messages.get(328));
  JButton closeButton = new JButton(Messages.get(329));

  SearchDialog(EditorPane pane, boolean replace) {
    super(SwingUtilities.getWindowAncestor(pane), replace ? Messages.get(330) : Messages.get(331));
    this.pane = pane;
    String sel = pane.getSelectedText();
    // A single-line selection seeds the search. A selection spanning lines, or no selection, falls
    // back to the last search text: selecting "foo" gives "foo", while selecting two lines gives
    // EditorPane.lastFind.
    findField.setText(sel != null && sel.indexOf('\n') == -1 ? sel : EditorPane.lastFind);
    JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
    fields.add(new JLabel(Messages.get(332)));
    fields.add(findField);
    if (replace) {
      fields.add(new JLabel(Messages.get(333)));
      fields.add(replaceField);
    }
    fields.add(matchCase);
    fields.add(status);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(findButton);
    if (replace) {
      buttons.add(replaceButton);
      buttons.add(replaceAllButton);
    }
    buttons.add(closeButton);
    // The replace buttons get the listener in find mode too; they are just not added to the panel.
    JButton[] all = {findButton, replaceButton, replaceAllButton, closeButton};
    for (int i = 0; i < all.length; i++)
      all[i].addActionListener(this);
    getContentPane().add(fields, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Enter in a field presses Find.
    getRootPane().setDefaultButton(findButton);
    pack();
    setLocationRelativeTo(getOwner());
  }

  public void actionPerformed(ActionEvent e) {
    String text = findField.getText();
    // Starts true so that Replace All and Close never print the not-found message.
    boolean found = true;
    if (e.getSource() == findButton)
      found = pane.find(text, matchCase.isSelected());
    else if (e.getSource() == replaceButton)
      found = pane.replace(text, replaceField.getText(), matchCase.isSelected());
    else if (e.getSource() == replaceAllButton)
      status.setText(Strings.format(Messages.get(334), String.valueOf(pane.replaceAll(text, replaceField.getText(), matchCase.isSelected()))));
    else
      dispose();
    // A miss shows the not-found text. A hit by Find or Replace resets the label to a space, as at
    // construction, while Replace All keeps its count.
    if (!found)
      status.setText(Messages.get(335));
    else if (e.getSource() != replaceAllButton)
      status.setText(" ");
  }
}
