/*
 * Describes JComboBox to a bean-aware design tool by filling tables inherited from BasicBeanInfo.
 * The constructor sets the bean class, one named attribute and one row per exposed property.
 * getDefaultIconResource turns the bean class and a requested icon kind into an image resource
 * path, so it depends on the constructor having set beanClass first.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JComboBoxBeanInfo extends BasicBeanInfo implements Serializable {

/**
 * Builds "beaninfo/images/" plus the simple class name, a size-and-colour suffix and ".gif". For
 * example, ICON_COLOR_16x16 with JComboBox gives "beaninfo/images/JComboBoxColor16.gif". A class
 * name without a '.' gives lastIndexOf -1, so the substring starts at 0 and the whole name is
 * kept.
 */
protected String getDefaultIconResource(int iconKind) {

	// simple class name: everything after the last '.'
	String s = "beaninfo/images/" + beanClass.getName().substring(beanClass.getName().lastIndexOf('.') + 1);

	switch(iconKind) {
	case BeanInfo.ICON_COLOR_16x16: s += "Color16";
		break;
	case BeanInfo.ICON_COLOR_32x32: s += "Color32";
		break;
	case BeanInfo.ICON_MONO_16x16: s += "Mono16";
		break;
	case BeanInfo.ICON_MONO_32x32: s += "Mono32";
		break;
	}

	// An iconKind outside the four BeanInfo constants adds no suffix, so the result is
	// "beaninfo/images/JComboBox.gif".
	s += ".gif";

	return s;

}

public JComboBoxBeanInfo(){

	// getDefaultIconResource needs beanClass set here.
	beanClass = JComboBox.class;

	// The value is a Boolean object, where JFrameBeanInfo stores its isContainer flag as a string.
	namedAttributes = new Object[][] {
		{"isContainer", Boolean.FALSE}
	};

	// Each row starts with the property name, then a label from Res, then two empty strings.
	// Longer rows put null or an editor class name fifth and "true"/"false" strings after it. The
	// name row uses the literal "name" as its label instead of a Res lookup.
	propertyDescriptors = new String[][]{
		{"background", Res.getString(134), "", ""},
		{"componentOrientation", Res.getString(138), "", "", null, "true", "true"},
		{"cursor", Res.getString(139), "", "", null, "false", "true"},
		{"dropTarget", Res.getString(142), "", "", null, "false", "true"},
		{"enabled", Res.getString(143), "", ""},
		{"font", Res.getString(144), "", ""},
		{"foreground", Res.getString(145), "", ""},
		{"locale", Res.getString(147), "", "", null, "false", "true"},
		{"name", "name", "", "", null, "false", "true"},
		{"visible", Res.getString(164), "", "", null, "false", "true"},
		{"alignmentX", Res.getString(131), "", "", null, "true"},
		{"alignmentY", Res.getString(132), "", "", null, "true"},
		{"autoscrolls", Res.getString(133), "", "", null, "true"},
		{"border", Res.getString(135), "", ""},
		{"debugGraphicsOptions", Res.getString(140), "", "", "com.borland.jbuilder.cmt.editors.DebugGraphicsEditor", "true"},
		{"doubleBuffered", Res.getString(141), "", "", null, "true"},
		{"maximumSize", Res.getString(148), "", ""},
		{"minimumSize", Res.getString(149), "", ""},
		{"nextFocusableComponent", Res.getString(151), "", ""},
		{"opaque", Res.getString(152), "", "", null, "true"},
		{"preferredSize", Res.getString(161), "", ""},
		{"requestFocusEnabled", Res.getString(162), "", "", null, "true"},
		{"toolTipText", Res.getString(163), "", ""},
		{"actionCommand", Res.getString(4), "", ""},
		{"editable", Res.getString(101), "", ""},
		{"editor", Res.getString(24), "", "", null, "true"},
		{"lightWeightPopupEnabled", Res.getString(26), "", "", null, "true"},
		{"maximumRowCount", Res.getString(27), "", ""},
		{"model", Res.getString(150), "", "", null, "true"},
		{"popupVisible", Res.getString(28), "", "", null, "true"},
		{"renderer", Res.getString(29), "", "", null, "true"},
		{"selectedIndex", Res.getString(30), "", ""},
		{"selectedItem", Res.getString(31), "", ""}
	};

}

}
