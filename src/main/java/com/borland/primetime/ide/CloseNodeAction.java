/*
 * Closes the project view's closable nodes after a confirmation: one node gets a confirmation
 * naming it, several get one shared confirmation, and none gets only an information message. Each
 * node is closed in the browser and then detached from its parent. A failure on one node is
 * reported in the status bar, and the loop goes on to the rest. The action is enabled only while
 * the project view reports closable nodes.
 */
package com.borland.primetime.ide;

import com.borland.primetime.node.Node;
import com.borland.primetime.util.Strings;

import javax.swing.Icon;
import javax.swing.JOptionPane;

class CloseNodeAction extends BrowserAction {
	CloseNodeAction(String shortText, char mnemonic, String longText, Icon icon) {
    super(shortText, mnemonic, longText, icon);
  }

  public void actionPerformed(Browser browser) {
    Node[] nodes = browser.getProjectView().getClosableNodes();
    Node node;
    // This switch handles exactly one node; the default branch then tells more than one node apart
    // from zero.
    switch (nodes.length) {
      case 1:
        node = nodes[0];
        switch (JOptionPane.showConfirmDialog(browser, Strings.format(Messages.getString(226), node.getDisplayName()), Messages.getString(223), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE)) {
          case JOptionPane.YES_OPTION:
            try {
              browser.closeNode(node);
              // Detaching runs only after closeNode returned normally, so a node that failed to
              // close keeps its parent.
              node.setParent(null);
            }
            catch (Exception ex) {
              browser.getStatusView().setText(Strings.format(Messages.getString(59), node.getDisplayName()));
            }
            break;
          default:
        }
        break;
      default:

    	  if(nodes.length>1) {
    		  switch (
    				  JOptionPane.showConfirmDialog(browser, Messages.getString(227), Messages.getString(223), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE)) {
    			  case JOptionPane.YES_OPTION:
    				  for (int i = 0; i < nodes.length; i++) {
      					node = nodes[i];
      					try {
      						browser.closeNode(node);
      						node.setParent(null);
          	            }
      					catch (Exception ex) {
      						browser.getStatusView().setText(Strings.format(Messages.getString(59), node.getDisplayName()));
      					}
          	        }
      				break;
      			default:
      	        }
    	  } else {
    	  JOptionPane.showMessageDialog(browser, Messages.getString(166), Messages.getString(25), JOptionPane.INFORMATION_MESSAGE);
      	  }
    }
  }

  public void update(Browser browser) {
    setEnabled(browser.getProjectView().hasClosableNodes());
  }
}
