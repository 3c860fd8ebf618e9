/*
 * Describes JScrollPane to JavaBeans tools through tables inherited from BasicBeanInfo and icon
 * names from getDefaultIconResource. It is marked as a container whose children go through
 * getViewport. Its two scrollbar policy properties get enumerationValues listing the
 * ScrollPaneConstants choices. The policy rows lead the descriptor table in the same
 * horizontal-then-vertical order as the attribute rows.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JScrollPaneBeanInfo extends BasicBeanInfo implements Serializable {
	

	/**
	 * Returns the resource of the default icon 
	 * @param iconKind an integer specifying the kind of icon to find
    */

    
	protected String getDefaultIconResource (int iconKind) {
		
		// Keeps the text after the last dot, giving "beaninfo/images/JScrollPane" for this bean.
		String result = "beaninfo/images/" + super.beanClass.getName().substring (super.beanClass.getName ().lastIndexOf ('.') + 1);
	
		// The four BeanInfo icon constants select a suffix; any other int leaves the name bare.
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
		
		// ICON_MONO_32x32 ends as "beaninfo/images/JScrollPaneMono32.gif", and an unknown kind as
		// "beaninfo/images/JScrollPane.gif".
		result = result + ".gif";
		
		return	result;
			
	}
	 
		
		
		
    
    
	public JScrollPaneBeanInfo () {
		
		super.beanClass				= JScrollPane.class;
    
		// isContainer is TRUE, and containerDelegate names getViewport, the JScrollPane method
		// returning the viewport that shows the scrolled view.
		super.namedAttributes = new Object [][] {
		    	 
			{ "isContainer", Boolean.TRUE },
			{ "containerDelegate", "getViewport" },
		};
		
			
		// The eight scroll-pane rows come first, with the two policies leading. The shared
		// component rows follow, each with a Res.getString label except name, which uses "name"
		// itself. autoscrolls here ends in a single "true".
		super.propertyDescriptors = new String [][] {
		    	
			{ "horizontalScrollBarPolicy", Res.getString ( 56 ), "", "" },
			{ "verticalScrollBarPolicy", Res.getString ( 59 ), "", "" },
			{ "horizontalScrollBar", Res.getString ( 55 ), "", "" },
			{ "verticalScrollBar", Res.getString ( 58 ), "", "" },
			{ "rowHeader", Res.getString ( 57 ), "", "" },
			{ "viewport", Res.getString ( 60 ), "", "" },
			{ "viewportBorder", Res.getString ( 61 ), "", "" },
			{ "columnHeader", Res.getString ( 54 ), "", "" },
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
			{ "autoscrolls", Res.getString ( 133 ), "", "", null, "true" },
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

			
		// Each row holds triples of display name, Integer value and source text. 30 to 32 are the
		// HORIZONTAL_SCROLLBAR constants and 20 to 22 are the VERTICAL_SCROLLBAR ones, each
		// ordered AS_NEEDED, NEVER, ALWAYS.
		super.propertyDescriptorAttributes = new Object [][] {
		    	
		{ "enumerationValues", new Object [] { "AS_NEEDED", new Integer (30), "JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED", "NEVER", new Integer (31), "JScrollPane.HORIZONTAL_SCROLLBAR_NEVER", "ALWAYS", new Integer (32), "JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS" } },
		{ "enumerationValues", new Object [] { "AS_NEEDED", new Integer (20), "JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED", "NEVER", new Integer (21), "JScrollPane.VERTICAL_SCROLLBAR_NEVER", "ALWAYS", new Integer (22), "JScrollPane.VERTICAL_SCROLLBAR_ALWAYS" } },
		};
	}
	
}
