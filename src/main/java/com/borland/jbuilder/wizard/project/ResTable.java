/*
 * Text table of the project wizard, indexed by the number written beside each entry.
 * JBProjectWizard and its page fetch entries by those positions, so inserting or reordering
 * entries changes the text each caller gets. Entries 10 and 12 hold a {0} filled through
 * Strings.format.
 */
package com.borland.jbuilder.wizard.project;

import com.borland.primetime.util.StringArrayResourceBundle;

/**
 * Texts of the project wizard, read by position; one-letter entries are mnemonics.
 */
public class ResTable extends StringArrayResourceBundle {
  public ResTable() {
    strings = new String[] {
      /*0*/ "Project Wizard",
      /*1*/ "Name and folder of the new project",
      /*2*/ "Enter the name of the new project and the folder it is created in.  The project gets a source folder (src) and an output folder (classes) beside its project file.",
      /*3*/ "Name:",
      /*4*/ "N",
      /*5*/ "Folder:",
      /*6*/ "F",
      /*7*/ "untitled",
      /*8*/ "jbproject",
      /*9*/ "Invalid project name",
      /*10*/ "\"{0}\" already exists.",
      /*11*/ "Error",
      /*12*/ "Cannot create the project: {0}",
    };
  }
}
