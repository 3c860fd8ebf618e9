/*
 * Describes JLabel to a bean-aware design tool through tables inherited from BasicBeanInfo. The
 * constructor sets beanClass, marks the label as a non-container and lists each exposed property
 * with its label, optional editor class and flags. getDefaultIconResource derives the icon path
 * from beanClass and the requested icon kind, so it relies on the constructor having run.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

public class JLabelBeanInfo extends BasicBeanInfo implements Serializable {

/**
 * Concatenates the folder, the simple class name, a kind suffix and ".gif". For example,
 * ICON_MONO_32x32 gives "beaninfo/images/JLabelMono32.gif"; any other kind value gives
 * "beaninfo/images/JLabel.gif".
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

public JLabelBeanInfo(){

	// Java would insert this same call anyway. BasicBeanInfo's constructor finishes first, so the
	// assignments below overwrite whatever it stored in these fields.
	super();

	// The icon path depends on beanClass being set here.
	beanClass = JLabel.class;

	namedAttributes = new Object[][] {
		{"isContainer", Boolean.FALSE}
	};

	// Rows hold the property name, a Res label and two empty strings, with optional editor, flag
	// and type entries after them. displayedMnemonic is the only row with eight entries: it leaves
	// the two flag slots null and ends with "int.class". The horizontal pair of properties shares
	// one editor class, and the vertical pair another. The trailing comma after the last row is
	// legal in a Java array initializer.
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
		{"maximumSize", Res.getString(148), "", ""},
		{"minimumSize", Res.getString(149), "", ""},
		{"nextFocusableComponent", Res.getString(151), "", ""},
		{"opaque", Res.getString(152), "", "", null, "true"},
		{"preferredSize", Res.getString(161), "", ""},
		{"requestFocusEnabled", Res.getString(162), "", "", null, "true"},
		{"toolTipText", Res.getString(163), "", ""},
		{"disabledIcon", Res.getString( 6), "", ""},
		{"displayedMnemonic", Res.getString(32), "", "", "com.borland.jbuilder.cmt.editors.MnemonicEditor", null, null, "int.class"},
		{"horizontalAlignment", Res.getString( 8), "", "", "com.borland.jbuilder.cmt.editors.HorizontalAlignmentEditor"},
		{"horizontalTextPosition", Res.getString( 9), "", "", "com.borland.jbuilder.cmt.editors.HorizontalAlignmentEditor"},
		{"icon", Res.getString(10), "", ""},
		{"iconTextGap", Res.getString(33), "", ""},
		{"labelFor", Res.getString(34), "", ""},
		{"text", Res.getString(35), "", ""},
		{"verticalAlignment", Res.getString(21), "", "", "com.borland.jbuilder.cmt.editors.VerticalAlignmentEditor"},
		{"verticalTextPosition", Res.getString(22), "", "", "com.borland.jbuilder.cmt.editors.VerticalAlignmentEditor"},
	};

}

}
