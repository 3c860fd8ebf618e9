package com.borland.jbuilder.info;

import com.borland.jbuilder.LicenseDialog;
import com.borland.jbuilder.StringTable;

/**
 * License and edition state of the program.
 */
public class JBuilderInfo {
  /**
   * The license check. No license is installed that this program can verify, so it refuses.
   */
  public static boolean isLicensed() {
    return false;
  }

  /**
   * The edition check: the professional features are not purchased.
   */
  public static boolean isProEnabled() {
    return false;
  }

  /**
   * Opens the license manager with the license state found.
   */
  public static LicenseDialog showInfoDialog() {
    LicenseDialog dialog = new LicenseDialog(isLicensed() ? StringTable.getString(1)
        : StringTable.getString(121));
    dialog.setVisible(true);
    return dialog;
  }
}
