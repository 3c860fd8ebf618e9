package com.borland.primetime.actions;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * An Action with a short text (menu and button label), a long text (tool tip and status hint), a
 * mnemonic and a small icon. Menus and toolbars call update(source) just before they show the
 * action, so a subclass can refresh its enabled state and texts there.
 */
public abstract class UpdateAction extends AbstractAction {
  public static final Action[] EMPTY_ARRAY = new Action[0];

  public UpdateAction() {
  }

  public UpdateAction(String shortText) {
    setShortText(shortText);
  }

  public UpdateAction(String shortText, char mnemonic) {
    this(shortText);
    setMnemonic(mnemonic);
  }

  public UpdateAction(String shortText, char mnemonic, String longText) {
    this(shortText, mnemonic);
    setLongText(longText);
  }

  public UpdateAction(String shortText, char mnemonic, String longText, Icon icon) {
    this(shortText, mnemonic, longText);
    setSmallIcon(icon);
  }

  public String getShortText() {
    return (String)getValue(NAME);
  }

  public void setShortText(String text) {
    putValue(NAME, text);
  }

  public String getLongText() {
    return (String)getValue(SHORT_DESCRIPTION);
  }

  public void setLongText(String text) {
    putValue(SHORT_DESCRIPTION, text);
  }

  /** The mnemonic character, or 0 when there is none. */
  public char getMnemonic() {
    Character c = (Character)getValue("Mnemonic");
    return c != null ? c.charValue() : 0;
  }

  public void setMnemonic(char mnemonic) {
    putValue("Mnemonic", Character.valueOf(mnemonic));
    putValue(MNEMONIC_KEY, Integer.valueOf(KeyEvent.getExtendedKeyCodeForChar(mnemonic)));
  }

  public Icon getSmallIcon() {
    return (Icon)getValue(SMALL_ICON);
  }

  public void setSmallIcon(Icon icon) {
    putValue(SMALL_ICON, icon);
  }

  /**
   * Called with the component (or Browser) about to show this action; the base action stays as it
   * is.
   */
  public void update(Object source) {
  }
}
