package com.borland.jbuilder.cmt;

import java.beans.PropertyEditor;

/**
 * A property editor the designer hands the state of the property it edits.
 */
public interface CmtPropertyEditor extends PropertyEditor {
  void setPropertyState(CmtPropertyState propertyState);
}
