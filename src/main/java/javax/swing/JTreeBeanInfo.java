/*
 * Supplies design-time bean metadata for JTree to a BasicBeanInfo base class: the constructor
 * fills the inherited beanClass, namedAttributes and propertyDescriptors fields, and
 * getDefaultIconResource builds icon resource paths from beanClass. The constructor must run
 * before any icon lookup, since the path is taken from beanClass's name.
 */
package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.beans.BeanInfo;
import java.io.Serializable;

/**
 *  Bean descriptor and property info for JTree.
 */
public class JTreeBeanInfo
    extends BasicBeanInfo
    implements Serializable 
{

  /**
   * Returns a resource path made from the simple class name and a suffix chosen by icon kind.
   */
  protected String getDefaultIconResource(int iconKind) 
  {
    // Takes the text after the last dot of the class name. For JTree this gives
    // "beaninfo/images/JTree".
    String retval = "beaninfo/images/" 
      + beanClass.getName().substring(beanClass.getName().lastIndexOf('.')+1);
    // An iconKind matching none of the four constants adds no suffix, so the result is
    // "beaninfo/images/JTree.gif".
    switch (iconKind) 
    {
     
      case BeanInfo.ICON_COLOR_16x16:
        retval += "Color16";
        break;

      case BeanInfo.ICON_COLOR_32x32:
        retval += "Color32";
        break;

      case BeanInfo.ICON_MONO_16x16:
        retval += "Mono16";
        break;

      case BeanInfo.ICON_MONO_32x32:
        retval += "Mono32";
        break;
    }
    // Every path ends in ".gif". For example, ICON_COLOR_16x16 yields
    // "beaninfo/images/JTreeColor16.gif".
    retval += ".gif";
    return retval;
  }

  public JTreeBeanInfo()
  {
    // Set first because getDefaultIconResource reads beanClass.
    super.beanClass = JTree.class;
    super.namedAttributes = new Object[][]
    { 
      { "isContainer", 
    Boolean.FALSE }
,
    };
    // Each row starts with a property name, a display string from Res and two empty strings. Rows
    // end after four to seven entries, where the fifth is an editor class name or null and the
    // rest are "true"/"false" flags.
    super.propertyDescriptors = new String[][]{
  {"background",
  Res.getString(134),
  "",
  ""},
  {"componentOrientation",
  Res.getString(138),
  "",
  "",
  null,
  "false",
  "true"},
  {"cursor",
  Res.getString(139),
  "",
  "",
  null,
  "false",
  "true"},
  {"dropTarget",
  Res.getString(142),
  "",
  "",
  null,
  "false",
  "true"},
  {"enabled",
  Res.getString(143),
  "",
  ""},
  {"font",
  Res.getString(144),
  "",
  ""},
  {"foreground",
  Res.getString(145),
  "",
  ""},
  {"locale",
  Res.getString(147),
  "",
  "",
  null,
  "false",
  "true"},
  {"visible",
  Res.getString(164),
  "",
  "",
  null,
  "false",
  "true"},  
  {"alignmentX",
  Res.getString(131),
  "",
  "",
  null,
  "true"},  
  {"alignmentY",
  Res.getString(132),
  "",
  "",
  null,
  "true"},  
  {"autoscrolls",
  Res.getString(133),
  "",
  "",
  null,
  "true"},
  {"border",
  Res.getString(135),
  "",
  ""},
  {"debugGraphicsOptions",
  Res.getString(140),
  "",
  "",
  "com.borland.jbuilder.cmt.editors.DebugGraphicsEditor",
  "true"},
  {"doubleBuffered",
  Res.getString(141),
  "",
  "",
  null,
  "true"},
  {"maximumSize",
  Res.getString(148),
  "",
  ""},
  {"minimumSize",
  Res.getString(149),
  "",
  ""},
  {"nextFocusableComponent",
  Res.getString(151),
  "",
  ""},
  {"opaque",
  Res.getString(152),
  "",
  "",
  null,
  "true"},
  {"preferredSize",
  Res.getString(161),
  "",
  ""},
  {"requestFocusEnabled",
  Res.getString(162),
  "",
  "",
  null,
  "true"},
  {"toolTipText",
  Res.getString(163),
  "",
  ""},
  {"cellEditor",
  Res.getString(114),
  "",
  "",
  null,
  "true"},
  {"cellRenderer",
  Res.getString(115),
  "",
  "",
  null,
  "true"},
  {"editable",
  Res.getString(116),
  "",
  ""},
  {"invokesStopCellEditing",
  Res.getString(127),
  "",
  "",
  null,
  "false",
  "true"},
  {"largeModel",
  Res.getString(117),
  "",
  "",
  null,
  "false",
  "true"},
  {"model",
  Res.getString(118),
  "",
  "",
  null},
  {"rootVisible",
  Res.getString(119),
  "",
  ""},
  {"rowHeight",
  Res.getString(120),
  "",
  ""},
  {"scrollsOnExpand",
  Res.getString(121),
  "",
  ""},
  {"selectionModel",
  Res.getString(122),
  "",
  "",
  null,
  "true"},
  {"selectionPath",
  Res.getString(123),
  "",
  "",
  null,
  "false",
  "true"},
  {"selectionPaths",
  Res.getString(124),
  "",
  "",
  null,
  "false",
  "true"},
  {"selectionRows",
  Res.getString(125),
  "",
  "",
  null,
  "false",
  "true"},
  {"showsRootHandles",
  Res.getString(126),
  "",
  ""},
  {"visibleRowCount",
  Res.getString(47),
  "",
  "",
  null,
  "false",
  "true"}
  };
  }
}
