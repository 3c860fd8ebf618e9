/*
 * Describes JMenu to JavaBeans tools by filling tables inherited from BasicBeanInfo and by naming
 * its icon images. The constructor sets beanClass, namedAttributes and propertyDescriptors.
 * getDefaultIconResource reads beanClass, so it gives usable names only after construction.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JMenuBeanInfo extends BasicBeanInfo implements Serializable {
	

	/**
	 * Returns the resource of the default icon 
	 * @param iconKind an integer specifying the kind of icon to find
    */

    
	protected String getDefaultIconResource (int iconKind) {
		
		// Keeps only the text after the last dot of the class name, so javax.swing.JMenu becomes
		// "beaninfo/images/JMenu". A name without a dot gives index -1 plus one, which is 0, so
		// the whole name is kept.
		String result = "beaninfo/images/" + super.beanClass.getName().substring (super.beanClass.getName ().lastIndexOf ('.') + 1);
	
		// Each of the four BeanInfo icon constants appends its own size and colour suffix; any
		// other value matches no case and adds nothing.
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
		
		// Appended after the switch, so ICON_COLOR_16x16 yields "beaninfo/images/JMenuColor16.gif"
		// and an unknown kind still yields "beaninfo/images/JMenu.gif".
		result = result + ".gif";
		
		return	result;
			
	}
	 
		
		
		
    
    
	public JMenuBeanInfo () {
		
		// getDefaultIconResource derives every image name from this class, so changing it renames
		// all icons.
		super.beanClass				= JMenu.class;
    
		// Each row pairs an attribute name with a value; only isContainer is given, set to FALSE,
		// and no containerDelegate appears.
		super.namedAttributes = new Object [][] {
		    	 
			{ "isContainer", Boolean.FALSE },
		};
		
			
		// Each row gives the property name, then a display label from Res.getString; the name row
		// instead uses the literal "name". Rows run from four to eight entries. The third and
		// fourth are empty except for armed, which spells out isArmed and setArmed, and the fifth
		// is null or an editor class name. model and selected end in "true", "true", where most
		// seven-entry rows end in "false", "true". mnemonic alone has an eighth entry,
		// "int.class".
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
			{ "model", Res.getString ( 150 ), "", "", null, "true", "true" },
			{ "pressedIcon", Res.getString ( 13 ), "", "" },
			{ "rolloverEnabled", Res.getString ( 14 ), "", "" },
			{ "rolloverIcon", Res.getString ( 15 ), "", "" },
			{ "rolloverSelectedIcon", Res.getString ( 16 ), "", "" },
			{ "selected", Res.getString ( 18 ), "", "", null, "true", "true" },
			{ "selectedIcon", Res.getString ( 19 ), "", "" },
			{ "text", Res.getString ( 20 ), "", "" },
			{ "verticalAlignment", Res.getString ( 21 ), "", "", "com.borland.jbuilder.cmt.editors.VerticalAlignmentEditor" },
			{ "verticalTextPosition", Res.getString ( 22 ), "", "", "com.borland.jbuilder.cmt.editors.VerticalAlignmentEditor" },
			{ "armed", Res.getString ( 128 ), "isArmed", "setArmed" },
			{ "delay", Res.getString ( 129 ), "", "", null, "true" },
		}; 

			
	}
	
}
