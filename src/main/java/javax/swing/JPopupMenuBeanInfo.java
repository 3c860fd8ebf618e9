/*
 * Describes JPopupMenu to JavaBeans tools. The constructor records the bean class and fills the
 * inherited property table, and getDefaultIconResource maps an icon kind to an image name built
 * from that class. No namedAttributes are set here.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JPopupMenuBeanInfo extends BasicBeanInfo implements Serializable {
	

	/**
	 * Returns the resource of the default icon 
	 * @param iconKind an integer specifying the kind of icon to find
    */

    
	protected String getDefaultIconResource (int iconKind) {
		
		// javax.swing.JPopupMenu is cut after its last dot, giving "beaninfo/images/JPopupMenu".
		String result = "beaninfo/images/" + super.beanClass.getName().substring (super.beanClass.getName ().lastIndexOf ('.') + 1);
	
		// The four BeanInfo icon kinds each add a suffix; other values skip every case.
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
		
		// ICON_MONO_16x16 thus gives "beaninfo/images/JPopupMenuMono16.gif", and an unknown kind
		// gives "beaninfo/images/JPopupMenu.gif".
		result = result + ".gif";
		
		return	result;
			
	}
	 
		
		
		
    
    
	public JPopupMenuBeanInfo () {
		
		// Every image name derives from this class through getDefaultIconResource.
		super.beanClass				= JPopupMenu.class;
		
			
		// Rows hold the property name, a Res.getString label (name uses the literal "name"), and
		// two empty strings. They may then add an editor class name or null, followed by "true" or
		// "false" strings. maximumSize, minimumSize, nextFocusableComponent and preferredSize
		// carry null, "false", "true" here. The four popup-specific rows close the table, and
		// three of them have a sixth entry, "true".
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
			{ "alignmentX", Res.getString ( 131 ), "", "", null, "true" },
			{ "alignmentY", Res.getString ( 132 ), "", "", null, "true" },
			{ "autoscrolls", Res.getString ( 133 ), "", "", null, "false", "true" },
			{ "border", Res.getString ( 135 ), "", "", null, "true" },
			{ "debugGraphicsOptions", Res.getString ( 140 ), "", "", "com.borland.jbuilder.cmt.editors.DebugGraphicsEditor", "true" },
			{ "doubleBuffered", Res.getString ( 141 ), "", "", null, "true" },
			{ "maximumSize", Res.getString ( 148 ), "", "", null, "false", "true" },
			{ "minimumSize", Res.getString ( 149 ), "", "", null, "false", "true" },
			{ "nextFocusableComponent", Res.getString ( 151 ), "", "", null, "false", "true" },
			{ "opaque", Res.getString ( 152 ), "", "", null, "true" },
			{ "preferredSize", Res.getString ( 161 ), "", "", null, "false", "true" },
			{ "requestFocusEnabled", Res.getString ( 162 ), "", "", null, "true" },
			{ "toolTipText", Res.getString ( 163 ), "", "" },
			{ "borderPainted", Res.getString ( 50 ), "", "" },
			{ "selectionModel", Res.getString ( 53 ), "", "", null, "true" },
			{ "invoker", Res.getString ( 51 ), "", "", null, "true" },
			{ "lightWeightPopupEnabled", Res.getString ( 52 ), "", "", null, "true" },
		}; 

			
	}
	
}
