package com.borland.primetime.help;

import com.borland.primetime.actions.UpdateAction;

/**
 * The help actions of the Help menu and toolbar.
 */
public class HelpManagerActions {
  /** Opens the help viewer at its contents. */
  public static final UpdateAction ACTION_HelpTopics =
      new HelpTopicsAction(HelpStrings.get(0), HelpStrings.get(2).charAt(0), HelpStrings.get(1));
  /** Opens the help on what has the focus (see HelpContextAction), else the contents. */
  public static final UpdateAction ACTION_HelpContext =
      new HelpContextAction(HelpStrings.get(3), HelpStrings.get(5).charAt(0), HelpStrings.get(4));
}
