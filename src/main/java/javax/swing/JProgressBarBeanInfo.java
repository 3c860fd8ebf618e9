/*
 * Supplies JavaBeans metadata for JProgressBar through tables inherited from BasicBeanInfo, plus
 * image names that getDefaultIconResource builds from beanClass. The constructor fills beanClass,
 * namedAttributes, propertyDescriptorAttributes and propertyDescriptors. The attribute table lists
 * the orientation choices, and orientation is kept as the first descriptor row.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JProgressBarBeanInfo extends BasicBeanInfo implements Serializable {
	

	/**
	 * Returns the resource of the default icon 
	 * @param iconKind an integer specifying the kind of icon to find
    */

    
	protected String getDefaultIconResource (int iconKind) {
		
		// Uses the simple name after the last dot, so this class gives
		// "beaninfo/images/JProgressBar".
		String result = "beaninfo/images/" + super.beanClass.getName().substring (super.beanClass.getName ().lastIndexOf ('.') + 1);
	
		// Without a default case, kinds other than the four BeanInfo constants add no suffix.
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
		
		// ICON_COLOR_16x16 ends as "beaninfo/images/JProgressBarColor16.gif", and an unknown kind
		// as "beaninfo/images/JProgressBar.gif".
		result = result + ".gif";
		
		return	result;
			
	}
	 
		
		
		
    
    
	public JProgressBarBeanInfo () {
		
		super.beanClass				= JProgressBar.class;
    
		super.namedAttributes = new Object [][] {
		    	 
			{ "isContainer", Boolean.FALSE },
		};
		
			
		// The one enumerationValues row lists triples of display name, Integer value and Java
		// source text. VERTICAL is 1 and HORIZONTAL is 0, matching the SwingConstants values that
		// JProgressBar.VERTICAL and JProgressBar.HORIZONTAL resolve to.
		super.propertyDescriptorAttributes = new Object [][] {
		    	
		{ "enumerationValues", new Object [] { "VERTICAL", new Integer (1), "JProgressBar.VERTICAL", "HORIZONTAL", new Integer (0), "JProgressBar.HORIZONTAL" } },
		};
			
		// orientation comes first, matching the attribute table above. Each row gives the property
		// name and a Res.getString label (name uses "name" itself) in four to seven entries. The
		// progress-specific rows, such as maximum, value and stringPainted, close the table.
		super.propertyDescriptors = new String [][] {
		    	
			{ "orientation", Res.getString ( 157 ), "", "" },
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
			{ "maximum", Res.getString ( 154 ), "", "" },
			{ "minimum", Res.getString ( 155 ), "", "" },
			{ "model", Res.getString ( 156 ), "", "", null, "true" },
			{ "string", Res.getString ( 158 ), "", "" },
			{ "value", Res.getString ( 160 ), "", "" },
			{ "borderPainted", Res.getString ( 153 ), "", "" },
			{ "stringPainted", Res.getString ( 159 ), "", "" },
		}; 

			
	}
	
}
