/*
 * Supplies the wizard's user-visible text as a resource bundle whose entries are held in one array
 * filled by the constructor. The array holds labels, messages, dialog titles and generated-code
 * comment text, with one-character entries placed among them. Because the entries are kept as a
 * plain array, their order is significant: inserting or removing one moves every later entry to a
 * different position.
 */
package com.borland.jbuilder.wizard.application;

import com.borland.primetime.util.StringArrayResourceBundle;

public class ResTable extends StringArrayResourceBundle {
    public ResTable() {
        // The wizard pages set mnemonics from the first character of a looked-up string, which is
        // why several entries here are single letters.
        this.strings = new String[]{"A", "Application", "Fill in the following fields to define the Frame class for your new Java application.  ", "Once created, this Frame class can be customized using the visual designer.", "Application Wizard", "Author:     ", "Cannot build class", "Cannot build source file path", "Cannot create source file", "Center frame on screen", "r", "Center the window", "Class:", "C", "\"Close File\"", "Company:    ", "Component initialization", "Construct the application", "Construct the frame", "Copyright:  ", "Creates a new Application", "d:/this/is/the/effective/filename.java", "Description:", "Enter application class details.", "Enter Frame class details.", "Error", "File | Exit action performed", "Frame", "Frame Title", "Generate status bar", "Generate About dialog", "d", "Generate menu bar", "m", "s", "Generate tool bar", "o", "Generate header comments", "G", "Help | About action performed", "\"Help\"", "[Your Image]", "Fill in the following fields to quickly define and create a new Java application.  ", "The application will consist of a main application class and a Frame class that you can customize using the visual designer.", "Invalid Class Name", "Invalid Package Name", "Main method", "About", "Exit", "File", "Help", "\"", "\"Open File\"", "Pack frames that have useful preferred size info, e.g. from their layout", "Package:", "P", "Author", "Company:      ", "Copyright:    ", "Description:  ", "Title:        ", "Version", "Title:      ", "Title:", "T", "Validate frames that have preset sizes", "Version:    ", "Overridden so we can exit when window is closed", "OK"};
    }
}
