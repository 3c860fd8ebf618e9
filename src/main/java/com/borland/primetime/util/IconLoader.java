package com.borland.primetime.util;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Icons from images shipped beside the classes (see ImageLoader).
 */
public class IconLoader {
  /** Null when the image resource is missing. */
  public static ImageIcon getImageIcon(String name, Class cls) {
    Image image = ImageLoader.loadFromResource(name, cls);
    return image != null ? new ImageIcon(image) : null;
  }
}
