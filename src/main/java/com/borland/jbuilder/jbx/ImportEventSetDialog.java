/*
 * Imports a listener class as a custom event set. Before committing, the entered name must pass
 * these checks in order: it is non-empty, a valid class name, an existing class, an event
 * listener, and not already registered. The first failed check notifies the user, reselects the
 * text and returns false. On commit, the event set is named after the listener's short class name
 * with a trailing "Listener" removed.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.jot.JotNames;

import java.awt.Component;

class ImportEventSetDialog extends ImportClassDialog {
  public ImportEventSetDialog(Component component, BeanInfoController jbxInfo) {
    super(component, ResourceStrings.getString(68), jbxInfo);
  }

  protected void doHelp() {
    JBuilderHelp.TOPIC_DImportEventSet.show(this);
  }

  protected void commitChanges() {
    String listener = itemEdit.getText();
    String name = JotNames.getShortClassName(listener);

    // For example, "java.awt.event.ActionListener" gives the short name "ActionListener", which
    // becomes "Action"; a name without that suffix is kept whole.
    if (name.endsWith("Listener"))
      name = name.substring(0, name.lastIndexOf("Listener"));

    // Arguments are the derived name, the listener's package, an empty string, and the listener's
    // short class name.
    CustomEventInfo newEvent = new CustomEventInfo(
        name,
        JotNames.getPackageFromFullClassName(listener),
        "",
        JotNames.getShortClassName(listener));

    jbxInfo.addCustomEvent(newEvent);
  }

  protected boolean verifyChanges() {
    String listener = itemEdit.getText();

    // Null or empty text skips all other checks and only shows the empty-entry message, without
    // selecting text.
    if (listener != null && listener.length() != 0) {
      if (!JotNames.isValidClassName(listener)) {
        BeanInfoController.notifyUser(ResourceStrings.getString(72));
        itemEdit.selectAll();
        itemEdit.requestFocus();
        return false;
      }
      else {
        if (!jbxInfo.classExists(listener)) {
          BeanInfoController.notifyUser(ResourceStrings.getString(19));
          itemEdit.selectAll();
          itemEdit.requestFocus();
          return false;
        }
        else {
          if (!jbxInfo.isEventListener(listener)) {
            BeanInfoController.notifyUser(ResourceStrings.getString(100));
            itemEdit.selectAll();
            itemEdit.requestFocus();
            return false;
          }
          else {
            // An existing event info for this listener counts as a duplicate and is rejected.
            if (jbxInfo.getEventInfo(listener) != null) {
              BeanInfoController.notifyUser(ResourceStrings.getString(45));
              itemEdit.selectAll();
              itemEdit.requestFocus();
              return false;
            }
          }
        }
      }
    }
    else {
      BeanInfoController.notifyUser(ResourceStrings.getString(96));
      itemEdit.requestFocus();
      return false;
    }

    return true;
  }

  protected void build() {
    super.build();
    itemLabel.setText(ResourceStrings.getString(69));
  }
}
