package com.borland.jbuilder.jot;

import com.borland.primetime.vfs.Url;

/**
 * A file of the source model: a Java source file (JotSourceFile) or a compiled class.
 */
public class JotFile {
  Url url;

  JotFile(Url url) {
    this.url = url;
  }

  public Url getUrl() {
    return url;
  }
}
