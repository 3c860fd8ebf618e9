/*
 * Supplies designer metadata for JTabbedPane through fields inherited from BasicBeanInfo, all
 * assigned in the constructor. getDefaultIconResource dereferences beanClass, so it depends on the
 * constructor having run first; it maps a BeanInfo icon constant to a GIF path built from the
 * class's simple name.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.io.Serializable;

public class JTabbedPaneBeanInfo extends BasicBeanInfo implements Serializable {

    protected String getDefaultIconResource(int iconType) {
        // For javax.swing.JTabbedPane the text after the last dot is JTabbedPane, so
        // ICON_COLOR_32x32 gives beaninfo/images/JTabbedPaneColor32.gif.
        String s = "beaninfo/images/" + (super.beanClass.getName().substring(super.beanClass.getName().lastIndexOf('.') + 1));
        // Any other iconType value skips every case and returns beaninfo/images/JTabbedPane.gif
        // with no size suffix.
        switch (iconType) {
            case java.beans.BeanInfo.ICON_COLOR_16x16:
                s += "Color16";
                break;
            case java.beans.BeanInfo.ICON_COLOR_32x32:
                s += "Color32";
                break;
            case java.beans.BeanInfo.ICON_MONO_16x16:
                s += "Mono16";
                break;
            case java.beans.BeanInfo.ICON_MONO_32x32:
                s += "Mono32";
                break;
        }
        return s + ".gif";
    }

    public JTabbedPaneBeanInfo() {
        super.beanClass = JTabbedPane.class;
        // The enumeration triples pair each label with 1 to 4, the values of JTabbedPane.TOP,
        // LEFT, BOTTOM and RIGHT from SwingConstants, and with the matching source text.
        super.propertyDescriptorAttributes = new Object[][] {
                {"lateSetting", new Boolean(true)},
                {"lateSetting", "true"},
                {"enumerationValues",
                    new Object[] {
                    "TOP", new Integer(1), "JTabbedPane.TOP",
                    "LEFT", new Integer(2), "JTabbedPane.LEFT",
                    "BOTTOM", new Integer(3), "JTabbedPane.BOTTOM",
                    "RIGHT", new Integer(4), "JTabbedPane.RIGHT",
                    }
                }
                };
        // Rows begin with the property name and a description looked up by index. Selection and
        // tab placement come first, then the shared component rows, and model closes the list.
        // Only componentOrientation, cursor, dropTarget, locale, name, visible and autoscrolls
        // carry "false","true" after a null fifth slot; the others that have a flag carry a single
        // "true".
        super.propertyDescriptors = new String [][] {
                {"selectedIndex", Res.getString(73), "", ""},
                {"selectedComponent", Res.getString(72), "", ""},
                {"tabPlacement", Res.getString(75), "", ""},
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
                {"model", Res.getString(74), "", ""},
                };
    }

}
