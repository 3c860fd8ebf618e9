/*
 * Describes JList to a bean-aware design tool through tables inherited from BasicBeanInfo. The
 * constructor sets beanClass, a non-container attribute and one row per exposed property.
 * getDefaultIconResource builds the matching icon path from beanClass, so it relies on the
 * constructor having set beanClass first.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JListBeanInfo extends BasicBeanInfo implements Serializable {

/**
 * Joins the folder, the simple class name, a kind suffix and ".gif". For example, ICON_COLOR_32x32
 * gives "beaninfo/images/JListColor32.gif", and an unrecognised kind gives
 * "beaninfo/images/JList.gif".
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

	s += ".gif";

	return s;

}

public JListBeanInfo(){

	// getDefaultIconResource reads beanClass.
	beanClass = JList.class;

	// isContainer is a Boolean here, so the list is presented as holding no child components.
	namedAttributes = new Object[][] {
		{"isContainer", Boolean.FALSE}
	};

	// This table has no name row, while the combo box, label and menu bar tables each list one.
	// selectionMode is the only row here that names an editor class, and cellRenderer and
	// selectionModel carry a "true" flag in the sixth slot.
	propertyDescriptors = new String[][]{
		{"background", Res.getString(134), "", ""},
		{"componentOrientation", Res.getString(138), "", "", null, "false", "true"},
		{"cursor", Res.getString(139), "", "", null, "false", "true"},
		{"dropTarget", Res.getString(142), "", "", null, "false", "true"},
		{"enabled", Res.getString(143), "", ""},
		{"font", Res.getString(144), "", ""},
		{"foreground", Res.getString(145), "", ""},
		{"locale", Res.getString(147), "", "", null, "false", "true"},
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
		{"cellRenderer", Res.getString(39), "", "", null, "true"},
		{"fixedCellHeight", Res.getString(36), "", ""},
		{"fixedCellWidth", Res.getString(37), "", ""},
		{"model", Res.getString(150), "", ""},
		{"prototypeCellValue", Res.getString(38), "", ""},
		{"selectedIndex", Res.getString(42), "", ""},
		{"selectionBackground", Res.getString(40), "", ""},
		{"selectionForeground", Res.getString(41), "", ""},
		{"selectionMode", Res.getString(44), "", "", "com.borland.jbuilder.cmt.editors.ListSelectionModeEditor"},
		{"selectionModel", Res.getString(45), "", "", null, "true"},
		{"visibleRowCount", Res.getString(47), "", ""}
	};

}

}
