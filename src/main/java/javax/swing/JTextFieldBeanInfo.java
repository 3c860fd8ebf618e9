/*
 * Provides designer metadata for JTextField by setting BasicBeanInfo fields in the constructor and
 * resolving icon resources from beanClass in getDefaultIconResource. Its property table repeats
 * the JTextComponentBeanInfo rows in the same order and then appends three JTextField rows.
 * Because the two tables are separate literals, a change to a shared row must be made in both.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.io.Serializable;

public class JTextFieldBeanInfo extends BasicBeanInfo implements Serializable {

    protected String getDefaultIconResource(int iconType) {
        // For javax.swing.JTextField the simple name JTextField follows the prefix.
        String s = "beaninfo/images/" + (super.beanClass.getName().substring(super.beanClass.getName().lastIndexOf('.') + 1));
        // ICON_MONO_32x32 leads to beaninfo/images/JTextFieldMono32.gif, and an unknown icon type
        // leads to beaninfo/images/JTextField.gif.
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

    public JTextFieldBeanInfo() {
        // Only the beanClass and the property table differ from the JTextComponent description;
        // the named attribute is the same single isContainer entry.
        super.beanClass = JTextField.class;
        // not treated as a container in the designer
        super.namedAttributes = new Object[][] {
                {"isContainer", Boolean.FALSE}
                };
        // The first thirty-eight rows match the JTextComponent list. columns, horizontalAlignment
        // and scrollOffset are appended, and horizontalAlignment names a HorizontalAlignmentEditor
        // class in its fifth slot with no flag strings after it.
        super.propertyDescriptors = new String [][] {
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
                {"caret", Res.getString(95), "", "", null, "false", "true"},
                {"caretColor", Res.getString(96), "", ""},
                {"caretPosition", Res.getString(97), "", ""},
                {"disabledTextColor", Res.getString(99), "", ""},
                {"document", Res.getString(100), "", "", null, "true"},
                {"editable", Res.getString(101), "", ""},
                {"focusAccelerator", Res.getString(102), "", ""},
                {"highlighter", Res.getString(103), "", "", null, "false", "true"},
                {"keymap", Res.getString(104), "", "", null, "false", "true"},
                {"margin", Res.getString(11), "", ""},
                {"selectedTextColor", Res.getString(109), "", ""},
                {"selectionColor", Res.getString(106), "", ""},
                {"selectionEnd", Res.getString(107), "", ""},
                {"selectionStart", Res.getString(108), "", ""},
                {"text", Res.getString(20), "", ""},
                {"columns", Res.getString(98), "", ""},
                {"horizontalAlignment", Res.getString(8), "", "", "com.borland.jbuilder.cmt.editors.HorizontalAlignmentEditor"},
                {"scrollOffset", Res.getString(105), "", ""},
                };
    }

}
