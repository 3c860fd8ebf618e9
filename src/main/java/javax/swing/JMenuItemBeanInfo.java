/*
 * Gives JavaBeans tools their description of JMenuItem. The constructor stores the bean class and
 * fills the inherited BasicBeanInfo tables, and getDefaultIconResource turns that class into image
 * resource names. No other state is kept, and every new instance rebuilds the tables with the same
 * fixed rows.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JMenuItemBeanInfo extends BasicBeanInfo implements Serializable {
	

	/**
	 * Returns the resource of the default icon 
	 * @param iconKind an integer specifying the kind of icon to find
    */

    
	protected String getDefaultIconResource (int iconKind) {
		
		// Joins the prefix to the simple class name: for javax.swing.JMenuItem the substring
		// starts one past the last dot, giving "beaninfo/images/JMenuItem".
		String result = "beaninfo/images/" + super.beanClass.getName().substring (super.beanClass.getName ().lastIndexOf ('.') + 1);
	
		// Only the four BeanInfo icon constants add a suffix (Color16, Color32, Mono16, Mono32).
		// There is no default case, so any other kind leaves the name untouched.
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
		
		// Every result ends in .gif: ICON_MONO_32x32 gives "beaninfo/images/JMenuItemMono32.gif",
		// and an unrecognised kind gives "beaninfo/images/JMenuItem.gif".
		result = result + ".gif";
		
		return	result;
			
	}
	 
		
		
		
    
    
	public JMenuItemBeanInfo () {
		
		// getDefaultIconResource reads this field on every call, so icon names follow whatever
		// class is set here.
		super.beanClass				= JMenuItem.class;
    
		// Each row is an attribute name followed by its value; here a single row says JMenuItem is
		// not a container.
		super.namedAttributes = new Object [][] {
		    	 
			{ "isContainer", Boolean.FALSE },
		};
		
			
		// Rows begin with the property name and a display label fetched from Res by numeric key;
		// the name row uses "name" directly. The third and fourth entries stay empty except for
		// armed, which names isArmed and setArmed. When a fifth entry exists it is null or an
		// editor class name. model ends in one "true", selected has only four entries, mnemonic
		// alone carries "int.class" as an eighth entry, and accelerator is the last row.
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
			{ "maximumSize", Res.getString ( 148 ), "", "" },
			{ "minimumSize", Res.getString ( 149 ), "", "" },
			{ "nextFocusableComponent", Res.getString ( 151 ), "", "" },
			{ "opaque", Res.getString ( 152 ), "", "", null, "true" },
			{ "preferredSize", Res.getString ( 161 ), "", "" },
			{ "requestFocusEnabled", Res.getString ( 162 ), "", "", null, "true" },
			{ "toolTipText", Res.getString ( 163 ), "", "" },
			{ "actionCommand", Res.getString ( 4 ), "", "" },
			{ "borderPainted", Res.getString ( 136 ), "", "", null, "true" },
			{ "contentAreaFilled", Res.getString ( 5 ), "", "", null, "true" },
			{ "disabledIcon", Res.getString ( 6 ), "", "" },
			{ "disabledSelectedIcon", Res.getString ( 17 ), "", "" },
			{ "focusPainted", Res.getString ( 7 ), "", "" },
			{ "horizontalAlignment", Res.getString ( 8 ), "", "", "com.borland.jbuilder.cmt.editors.HorizontalAlignmentEditor" },
			{ "horizontalTextPosition", Res.getString ( 9 ), "", "", "com.borland.jbuilder.cmt.editors.HorizontalAlignmentEditor" },
			{ "icon", Res.getString ( 10 ), "", "" },
			{ "margin", Res.getString ( 11 ), "", "" },
			{ "mnemonic", Res.getString ( 12 ), "", "", "com.borland.jbuilder.cmt.editors.MnemonicEditor", null, null, "int.class" },
			{ "model", Res.getString ( 150 ), "", "", null, "true" },
			{ "pressedIcon", Res.getString ( 13 ), "", "" },
			{ "rolloverEnabled", Res.getString ( 14 ), "", "" },
			{ "rolloverIcon", Res.getString ( 15 ), "", "" },
			{ "rolloverSelectedIcon", Res.getString ( 16 ), "", "" },
			{ "selected", Res.getString ( 18 ), "", "" },
			{ "selectedIcon", Res.getString ( 19 ), "", "" },
			{ "text", Res.getString ( 20 ), "", "" },
			{ "verticalAlignment", Res.getString ( 21 ), "", "", "com.borland.jbuilder.cmt.editors.VerticalAlignmentEditor" },
			{ "verticalTextPosition", Res.getString ( 22 ), "", "", "com.borland.jbuilder.cmt.editors.VerticalAlignmentEditor" },
			{ "armed", Res.getString ( 128 ), "isArmed", "setArmed" },
			{ "accelerator", Res.getString ( 23 ), "", "" },
		}; 

			
	}
	
}
