package com.borland.jbuilder;

import com.borland.primetime.properties.PropertyManager;

import java.io.File;

/**
 * The product's place on disk.
 */
public class JBuilder {
  /** The folder the product is installed in: the parent of the folder its classes run from (lib or classes). */
  public static String getRootDir() {
    File f = PropertyManager.getInstallRootUrl().getFileObject().getAbsoluteFile();
    return f.getParentFile() != null ? f.getParentFile().getPath() : f.getPath();
  }
}
