/*
 * Rebuilds its items from HistoryPropertyGroup's two lists on every request instead of keeping
 * them, so the menu matches the history at the moment it is shown.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.vfs.Url;

import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * The recently opened projects, then files, numbered 1 to 9 and on with letters.
 */
class ReopenGroup extends ActionGroup {
  ReopenGroup(String shortText, char mnemonic, String longText, Icon icon, boolean showItemIcons) {
    super(shortText, mnemonic, longText, icon, showItemIcons);
  }

  public Action[] getActions() {
    ArrayList urls = new ArrayList(HistoryPropertyGroup.reopenProjects);
    urls.addAll(HistoryPropertyGroup.reopenFiles);
    Action[] a = new Action[urls.size()];
    for (int i = 0; i < a.length; i++) {
      // The mnemonic is (i+1) mod 36 written as a base-36 digit: item 1 gets '1', item 10 gets
      // 'a', item 35 gets 'z', and item 36 wraps to '0'.
      a[i] = new ReopenFileAction((Url) urls.get(i), Character.forDigit((i + 1) % 36, 36));
    }
    return a;
  }

  public Action getAction(int index) {
    Action[] a = getActions();
    return index >= 0 && index < a.length ? a[index] : null;
  }

  /**
   * Adds the two list sizes without building any actions.
   */
  public int getActionCount() {
    return HistoryPropertyGroup.reopenProjects.size() + HistoryPropertyGroup.reopenFiles.size();
  }

  public void update(Object owner) {
    setEnabled(getActionCount() > 0);
  }
}
