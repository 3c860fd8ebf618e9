package com.borland.primetime.wizard;

import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.util.Strings;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * The class representing an action that starts a wizard.
 */
abstract public class WizardAction extends UpdateAction {

    /**
     * Keys in the action's value map; getCategory and isGalleryWizard read these entries back.
     */
    final static public String CATEGORY = "Category";
    final static public String GALLERY_WIZARD = "GalleryWizard";

    /**
     * Stores the large icon, gallery flag and category as action values. The shorter constructors
     * leave the missing values unset, so getCategory returns null and isGalleryWizard returns
     * false.
     */
    public WizardAction(String callback, char mnemonic, String shortText,
                        Icon icon, Icon bigIcon, boolean isGalleryAction,
                        String categoryId) {
        super(callback, mnemonic, shortText, icon);
        putValue("LargeIcon", bigIcon);
        putValue(GALLERY_WIZARD, new Boolean(isGalleryAction));
        putValue(CATEGORY, categoryId);
    }
    public WizardAction(String callback, char mnemonic, String shortText,
                        Icon icon, Icon bigIcon,
                        boolean isGalleryAction){
        super(callback, mnemonic, shortText, icon);
        putValue("LargeIcon", bigIcon);
        putValue(GALLERY_WIZARD, new Boolean(isGalleryAction));
    }

    public WizardAction(String callback, char mnemonic, String shortText,
                        Icon icon, Icon bigIcon) {
        super(callback, mnemonic, shortText, icon);
        putValue("LargeIcon", bigIcon);
    }

    public WizardAction(String callback, char mnemonic, String shortText,
                        Icon icon) {
        super(callback, mnemonic, shortText, icon);
    }

    public WizardAction(String callback, char mnemonic, String shortText) {
        super(callback, mnemonic, shortText);
    }

    public WizardAction(String callback, char mnemonic) {
        super(callback, mnemonic);
    }

    public WizardAction(String callback) {
        super(callback);
    }

    public WizardAction() {
    }
    /**
     * Gets the wizard hooked to this action.
     * @return the wizard object.
     */
    protected abstract Wizard createWizard();

    /**
     * Invokes the wizard for the browser that owns the event source.
     * @param e ActionEvent
     */
    public final void actionPerformed(ActionEvent e) {
        // invokeWizard accepts a null browser.
        invokeWizard(Browser.findBrowser(e.getSource()));
    }

    /**
     * Invokes a wizard.
     * @param browser the Browser that launched the wizard
     */
    public final void invokeWizard(Browser browser) {
        // A null wizard shows message 14, with this action's short text, in red on the browser's
        // status bar; with no browser nothing is reported.
        Wizard wizard = createWizard();
        if (wizard != null) {
            (new WizardDialog(browser, wizard)).show();
            if (browser != null) {
                browser.repaint();
            }
        } else if (browser != null) {
            browser.getStatusView().setText(Strings.format(
              WizardStrings.get(14), getShortText()), Color.red);
        }
    }
    /**
     * Gets the category string.
     * @return the string identifying the wizard's category
     */
    public String getCategory(){
      // Any non-null value is returned through toString; an unset category gives null.
      Object o = getValue(CATEGORY);
      return (o != null) ? o.toString() : null;
    }
    /**
     * Sets the category string.
     * @param s the string identifying the wizard's category
     */
    public void setCategory(String s){
      putValue(CATEGORY, s);
    }
    /**
     * Returns whether the wizard is a Gallery wizard or not.
     * @return boolean
     */
    public boolean isGalleryWizard(){
      Object o = getValue(GALLERY_WIZARD);
      // A missing or non-Boolean value counts as false.
      return (o instanceof Boolean) ? ((Boolean)o).booleanValue() : false;
    }
    /**
     * Sets whether to add the wizard to the Gallery
     * @param b whether to add to Gallery
     */
    public void setGalleryWizard(boolean b){
      putValue(GALLERY_WIZARD, new Boolean(b));
    }
}
