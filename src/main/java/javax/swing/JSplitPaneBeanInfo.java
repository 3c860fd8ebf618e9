/*
 * Describes JSplitPane to a bean-aware designer by filling fields inherited from BasicBeanInfo in
 * the constructor: the bean class, an attribute table holding enumeration values, and a table of
 * property rows. getDefaultIconResource reads the same beanClass field, so it can only build a
 * path after the constructor has run. It joins the class's simple name with a java.beans.BeanInfo
 * icon constant to form a GIF resource path.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.io.Serializable;

public class JSplitPaneBeanInfo extends BasicBeanInfo implements Serializable {

    protected String getDefaultIconResource(int iconType) {
        // Keeps only the text after the last dot, so javax.swing.JSplitPane gives the prefix
        // beaninfo/images/JSplitPane; with no dot, lastIndexOf returns -1, the start index becomes
        // 0 and the whole name is kept.
        String s = "beaninfo/images/" + (super.beanClass.getName().substring(super.beanClass.getName().lastIndexOf('.') + 1));
        // ICON_MONO_32x32 yields beaninfo/images/JSplitPaneMono32.gif, while an icon type outside
        // the four constants matches no case and yields beaninfo/images/JSplitPane.gif with no
        // size suffix.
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

    public JSplitPaneBeanInfo() {
        super.beanClass = JSplitPane.class;
        // The enumeration list is read in triples of display label, stored int value and Java
        // source text; 0 and 1 are the values of JSplitPane.VERTICAL_SPLIT and HORIZONTAL_SPLIT,
        // so each label, number and constant must stay in step.
        super.propertyDescriptorAttributes = new Object[][] {
                {"lateSetting", "true"},
                {"enumerationValues",
                    new Object[] {
                    "VERTICAL_SPLIT", new Integer(0), "JSplitPane.VERTICAL_SPLIT",
                    "HORIZONTAL_SPLIT", new Integer(1), "JSplitPane.HORIZONTAL_SPLIT",
                    }
                }
                };
        // Each row starts with the property name and a description, taken from Res.getString
        // except for the literal "name". dividerLocation is the only row with eight slots, ending
        // in "int.class". continuousLayout is the only row that fills the third and fourth slots,
        // with isContinuousLayout and setContinuousLayout; every other row leaves them empty.
        super.propertyDescriptors = new String [][] {
                {"dividerLocation", Res.getString(64), "", "", null, null, null, "int.class"},
                {"orientation", Res.getString(69), "", ""},
                {"background" , Res.getString(134), "" , ""},
                {"componentOrientation", Res.getString(138), "" , "", null, "false", "true"},
                {"cursor" , Res.getString(139), "" , "", null, "false", "true"},
                {"dropTarget" , Res.getString(142), "" , "", null, "false", "true"},
                {"enabled" , Res.getString(143), "" , ""},
                {"font" , Res.getString(144), "" , ""},
                {"foreground" , Res.getString(145), "" , ""},
                {"locale" , Res.getString(147), "" , "", null, "false", "true"},
                {"name" , "name", "" , "", null, "false", "true"},
                {"visible" , Res.getString(164) , "", "", null, "false", "true"},
                {"alignmentX" , Res.getString(131) , "", "", null, "true"},
                {"alignmentY" , Res.getString(132) , "", "", null, "true"},
                {"autoscrolls" , Res.getString(133) , "", "", null, "false", "true"},
                {"border" , Res.getString(135) , "", "", null, "true"},
                {"debugGraphicsOptions" , Res.getString(140) , "", "", "com.borland.jbuilder.cmt.editors.DebugGraphicsEditor", "true"},
                {"doubleBuffered" , Res.getString(141) , "", "", null, "true"},
                {"maximumSize" , Res.getString(148) , "", ""},
                {"minimumSize" , Res.getString(149) , "", ""},
                {"nextFocusableComponent" , Res.getString(151) , "", ""},
                {"opaque" , Res.getString(152) , "", "", null, "true"},
                {"preferredSize" , Res.getString(161) , "", ""},
                {"requestFocusEnabled" , Res.getString(162) , "", "", null, "true"},
                {"toolTipText" , Res.getString(163) , "", ""},
                {"bottomComponent", Res.getString(62), "", ""},
                {"continuousLayout", Res.getString(63), "isContinuousLayout", "setContinuousLayout"},
                {"dividerSize", Res.getString(65), "", ""},
                {"lastDividerLocation", Res.getString(66), "", ""},
                {"leftComponent", Res.getString(67), "", ""},
                {"oneTouchExpandable", Res.getString(68), "", ""},
                {"rightComponent", Res.getString(70), "", ""},
                {"topComponent", Res.getString(71), "", ""},
                };
    }

}
