package com.borland.primetime.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads images shipped beside the classes. A name is looked up relative to the given class, then
 * to its superclasses, so a subclass in another package still finds its parent's images.
 */
public class ImageLoader {

  /** Null when no class on the chain has the resource. */
  private static URL findResource(String name, Class cls) {
    for (Class c = cls; c != null; c = c.getSuperclass()) {
      URL url = c.getResource(name);
      if (url != null)
        return url;
    }
    return null;
  }

  /**
   * Loads the image completely before returning; null when the resource is missing or unreadable.
   */
  public static Image loadFromResource(String name, Class cls) {
    URL url = findResource(name, cls);
    if (url == null)
      return null;
    ImageIcon icon = new ImageIcon(url);
    return icon.getImageLoadStatus() == MediaTracker.COMPLETE ? icon.getImage() : null;
  }

  /** Looks the name up relative to the class of <code>owner</code>. */
  public static Image loadFromResource(String name, Object owner) {
    return loadFromResource(name, owner.getClass());
  }

  public static Image loadFromResource(String name, Component component, Class cls) {
    Image image = loadFromResource(name, cls);
    waitForImage(image, component);
    return image;
  }

  /** Blocks until the image is loaded (or failed), tracked through the component. */
  public static void waitForImage(Image image, Component component) {
    if (image == null || component == null)
      return;
    MediaTracker tracker = new MediaTracker(component);
    tracker.addImage(image, 0);
    try {
      tracker.waitForID(0);
    }
    catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
    }
  }
}
