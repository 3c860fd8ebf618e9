/*
 * Describes javax.swing.AbstractButton to a bean property editor. The constructor fills the
 * inherited fields with the bean class, an isContainer attribute of false, and a table with one
 * row per property, while getDefaultIconResource names the icon image for each icon type. Each row
 * starts with the property name, a display text looked up from Res by number (the name row uses
 * the literal "name" instead), and two empty strings. Some rows add an editor class name in the
 * fifth slot and further string values after it, and the mnemonic row ends in "int.class".
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.io.Serializable;

/**
 * This class provides BeanInfo information for the JBuilder property editor
 * and Java Beans custom property editor for the corresponding bean component.
 */

public class AbstractButtonBeanInfo extends BasicBeanInfo implements Serializable {

  // define the icon names
  protected String getDefaultIconResource(int type) {
    // Takes the simple class name from beanClass, which the constructor sets: everything after the
    // last dot, so javax.swing.AbstractButton gives AbstractButton. A name with no dot is used
    // whole, because lastIndexOf returns -1 and the substring starts at 0.
    String result = "beaninfo/images/" + beanClass.getName().substring(beanClass.getName().lastIndexOf('.') + 1);
    // The suffix encodes colour mode and size, so ICON_COLOR_16x16 gives
    // beaninfo/images/AbstractButtonColor16.gif.
    switch (type) {
      case java.beans.BeanInfo.ICON_COLOR_16x16:
        result += "Color16";
        break;
      case java.beans.BeanInfo.ICON_COLOR_32x32:
        result += "Color32";
        break;
      // Monochrome types follow the same pattern, so ICON_MONO_32x32 gives
      // beaninfo/images/AbstractButtonMono32.gif.
      case java.beans.BeanInfo.ICON_MONO_16x16:
        result += "Mono16";
        break;
      case java.beans.BeanInfo.ICON_MONO_32x32:
        result += "Mono32";
        break;
    }
    // Any other type value matches no case and adds no suffix, giving
    // beaninfo/images/AbstractButton.gif; the result is only a path string.
    return result + ".gif";
  }

  // constructor - load up the named attributes and property descriptors
  public AbstractButtonBeanInfo() {

    // set up the bean class
    super.beanClass = AbstractButton.class;

    // add any named attributes
    super.namedAttributes = new Object[][] 
    { {"isContainer", Boolean.FALSE}
    };

    // add property descriptors
    super.propertyDescriptors = new String[][]{
                {"background", Res.getString (134), "", ""}, 
                {"componentOrientation", Res.getString (138), "", "", null, "false", "true"}, 
                {"cursor", Res.getString (139), "", "", null, "false", "true"}, 
                {"dropTarget", Res.getString (142), "", "", null, "false", "true"}, 
                {"enabled", Res.getString (143), "", ""}, 
                {"font", Res.getString (144), "", ""}, 
                {"foreground", Res.getString (145), "", ""}, 
                {"locale", Res.getString (147), "", "", null, "false", "true"}, 
                {"name", "name", "", "", null, "false", "true"}, 
                {"visible", Res.getString (164), "", "", null, "false", "true"},
                {"alignmentX", Res.getString (131), "", "", null, "true"}, 
                {"alignmentY", Res.getString (132), "", "", null, "true"},
                {"autoscrolls", Res.getString (133), "", "", null, "false", "true"},
                {"border", Res.getString (135), "", "", null, "true"}, 
                {"debugGraphicsOptions", Res.getString (140), "",
                       "", "com.borland.jbuilder.cmt.editors.DebugGraphicsEditor",  "true"}, 
                {"doubleBuffered", Res.getString (141), "", "", null, "true"},
        {"maximumSize", Res.getString (148), "", ""},
        {"minimumSize", Res.getString (149), "", ""},
        {"nextFocusableComponent", Res.getString (151), "", ""},
        {"opaque", Res.getString (152), "", "", null, "true"},
        {"preferredSize", Res.getString (161), "", ""},
                {"requestFocusEnabled", Res.getString (162), "", "", null, "true"}, 
        {"toolTipText", Res.getString (163), "", ""},
        {"actionCommand", Res.getString (4), "", ""},
                {"borderPainted", Res.getString (136), "", "", null, "true"},
                {"contentAreaFilled", Res.getString (5), "", "", null, "true"},
        {"disabledIcon", Res.getString (6), "", ""},
        {"disabledSelectedIcon", Res.getString (17), "", ""},
        {"focusPainted", Res.getString (7), "", ""},
                {"horizontalAlignment", Res.getString (8), "", "", "com.borland.jbuilder.cmt.editors.HorizontalAlignmentEditor"},
                {"horizontalTextPosition", Res.getString (9), "", "", "com.borland.jbuilder.cmt.editors.HorizontalAlignmentEditor"},
        {"icon", Res.getString (10), "", ""},
        {"margin", Res.getString (11), "", ""},
        {"mnemonic", Res.getString (12), "", "", "com.borland.jbuilder.cmt.editors.MnemonicEditor", null, null, "int.class"},
                {"model", Res.getString(150), "", "", null, "true"}, 
        {"pressedIcon", Res.getString (13), "", ""},
        {"rolloverEnabled", Res.getString (14), "", ""},
        {"rolloverIcon", Res.getString (15), "", ""},
        {"rolloverSelectedIcon", Res.getString (16), "", ""},
        {"selected", Res.getString (18), "", ""},
        {"selectedIcon", Res.getString (19), "", ""},
        {"text", Res.getString (20), "", ""},
                {"verticalAlignment", Res.getString (21), "", "", "com.borland.jbuilder.cmt.editors.VerticalAlignmentEditor"},
                {"verticalTextPosition",Res.getString (22), "", "", "com.borland.jbuilder.cmt.editors.VerticalAlignmentEditor"}
    };
  }
}
