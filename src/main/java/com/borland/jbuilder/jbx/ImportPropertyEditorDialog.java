/*
 * Imports a property editor class by name: verifyChanges requires a non-empty, valid, existing
 * property-editor class that is not yet registered, checked in that order, and commitChanges
 * passes the raw text to the controller.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.JBuilderHelp;
import com.borland.jbuilder.jot.JotNames;

import java.awt.Component;

class ImportPropertyEditorDialog extends ImportClassDialog {
  public ImportPropertyEditorDialog(Component component, BeanInfoController jbxInfo) {
    super(component, ResourceStrings.getString(65), jbxInfo);
  }

  protected void doHelp() {
    JBuilderHelp.TOPIC_DImportPropertyEditor.show(this);
  }

  protected void commitChanges() {
    // The text is passed unchanged, because the base dialog only calls this after verifyChanges
    // has accepted it.
    jbxInfo.addCustomEditor(itemEdit.getText());
  }

  protected boolean verifyChanges() {
    String editor = itemEdit.getText();

    if (editor != null && editor.length() != 0) {
      if (!JotNames.isValidClassName(editor)) {
        BeanInfoController.notifyUser(ResourceStrings.getString(72));
        itemEdit.selectAll();
        itemEdit.requestFocus();
        return false;
      }
      else {
        if (!jbxInfo.classExists(editor)) {
          BeanInfoController.notifyUser(ResourceStrings.getString(19));
          itemEdit.selectAll();
          itemEdit.requestFocus();
          return false;
        }
        else {
          if (!jbxInfo.isPropertyEditor(editor)) {
            BeanInfoController.notifyUser(ResourceStrings.getString(101));
            itemEdit.selectAll();
            itemEdit.requestFocus();
            return false;
          }
          else {
            // A property editor already registered under this name is rejected as a duplicate.
            if (jbxInfo.getPropertyEditor(editor) != null) {
              BeanInfoController.notifyUser(ResourceStrings.getString(33));
              itemEdit.selectAll();
              itemEdit.requestFocus();
              return false;
            }
          }
        }
      }
    }
    else {
      BeanInfoController.notifyUser(ResourceStrings.getString(95));
      itemEdit.requestFocus();
      return false;
    }

    return true;
  }

  protected void build() {
    super.build();
    // Set after super.build so this label text overrides the base dialog's empty label.
    itemLabel.setText(ResourceStrings.getString(66));
  }
}
