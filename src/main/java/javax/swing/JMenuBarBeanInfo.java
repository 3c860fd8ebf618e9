/*
 * Describes JMenuBar to a bean-aware design tool by filling tables inherited from BasicBeanInfo.
 * The constructor sets beanClass and one row per exposed property. getDefaultIconResource derives
 * the icon resource path from that class and the requested icon kind, so the constructor must have
 * run before it.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JMenuBarBeanInfo extends BasicBeanInfo implements Serializable {

/**
 * Appends the simple class name, a kind suffix and ".gif" to the folder. For example,
 * ICON_MONO_16x16 gives "beaninfo/images/JMenuBarMono16.gif", and any other kind gives
 * "beaninfo/images/JMenuBar.gif".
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

public JMenuBarBeanInfo(){

	// The icon path depends on beanClass.
	beanClass = JMenuBar.class;

	// This constructor assigns no namedAttributes table, so that field keeps whatever
	// BasicBeanInfo set. In this table the size properties and nextFocusableComponent carry
	// "false", "true" flags after a null editor. The selectionModel row has an empty label instead
	// of a Res lookup.
	propertyDescriptors = new String[][]{
		{"background", Res.getString(134), "", ""},
		{"componentOrientation", Res.getString(138), "", "", null, "false", "true"},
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
		{"autoscrolls", Res.getString(133), "", "", null, "false", "true"},
		{"border", Res.getString(135), "", "", null, "true"},
		{"debugGraphicsOptions", Res.getString(140), "", "", "com.borland.jbuilder.cmt.editors.DebugGraphicsEditor", "true"},
		{"doubleBuffered", Res.getString(141), "", "", null, "true"},
		{"maximumSize", Res.getString(148), "", "", null, "false", "true"},
		{"minimumSize", Res.getString(149), "", "", null, "false", "true"},
		{"nextFocusableComponent", Res.getString(151), "", "", null, "false", "true"},
		{"opaque", Res.getString(152), "", "", null, "true"},
		{"preferredSize", Res.getString(161), "", "", null, "false", "true"},
		{"requestFocusEnabled", Res.getString(162), "", "", null, "true"},
		{"toolTipText", Res.getString(163), "", ""},
		{"borderPainted", Res.getString(48), "", ""},
		{"margin", Res.getString(49), "", ""},
		{"selectionModel", "", "", "", null, "false", "true"}
	};

}

}
