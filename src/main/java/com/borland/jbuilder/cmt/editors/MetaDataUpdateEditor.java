/*
 * Edits a data set's metadata-update bit mask as a designer property. It converts the integer mask
 * to and from two forms: comma-separated text built from localized flag names, and a Java source
 * expression that joins MetaDataUpdate constants. While a custom panel exists, new values are
 * handed to that panel; otherwise they are stored here and announced to the single registered
 * listener. When registered as the accessor of a JbPropertyState, it applies a value to a
 * StorageDataSet by closing the data set, setting the mask and reopening it. A failure is reported
 * in an exception dialog and then rethrown as CmtPropertyChangeException.
 */
package com.borland.jbuilder.cmt.editors;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.MetaDataUpdate;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.jbuilder.cmt.CmtPropertyAccessor;
import com.borland.jbuilder.cmt.CmtPropertyChangeException;
import com.borland.jbuilder.cmt.CmtPropertyEditor;
import com.borland.jbuilder.cmt.CmtPropertyState;
import com.borland.jbuilder.cmt.jb.JbPropertyState;
import com.borland.jbuilder.cmt.jb.JbSubcomponent;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

public class MetaDataUpdateEditor implements CmtPropertyEditor, CmtPropertyAccessor {
  CmtPropertyState propertyState;
  MetaDataUpdatePanel customEditor;
  Integer metaDataUpdateValue;
  PropertyChangeListener changeListener;
  
  public MetaDataUpdateEditor() {
  }
  
  /**
   * A JbPropertyState gets this editor as its accessor, so values are written through
   * setPropertyValue. Passing null resets the accessor on the previous state, and that previous
   * state is cast to JbPropertyState.
   */
  public void setPropertyState( CmtPropertyState propertyState) {
    if (propertyState != null && propertyState instanceof JbPropertyState)
      ((JbPropertyState)propertyState).setPropertyAccessor(this);
    else if (propertyState == null && this.propertyState != null)
      ((JbPropertyState)this.propertyState).resetPropertyAccessor();

    this.propertyState = propertyState;
  }
  
  /**
   * Fires a Property Change event
   */
  void notifyValueChanged( ) {
    if ( changeListener  != null) {
      // The old value is passed as null, so the event carries only the new mask.
      PropertyChangeEvent pce = new PropertyChangeEvent( this, "MetaDataUpdateEditor???", null, getValue( ));
      changeListener.propertyChange( pce);
    }
  }
  
  
  ///////////////// PropertyEditorSupport/PropertyEditor implementation ///////////////////////////
  
  public void removePropertyChangeListener (PropertyChangeListener listener) {
    // Only one listener is held at a time: the argument is ignored and whatever listener is held
    // is cleared, while adding replaces any earlier listener.
    changeListener = null;
  }
  
  public void addPropertyChangeListener (PropertyChangeListener listener) {
    changeListener = listener;
  }
  
  public boolean supportsCustomEditor() {
    return true;
  }
  
  public Component getCustomEditor() {
    // The panel is created once and reused; once it exists, setMetaDataUpdateValue hands values to
    // it.
    if (customEditor == null)
      customEditor = new MetaDataUpdatePanel( this);
    return customEditor;
  }
  
  public java.lang.String[] getTags() {
    return null;
  }
  
  public void setAsText( String s) throws IllegalArgumentException {
    // Each comma-separated token is trimmed and matched, ignoring case, against the localized flag
    // names, and each match ORs in its bit. A token naming the row id and one naming the scale
    // give ROWID | SCALE. Unknown tokens are skipped, and empty text gives 0. The name getAsText
    // uses for NONE (message 201) is not tested here, so that token adds no bit.
    StringTokenizer tok = new StringTokenizer( s, ",");
    int update = 0;
    while( tok.hasMoreTokens()) {
      String token = tok.nextToken( ).trim();
      if( token.equalsIgnoreCase( Messages.getString(200)))
        update |= MetaDataUpdate.ALL;
      else if( token.equalsIgnoreCase( Messages.getString(206)))
        update |= MetaDataUpdate.TABLENAME;
      else if( token.equalsIgnoreCase( Messages.getString(203)))
        update |= MetaDataUpdate.ROWID;
      else if( token.equalsIgnoreCase( Messages.getString(202)))
        update |= MetaDataUpdate.PRECISION;
      else if( token.equalsIgnoreCase( Messages.getString(204)))
        update |= MetaDataUpdate.SCALE;
      else if( token.equalsIgnoreCase( Messages.getString(205)))
        update |= MetaDataUpdate.SEARCHABLE;
    }
    setValue( new Integer( update));
  }

  public String getJavaInitializationString() {
    ((JbSubcomponent)propertyState.getSubcomponent()).addImport("com.borland.dx.dataset.*");
    // Bits outside ALL are masked off before the result is compared with ALL and NONE.
    int metaDataUpdate = getMetaDataUpdateValue().intValue() & MetaDataUpdate.ALL;
    if( metaDataUpdate == MetaDataUpdate.ALL)
      return "MetaDataUpdate.ALL";
    else if( metaDataUpdate == MetaDataUpdate.NONE)
      return "MetaDataUpdate.NONE";

    // Each set flag adds "+" and its constant, and substring(1) drops the leading "+". For
    // example, TABLENAME plus SCALE becomes "MetaDataUpdate.TABLENAME+MetaDataUpdate.SCALE".
    String updateExpr = "";
    if( ( metaDataUpdate & MetaDataUpdate.TABLENAME) != 0)
      updateExpr += "+" + _MDS_TABLENAME;
    if( ( metaDataUpdate & MetaDataUpdate.ROWID) != 0)
      updateExpr += "+" + _MDS_ROWID;
    if( ( metaDataUpdate & MetaDataUpdate.PRECISION) != 0)
      updateExpr += "+" + _MDS_PRECISION;
    if( ( metaDataUpdate & MetaDataUpdate.SCALE) != 0)
      updateExpr += "+" + _MDS_SCALE;
    if( ( metaDataUpdate & MetaDataUpdate.SEARCHABLE) != 0)
      updateExpr += "+" + _MDS_SEARCHABLE;
    return updateExpr.substring( 1);
  }

  private static final String _MDS_TABLENAME = "MetaDataUpdate.TABLENAME";
  private static final String _MDS_ROWID = "MetaDataUpdate.ROWID";
  private static final String _MDS_PRECISION = "MetaDataUpdate.PRECISION";
  private static final String _MDS_SCALE = "MetaDataUpdate.SCALE";
  private static final String _MDS_SEARCHABLE = "MetaDataUpdate.SEARCHABLE";

  public String getAsText() {
    // This mirrors getJavaInitializationString but uses localized names. The flags are emitted in
    // the same order that setAsText tests them, so the text parses back to the same mask.
    int metaDataUpdate = getMetaDataUpdateValue().intValue() & MetaDataUpdate.ALL;
    if( metaDataUpdate == MetaDataUpdate.ALL)
      return Messages.getString(200);
    else if( metaDataUpdate == MetaDataUpdate.NONE)
      return Messages.getString(201);

    // Each name is prefixed with ", ", and substring(2) removes the first separator.
    String updateExpr = "";
    if( ( metaDataUpdate & MetaDataUpdate.TABLENAME) != 0)
      updateExpr += ( ", " + Messages.getString(206));
    if( ( metaDataUpdate & MetaDataUpdate.ROWID) != 0)
      updateExpr += ( ", " + Messages.getString(203));
    if( ( metaDataUpdate & MetaDataUpdate.PRECISION) != 0)
      updateExpr += ( ", " + Messages.getString(202));
    if( ( metaDataUpdate & MetaDataUpdate.SCALE) != 0)
      updateExpr += ( ", " + Messages.getString(204));
    if( ( metaDataUpdate & MetaDataUpdate.SEARCHABLE) != 0)
      updateExpr += ( ", " +Messages.getString(205));
    return updateExpr.substring( 2);
  }
  
  public void paintValue( Graphics gfx, Rectangle box) {
  }
  
  /**
   * Painting is not supported, which is why paintValue is empty.
   */
  public boolean isPaintable() {
    return false;
  }
  
  
  
  ////////////////////////// CmtPropertyEditor methods //////////////////////
  
  /**
   * Retrieve the value of this MetaDataUpdate property
   * @return - The MetaDataUpdate property's current value 
   */
  public Object getValue() {
    return getMetaDataUpdateValue();
  }
  
  /**
   * Set the value of the MetaDataUpdate property
   * @param value - The MetaDataUpdate property's new value 
   */
  public void setValue( Object value) {
    this.setMetaDataUpdateValue( ( Integer)value);
  }
  
  /**
   * Sets the new value of the integer for the MetaDataUpdate property
   * @param metaDataUpdateValue - The MetaDataUpdate property's new value
   */
  public void setMetaDataUpdateValue( Integer metaDataUpdateValue) {
    // When the panel exists, this method neither stores the value nor notifies listeners itself.
    if( customEditor != null)
      customEditor.setMetaDataUpdateValue( metaDataUpdateValue);
    else {
      this.metaDataUpdateValue = metaDataUpdateValue;
      notifyValueChanged( );
    }
  }
  
  /**
   * Retrieves the current value of the MetaDataUpdate property
   * @return - The java.lang.Integer data object representing the MetaDataUpdate property
   */
  public Integer getMetaDataUpdateValue() {
    return metaDataUpdateValue;
  }
  
  ////////////////// CmtPropertyAccessor implementation /////////////////////
  
  public void setPropertyValue( CmtPropertyState state, Object component, Object value) throws Exception {
    StorageDataSet ds = null;
    // Only a StorageDataSet given an Integer is changed; any other pair is ignored.
    try {
      ds = ( component instanceof StorageDataSet) ? ( StorageDataSet)component : null;
      if( ( ds != null) && ( value instanceof Integer)) {
        // An open data set is closed before the mask changes and reopened afterwards, so its open
        // state is restored.
        boolean reopenDataSet = ds.isOpen();
        if( reopenDataSet)
          ds.close();

        ds.setMetaDataUpdate( ( ( Integer)value).intValue( ));

        if( reopenDataSet)
          ds.open();
      }
    }
    catch( Exception e) {
      // Error display is switched on only while the dialog handles the exception. The original
      // exception is then replaced by a bare CmtPropertyChangeException.
      if( ds != null)
        ds.setDisplayErrors( true);
      com.borland.jbuilder.designer.ExceptionDialog.handleException( (DataSet)component, customEditor, e, true);
      if( ds != null)
        ds.setDisplayErrors( false);
      throw new CmtPropertyChangeException( );
    }
    // After a successful change, error display is left off.
    ds.setDisplayErrors( false);
  }
  
  public Object getPropertyValue( CmtPropertyState state, Object component) throws Exception {
    // Reading is delegated to the JbPropertyState, so the value comes from the component, not from
    // this editor's field.
    return( ( JbPropertyState)state).getPropertyValue( component);
  }
  
}
