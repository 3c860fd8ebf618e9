package com.borland.jbuilder.cmt.editors;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.jbuilder.cmt.CmtPropertyEditor;
import com.borland.jbuilder.cmt.CmtPropertyState;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

/**
 * Property editor of a Database's connection. Its custom editor is a
 * ConnectionDescriptorChooserPanel; each edit there becomes the editor's value and is announced
 * to its listeners.
 */
public class ConnectionDescriptorEditor extends PropertyEditorSupport implements CmtPropertyEditor {
  CmtPropertyState propertyState;
  ConnectionDescriptorChooserPanel chooser;

  public void setPropertyState(CmtPropertyState propertyState) {
    this.propertyState = propertyState;
  }

  public boolean supportsCustomEditor() {
    return true;
  }

  public Component getCustomEditor() {
    if (chooser == null)
      chooser = new ConnectionDescriptorChooserPanel(this);
    return chooser;
  }

  /** Takes the value from the custom editor's fields. */
  void refresh() {
    if (!chooser.loading)
      setValue(chooser.getConnectionDescriptorValue());
  }

  public String getAsText() {
    ConnectionDescriptor descriptor = (ConnectionDescriptor)getValue();
    return descriptor == null ? "" : descriptor.getConnectionURL();
  }
}
