/*
 * Holds the JavaBeans description of JPanel. The constructor sets beanClass and the property table
 * inherited from BasicBeanInfo, and getDefaultIconResource builds image names from that class.
 * namedAttributes is never assigned here, so it keeps whatever the base class holds.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JPanelBeanInfo extends BasicBeanInfo implements Serializable {
	

	/**
	 * Returns the resource of the default icon 
	 * @param iconKind an integer specifying the kind of icon to find
    */

    
	protected String getDefaultIconResource (int iconKind) {
		
		// For javax.swing.JPanel, the text after the last dot, "JPanel", is joined to the prefix.
		String result = "beaninfo/images/" + super.beanClass.getName().substring (super.beanClass.getName ().lastIndexOf ('.') + 1);
	
		// ICON_COLOR_32x32, for example, appends "Color32"; a kind outside the four BeanInfo
		// constants appends nothing.
		switch (iconKind) {
		
	    	case BeanInfo.ICON_COLOR_16x16:
	    		result += "Color16";
				break;
	    	case BeanInfo.ICON_COLOR_32x32:
	    		result += "Color32";
				break;
	    	case BeanInfo.ICON_MONO_16x16:
	    		result += "Mono16";
				break;
	    	case BeanInfo.ICON_MONO_32x32:
	    		result += "Mono32";
				break;
		}
		
		// The full results look like "beaninfo/images/JPanelColor32.gif", or
		// "beaninfo/images/JPanel.gif" for an unknown kind.
		result = result + ".gif";
		
		return	result;
			
	}
	 
		
		
		
    
    
	public JPanelBeanInfo () {
		
		super.beanClass				= JPanel.class;
		
			
		// Each row starts with the property name and a Res.getString label, except the name row,
		// which uses "name" as is. Rows have four to seven entries, and the fifth, when present,
		// is null or an editor class name. layout, placed right after visible, is a plain
		// four-entry row.
		super.propertyDescriptors = new String [][] {
		    	
		  	{ "background", Res.getString ( 134 ), "", "" },
		  	{ "componentOrientation", Res.getString ( 138 ), "", "", null, "false", "true" },
		  	{ "cursor", Res.getString ( 139 ), "", "", null, "false", "true" },
		  	{ "dropTarget", Res.getString ( 142 ), "", "", null, "false", "true" },
		  	{ "enabled", Res.getString ( 143 ), "", "" },
		  	{ "font", Res.getString ( 144 ), "", "" },
		  	{ "foreground", Res.getString ( 145 ), "", "" },
		  	{ "locale", Res.getString ( 147 ), "", "", null, "false", "true" },
		  	{ "name", "name", "", "", null, "false", "true" },
		  	{ "visible", Res.getString ( 164 ), "", "", null, "false", "true" },
			{ "layout", Res.getString ( 146 ), "", "" },
			{ "alignmentX", Res.getString ( 131 ), "", "", null, "true" },
			{ "alignmentY", Res.getString ( 132 ), "", "", null, "true" },
			{ "autoscrolls", Res.getString ( 133 ), "", "", null, "false", "true" },
			{ "border", Res.getString ( 135 ), "", "", null, "true" },
			{ "debugGraphicsOptions", Res.getString ( 140 ), "", "", "com.borland.jbuilder.cmt.editors.DebugGraphicsEditor", "true" },
			{ "doubleBuffered", Res.getString ( 141 ), "", "", null, "true" },
			{ "maximumSize", Res.getString ( 148 ), "", "" },
			{ "minimumSize", Res.getString ( 149 ), "", "" },
			{ "nextFocusableComponent", Res.getString ( 151 ), "", "" },
			{ "opaque", Res.getString ( 152 ), "", "", null, "true" },
			{ "preferredSize", Res.getString ( 161 ), "", "" },
			{ "requestFocusEnabled", Res.getString ( 162 ), "", "", null, "true" },
			{ "toolTipText", Res.getString ( 163 ), "", "" },
		}; 

			
	}
	
}
