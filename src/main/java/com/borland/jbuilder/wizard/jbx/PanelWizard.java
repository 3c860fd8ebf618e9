package com.borland.jbuilder.wizard.jbx;

import com.borland.jbuilder.node.JBProject;
import com.borland.primetime.util.ImageLoader;

/**
 * The PanelWizard creates a panel class (JPanel by default) laid out as the JavaBean wizard's
 * bean, in a specified project, package and class name.
 */
public class PanelWizard extends JavaBeanWizard {

  protected static String superclasses[] = {
    "javax.swing.JPanel",
    "java.awt.Panel"
  };

  public PanelWizard() {
    this.setWizardTitle(ResourceStrings.getString(185));
  }

  public String getSuperclassErrorMessage() {
    return ResourceStrings.getString(189);
  }

  /**
   * Base class approval: subclasses of javax.swing.JPanel or java.awt.Panel
   */
  public boolean allowSuperclass(JBProject activeProject, String superClassName) {
    return isSubclass(activeProject.getJotPackages(), superClassName, "javax.swing.JPanel")
        || isSubclass(activeProject.getJotPackages(), superClassName, "java.awt.Panel");
  }

  public String[] getSuperclassList() {
    return superclasses;
  }

  protected void initializeOptions() {
    options = new BeanOptions();
    options.rootName = ResourceStrings.getString(186);
    options.nameLabel = ResourceStrings.getString(202);
    options.wizardImage = ImageLoader.loadFromResource("PanelWizard.gif", getClass());
    options.pageTitle = ResourceStrings.getString(187);
    options.instructions = ResourceStrings.getString(188);
  }
}
