package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;

/**
 * The unnamed section closing the toolbars menu: show all and hide all.
 */
class ToolBarConfigGroup extends ActionGroup {
  ToolBarConfigGroup() {
    add(Browser.ACTION_ToolBarShowAll);
    add(Browser.ACTION_ToolBarHideAll);
  }
}
