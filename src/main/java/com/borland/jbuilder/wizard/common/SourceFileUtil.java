package com.borland.jbuilder.wizard.common;

import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.jot.JotSourceFile;

public class SourceFileUtil {
  /** Empties the file's model (package, imports, classes) so a wizard can write it anew. */
  public static JotSourceFile clearOut(JotSourceFile jsf) {
    jsf.setPackage("");
    String[] imports = jsf.getImports();
    for (int i = 0; i < imports.length; i++) {
      jsf.removeImport(imports[i]);
    }
    JotClassSource[] classes = jsf.getClasses();
    for (int i = 0; i < classes.length; i++) {
      jsf.removeClass(classes[i]);
    }
    return jsf;
  }
}
