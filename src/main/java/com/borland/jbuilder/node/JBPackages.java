package com.borland.jbuilder.node;

import com.borland.jbuilder.jot.JotPackages;
import com.borland.primetime.vfs.Url;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.stream.Stream;

/**
 * The source model of a JBProject: its source path, and its output path and class path for the
 * compiled classes.
 */
public class JBPackages extends JotPackages {
  private final JBProject project;
  private long newestClass = -1;

  public JBPackages(JBProject project) {
    this.project = project;
  }

  protected Url[] getSourcePath() {
    return project.getPaths().getSourcePath();
  }

  /** The output path, then the libraries. */
  protected Url[] getClassPath() {
    return project.getPaths().getFullClassPath();
  }

  /** Reloads the project's classes when a class file of the output path changed since the last check. */
  public void checkClassLoader() {
    long newest = 0;
    File out = project.getPaths().getOutPath().getFileObject();
    if (out.isDirectory()) {
      try (Stream<java.nio.file.Path> files = Files.walk(out.toPath())) {
        newest = files.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
      }
      catch (IOException ex) {
      }
    }
    if (newest != newestClass)
      resetClassLoader();
    newestClass = newest;
  }
}
