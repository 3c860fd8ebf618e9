/*
 * Stores pages by step and returns null for any step outside the list or not yet filled.
 */
package com.borland.primetime.wizard;

import java.util.ArrayList;

/**
 * The pages a WizardDialog has reached, indexed by step.
 */
class WizardPageList {
  ArrayList items = new ArrayList();

  WizardPage getPage(int index) {
    return index >= 0 && index < items.size() ? (WizardPage)items.get(index) : null;
  }

  /**
   * Pads with nulls up to index first; setPage(3, p) on an empty list adds three nulls, then p.
   */
  void setPage(int index, WizardPage page) {
    while (items.size() <= index) {
      items.add(null);
    }
    items.set(index, page);
  }

  int indexOf(WizardPage page) {
    return items.indexOf(page);
  }
}
