package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.node.JBProject;

/**
 * A class wizard as its page sees it: the project, the base classes offered and accepted, the
 * file a class goes to, and the code generation itself.
 */
public interface BeanGenerator {
  JBProject getProject();

  String[] getSuperclassList();

  boolean allowSuperclass(JBProject activeProject, String superClassName);

  String getSuperclassErrorMessage();

  String getFilename(String className);

  void generateBean(JBProject activeProject, String packageName, String className, String superClassName);
}
