package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;

import javax.swing.Icon;

/**
 * The toolbar's open button: runs File > Open, whose item its drop-down also lists.
 */
class NodeOpenGroup extends ActionGroup {
  NodeOpenGroup(String shortText, char mnemonic, String longText, Icon icon, boolean showItemIcons) {
    super(shortText, mnemonic, longText, icon, showItemIcons);
    add(Browser.ACTION_FileOpen);
    setDefaultAction(0);
  }
}
