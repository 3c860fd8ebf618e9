/*
 * Describes JToolBar for a designer through BasicBeanInfo fields set in the constructor: the bean
 * class, an enumeration table for the orientation values, and property rows.
 * getDefaultIconResource uses beanClass to build GIF resource paths for each BeanInfo icon size.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.io.Serializable;

public class JToolBarBeanInfo extends BasicBeanInfo implements Serializable {

    protected String getDefaultIconResource(int iconType) {
        // javax.swing.JToolBar reduces to JToolBar, so the prefix is beaninfo/images/JToolBar.
        String s = "beaninfo/images/" + (super.beanClass.getName().substring(super.beanClass.getName().lastIndexOf('.') + 1));
        // ICON_COLOR_32x32 returns beaninfo/images/JToolBarColor32.gif, and an unmatched icon type
        // returns beaninfo/images/JToolBar.gif.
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

    public JToolBarBeanInfo() {
        super.beanClass = JToolBar.class;
        // The triples map the labels to 0 and 1, the values of SwingConstants HORIZONTAL and
        // VERTICAL as inherited by JToolBar, each paired with its source text.
        super.propertyDescriptorAttributes = new Object[][] {
                {"enumerationValues",
                    new Object[] {
                    "HORIZONTAL", new Integer(0), "JToolBar.HORIZONTAL",
                    "VERTICAL", new Integer(1), "JToolBar.VERTICAL",
                    }
                }
                };
        // enabled takes a literal description instead of a Res lookup. maximumSize, minimumSize,
        // nextFocusableComponent and preferredSize carry "false","true" after null here, unlike in
        // the other descriptions. The toolbar-specific rows borderPainted, margin and floatable
        // close the list.
        super.propertyDescriptors = new String [][] {
                {"orientation" , Res.getString(113) , "", ""},
                {"background" , Res.getString(134) , "", ""},
                {"componentOrientation", Res.getString(138) , "", "", null, "false", "true"},
                {"cursor" , Res.getString(139) , "", "", null, "false", "true"},
                {"dropTarget" , Res.getString(142) , "", "", null, "false", "true"},
                {"enabled" , "enable or disable component" , "", ""},
                {"font" , Res.getString(144) , "", ""},
                {"foreground" , Res.getString(145) , "", ""},
                {"locale" , Res.getString(147) , "", "", null, "false", "true"},
                {"name" , "name", "" , "", null, "false", "true"},
                {"visible" , Res.getString(164) , "", "", null, "false", "true"},
                {"alignmentX" , Res.getString(131) , "", "", null, "true"},
                {"alignmentY" , Res.getString(132) , "", "", null, "true"},
                {"autoscrolls" , Res.getString(133) , "", "", null, "false", "true"},
                {"border" , Res.getString(135) , "", "", null, "true"},
                {"debugGraphicsOptions" , Res.getString(140) , "", "", "com.borland.jbuilder.cmt.editors.DebugGraphicsEditor", "true"},
                {"doubleBuffered" , Res.getString(141) , "", "", null, "true"},
                {"maximumSize" , Res.getString(148) , "", "", null, "false", "true"},
                {"minimumSize" , Res.getString(149) , "", "", null, "false", "true"},
                {"nextFocusableComponent" , Res.getString(151) , "", "", null, "false", "true"},
                {"opaque" , Res.getString(152) , "", "", null, "true"},
                {"preferredSize" , Res.getString(161) , "", "", null, "false", "true"},
                {"requestFocusEnabled" , Res.getString(162) , "", "", null, "true"},
                {"toolTipText" , Res.getString(163) , "", ""},
                {"borderPainted" , Res.getString(110) , "", "", null, "true"},
                {"margin" , Res.getString(112) , "", "", null, "true"},
                {"floatable" , Res.getString(111) , "", ""},
                };
    }

}
