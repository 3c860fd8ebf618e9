/*
 * Holds the applet wizard's choices for one applet class: package, class, whether an HTML page is
 * wanted, and the attributes of its applet tag. The fields are package-private, so code in this
 * package reads them directly, while the setters record each choice. The size and spacing values
 * stay 0 until set, and getHtmlFileName derives the page's path from the project, the package and
 * the class.
 */
package com.borland.jbuilder.wizard.applet;

import com.borland.jbuilder.wizard.common.ProjectUtil;
import com.borland.primetime.node.Project;
import com.borland.primetime.wizard.WizardHost;

import java.io.File;

/**
 * What the applet wizard's pages gather about one applet class of a project, including the HTML
 * page that runs it.
 */
public class AppletState {
  private Project project;
  private WizardHost host;
  String packageName;
  String className;
  boolean hasHtmlPage;
  String appletName;
  String codebase;
  String pageTitle;
  String align;
  int width;
  int height;
  int hSpace;
  int vSpace;

  public AppletState(Project project, WizardHost host, String packageName, String className) {
    this.project = project;
    this.host = host;
    this.packageName = packageName;
    this.className = className;
    // The applet name starts as the class name until setAppletName replaces it.
    this.appletName = className;
  }

  public WizardHost getHost() {
    return host;
  }

  /** The HTML file beside the applet's source, e.g. src/a/b/Applet1.html. */
  public String getHtmlFileName() {
    // The package's dots become directories under the base path ProjectUtil gives: base src,
    // package a.b and class Applet1 give src/a/b/Applet1.html.
    File dir = new File(ProjectUtil.getBasePath(project, packageName), packageName.replace('.', File.separatorChar));
    return new File(dir, className + ".html").getPath();
  }

  public String getAppletName() {
    return appletName;
  }

  public void setAppletName(String appletName) {
    this.appletName = appletName;
  }

  public void setHasHtmlPage(boolean hasHtmlPage) {
    this.hasHtmlPage = hasHtmlPage;
  }

  public void setCodebase(String codebase) {
    this.codebase = codebase;
  }

  public void setPageTitle(String pageTitle) {
    this.pageTitle = pageTitle;
  }

  public void setAlign(String align) {
    this.align = align;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setHSpace(int hSpace) {
    this.hSpace = hSpace;
  }

  public void setVSpace(int vSpace) {
    this.vSpace = vSpace;
  }
}
