package com.borland.jbuilder.cmt.editors;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.jbuilder.cmt.CmtPropertyEditor;
import com.borland.jbuilder.cmt.CmtPropertyState;
import com.borland.jbuilder.cmt.jb.JbSubcomponent;
import com.borland.primetime.util.Strings;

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

  /** The constructor that rebuilds the value; adds its import to the source. */
  public String getJavaInitializationString() {
    ConnectionDescriptor descriptor = (ConnectionDescriptor)getValue();
    if (descriptor == null)
      return "null";
    ((JbSubcomponent)propertyState.getSubcomponent()).addImport("com.borland.dx.sql.dataset.*");
    return "new ConnectionDescriptor(" + literal(descriptor.getConnectionURL()) + ", " + literal(descriptor.getUserName())
        + ", " + literal(descriptor.getPassword()) + ", " + descriptor.isPromptPassword() + ", " + literal(descriptor.getDriver()) + ")";
  }

  /** The Java string literal of text, or null. */
  static String literal(String text) {
    return text == null ? "null" : "\"" + Strings.encode(text).replace("\"", "\\\"") + "\"";
  }

  public String getAsText() {
    ConnectionDescriptor descriptor = (ConnectionDescriptor)getValue();
    return descriptor == null ? "" : descriptor.getConnectionURL();
  }
}
