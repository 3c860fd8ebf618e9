/*
 * Supplies hand-built bean metadata for JFrame through the standard SimpleBeanInfo hooks. The
 * constructor records the JFrame, Container, Frame and Component classes in fields.
 * getPropertyDescriptors binds each property to the class that declares its getter and setter and
 * flags hidden, expert or enumerated ones. getBeanDescriptor marks the frame as a container whose
 * children go to its content pane. getIcon maps an icon kind to one of four filename fields and
 * loads that image.
 */
package javax.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class JFrameBeanInfo extends SimpleBeanInfo {

/**
 * Resource names used by getIcon, one per BeanInfo icon kind. All four start null, and a null
 * entry yields no icon for that kind.
 */
String iconMono32x32Filename = null, iconMono16x16Filename = null, iconColor32x32Filename = null, iconColor16x16Filename = null;
/**
 * Classes the descriptors are bound to; all four start null until the constructor fills them.
 */
Class componentClass = null, frameClass = null, containerClass = null, beanClass = null;

/**
 * Returns loadImage of the filename field matching iconKind, so the name is resolved as a resource
 * relative to this class. An unknown kind, or a kind whose field is null, gives null.
 */
public Image getIcon(int iconKind) {

	switch(iconKind) {
	case BeanInfo.ICON_COLOR_16x16: return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
	case BeanInfo.ICON_COLOR_32x32: return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
	case BeanInfo.ICON_MONO_16x16: return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
	case BeanInfo.ICON_MONO_32x32: return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
	}

	return null;

}

/**
 * Each PropertyDescriptor constructor checks that the named getter and setter exist on the given
 * class and throws IntrospectionException if not. One wrong method name therefore loses the whole
 * list, not just that property.
 */
public PropertyDescriptor[] getPropertyDescriptors() {

	try {

		PropertyDescriptor _background = new PropertyDescriptor ( "background", componentClass, "getBackground", "setBackground" );

		PropertyDescriptor _componentOrientation = new PropertyDescriptor ( "componentOrientation", componentClass, "getComponentOrientation", "setComponentOrientation" );
		_componentOrientation.setHidden(true);

		PropertyDescriptor _cursor = new PropertyDescriptor ( "cursor", componentClass, "getCursor", "setCursor" );

		PropertyDescriptor _font = new PropertyDescriptor ( "font", componentClass, "getFont", "setFont" );

		PropertyDescriptor _foreground = new PropertyDescriptor ( "foreground", componentClass, "getForeground", "setForeground" );

		PropertyDescriptor _locale = new PropertyDescriptor ( "locale", componentClass, "getLocale", "setLocale" );
		_locale.setExpert(true);

		PropertyDescriptor _name = new PropertyDescriptor ( "name", componentClass, "getName", "setName" );
		_name.setHidden(true);

		// layout is bound to Container, and menuBar, state and title to Frame, because those
		// classes declare the accessors.
		PropertyDescriptor _layout = new PropertyDescriptor ( "layout", containerClass, "getLayout", "setLayout" );

		PropertyDescriptor _menuBar = new PropertyDescriptor ( "menuBar", frameClass, "getMenuBar", "setMenuBar" );
		_menuBar.setHidden(true);

		PropertyDescriptor _state = new PropertyDescriptor ( "state", frameClass, "getState", "setState" );
		// enumerationValues is a flat list of triples: display name, value, and the source text to
		// emit. Here state 1 shows as ICONIFIED and is written as Frame.ICONIFIED, and 0 shows as
		// NORMAL.
		_state.setValue( "enumerationValues", new Object[] { "ICONIFIED", new Integer(1), "Frame.ICONIFIED", "NORMAL", new Integer(0), "Frame.NORMAL" } );

		PropertyDescriptor _title = new PropertyDescriptor ( "title", frameClass, "getTitle", "setTitle" );

		PropertyDescriptor _contentPane = new PropertyDescriptor ( "contentPane", beanClass, "getContentPane", "setContentPane" );
		_contentPane.setExpert(true);

		_contentPane.setShortDescription( Res.getString(165) );

		PropertyDescriptor _defaultCloseOperation = new PropertyDescriptor ( "defaultCloseOperation", beanClass, "getDefaultCloseOperation", "setDefaultCloseOperation" );
		_defaultCloseOperation.setValue( "enumerationValues", new Object[] { "DO_NOTHING_ON_CLOSE", new Integer(0), "WindowConstants.DO_NOTHING_ON_CLOSE", "HIDE_ON_CLOSE", new Integer(1), "WindowConstants.HIDE_ON_CLOSE", "DISPOSE_ON_CLOSE", new Integer(2), "WindowConstants.DISPOSE_ON_CLOSE", "EXIT_ON_CLOSE", new Integer(3), "3" } );

		_defaultCloseOperation.setShortDescription( Res.getString(166) );

		PropertyDescriptor _enabled = new PropertyDescriptor ( "enabled", beanClass, "isEnabled", "setEnabled" );

		PropertyDescriptor _glassPane = new PropertyDescriptor ( "glassPane", beanClass, "getGlassPane", "setGlassPane" );
		_glassPane.setHidden(true);

		PropertyDescriptor _iconImage = new PropertyDescriptor ( "iconImage", beanClass, "getIconImage", "setIconImage" );

		_iconImage.setDisplayName( "iconImage" );
		_iconImage.setShortDescription( "iconImage" );

		PropertyDescriptor _layeredPane = new PropertyDescriptor ( "layeredPane", beanClass, "getLayeredPane", "setLayeredPane" );
		_layeredPane.setHidden(true);

		// The name is "JMenuBar" because the bean naming rule keeps a name whose first two letters
		// are capitals. So getJMenuBar maps to "JMenuBar", not "jMenuBar".
		PropertyDescriptor _jMenuBar = new PropertyDescriptor ( "JMenuBar", beanClass, "getJMenuBar", "setJMenuBar" );

		PropertyDescriptor _resizable = new PropertyDescriptor ( "resizable", beanClass, "isResizable", "setResizable" );

		_resizable.setDisplayName( "resizable" );
		_resizable.setShortDescription( "resizable" );

		PropertyDescriptor _visible = new PropertyDescriptor ( "visible", beanClass, "isVisible", "setVisible" );
		_visible.setHidden(true);

		PropertyDescriptor _size = new PropertyDescriptor ( "size", beanClass, "getSize", "setSize" );
		_size.setHidden(true);

		// Every descriptor built above appears here exactly once, 21 in all.
		PropertyDescriptor pds[] = {
			_background,
			_contentPane,
			_componentOrientation,
			_cursor,
			_defaultCloseOperation,
			_enabled,
			_font,
			_foreground,
			_glassPane,
			_iconImage,
			_layeredPane,
			_layout,
			_locale,
			_jMenuBar,
			_menuBar,
			_name,
			_resizable,
			_size,
			_state,
			_title,
			_visible,
		};

		return pds;

	} catch(IntrospectionException ex) {

		// After printing the trace the method falls through to null, which tells the Introspector
		// to find JFrame's properties by reflection instead.
		ex.printStackTrace();
	}

	return null;

}

public BeanDescriptor getBeanDescriptor() {

	BeanDescriptor bd = new BeanDescriptor( beanClass );

	// Design tools that honor containerDelegate add child components to the object returned by
	// getContentPane rather than to the frame itself.
	bd.setValue( "containerDelegate", "getContentPane" );

	// The flag is the string "true" rather than a Boolean.
	bd.setValue( "isContainer", "true" );

	return bd;

}

public JFrameBeanInfo() {

	// These fields must be set before getPropertyDescriptors or getBeanDescriptor run, since both
	// hand them to java.beans constructors.
	beanClass = JFrame.class;

	containerClass = Container.class;

	frameClass = Frame.class;

	componentClass = Component.class;

}

}
