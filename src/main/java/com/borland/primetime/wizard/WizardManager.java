/*
 * Files registered wizard actions into two static action groups, one for gallery wizards and one
 * for the rest. An action that names a category goes into a subgroup, which is created under the
 * matching top-level group on first use.
 */
package com.borland.primetime.wizard;

import com.borland.primetime.PrimeTime;
import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.ide.BrowserIcons;

import java.util.HashMap;

public class WizardManager{
  /**
   * Created on the first categorised registration. Keys join the category and the gallery flag, so
   * "Java" yields "Javatrue" and "Javafalse", which are separate subgroups under the two groups.
   */
  private static HashMap groupsByKey;
/**
 * The action group that holds all added wizards
 */
  public final static ActionGroup
    GROUP_Wizards =
      new ActionGroup(
        WizardStrings.get(16),
        WizardStrings.get(17).charAt(0), true);

/**
 * The action group that holds all added Gallery wizards
 */
  public static ActionGroup
    GROUP_Gallery =
        new ActionGroup(
          WizardStrings.get(7),
          WizardStrings.get(9).charAt(0),
          WizardStrings.get(8),
          BrowserIcons.ICON_BLANK, true);

    /**
     * majorVersion and minorVersion are not used.
     */
    public static void initOpenTool(byte majorVersion, byte minorVersion){
        PrimeTime.initializeOpenTools("Wizard");
    }
/**
 * Adds a WizardAction to the Wizard group
 * @param newAction The WizardAction to add
 */
  public static void registerWizardAction(WizardAction newAction){
    boolean isGalleryWizard = newAction.isGalleryWizard();
    Object oCategory = newAction.getCategory();
    // getCategory returns null when no category was set, and such actions go straight into their
    // top-level group.
    if(oCategory instanceof String){
      String category = (String)oCategory;
      if(groupsByKey == null){
        groupsByKey = new HashMap();
      }
      if(!groupsByKey.containsKey(category + isGalleryWizard)){
        ActionGroup newGroup = 
          new ActionGroup(
            category,
            category.toCharArray()[0], true);
        groupsByKey.put(category + isGalleryWizard, newGroup);
        ActionGroup topLevel =
          isGalleryWizard ? GROUP_Gallery : GROUP_Wizards;
        topLevel.add(newGroup);
      }
      ActionGroup destGroup = 
      (ActionGroup)groupsByKey.get(category  + isGalleryWizard);
      destGroup.add(newAction);
    }else if (isGalleryWizard){
      GROUP_Gallery.add(newAction);
    }else{
      GROUP_Wizards.add(newAction);
    }
    // In verbose mode each registration is logged to standard output with the action's short text.
    if ( PrimeTime.isVerbose() ) {
      System.out.println("  registerWizardAction: " + newAction.getShortText());
    }
  }
}
