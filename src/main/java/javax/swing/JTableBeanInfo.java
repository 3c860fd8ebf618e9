/*
 * Gives a designer the metadata for JTable. The constructor sets the inherited beanClass, a named
 * attribute marking the bean as a non-container, and the property rows, while
 * getDefaultIconResource derives icon paths from beanClass. Unlike the split and tabbed pane
 * descriptions, this one sets no enumeration attribute table; instead the autoResizeMode row names
 * an editor class.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.io.Serializable;

public class JTableBeanInfo extends BasicBeanInfo implements Serializable {

    protected String getDefaultIconResource(int iconType) {
        // For javax.swing.JTable the prefix becomes beaninfo/images/JTable, so ICON_MONO_16x16
        // yields beaninfo/images/JTableMono16.gif.
        String s = "beaninfo/images/" + (super.beanClass.getName().substring(super.beanClass.getName().lastIndexOf('.') + 1));
        // An unrecognised icon type falls through without a suffix and produces
        // beaninfo/images/JTable.gif.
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

    public JTableBeanInfo() {
        super.beanClass = JTable.class;
        // not treated as a container in the designer
        super.namedAttributes = new Object[][] {
                {"isContainer", Boolean.FALSE}
                };
        // Each row holds the property name, a description and two empty slots. An optional fifth
        // slot is either null or an editor class name, as in debugGraphicsOptions and
        // autoResizeMode, and any later slots hold "true" or "false" strings. Here name and
        // autoscrolls carry a single "true" after null, where the sibling descriptions use
        // "false","true"; border has no flags; and cellEditor is the only row ending in
        // "true","true".
        super.propertyDescriptors = new String [][] {
                {"background", Res.getString(134), "", ""},
                {"componentOrientation", Res.getString(138), "", "", null, "false", "true"},
                {"cursor", Res.getString(139), "", "", null, "false", "true"},
                {"dropTarget", Res.getString(142), "", "", null, "false", "true"},
                {"enabled", Res.getString(143), "", ""},
                {"font", Res.getString(144), "", ""},
                {"foreground", Res.getString(145), "", ""},
                {"locale", Res.getString(147), "", "", null, "false", "true"},
                {"name", "name", "", "", null, "true"},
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
                {"autoCreateColumnsFromModel", Res.getString(76), "", "", null, "true"},
                {"autoResizeMode", Res.getString(77), "", "", "com.borland.jbuilder.cmt.editors.AutoResizeModeEditor"},
                {"cellEditor", Res.getString(78), "", "", null, "true", "true"},
                {"cellSelectionEnabled", Res.getString(79), "", ""},
                {"columnModel", Res.getString(81), "", "", null, "true"},
                {"columnSelectionAllowed", Res.getString(80), "", ""},
                {"gridColor", Res.getString(84), "", ""},
                {"intercellSpacing", Res.getString(85), "", ""},
                {"model", Res.getString(86), "", ""},
                {"rowHeight", Res.getString(88), "", ""},
                {"rowMargin", Res.getString(89), "", ""},
                {"rowSelectionAllowed", Res.getString(90), "", ""},
                {"selectionBackground", Res.getString(40), "", ""},
                {"selectionForeground", Res.getString(41), "", ""},
                {"selectionModel", Res.getString(91), "", "", null, "true"},
                {"showHorizontalLines", Res.getString(92), "", ""},
                {"showVerticalLines", Res.getString(93), "", ""},
                {"tableHeader", Res.getString(94), "", "", null, "true"},
                };
    }

}
