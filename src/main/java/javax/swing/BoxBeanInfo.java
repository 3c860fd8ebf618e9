package javax.swing;

import com.borland.jb.util.BasicBeanInfo;

import java.io.Serializable;

/**
 * This class provides BeanInfo information for the JBuilder property editor
 * and Java Beans custom property editor for the corresponding bean component.
 */

public class BoxBeanInfo extends BasicBeanInfo implements Serializable {

  // constructor - load up the property descriptors
  public BoxBeanInfo() {

    // set up the bean class
    super.beanClass = Box.class;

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
                {"visible", Res.getString (164), "", "", null, "false", "true"}
    };
  }
}
