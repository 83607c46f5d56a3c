/*
 * Picks this activity's theme: the DARK color setting gives the Incognito style, and any other
 * value gives Normal.
 */
package com.fenvoro.app;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.AppSettings;
import unnamed.Theme2;

public class NormalActivity extends MultiTabActivity {

  @Override
  public int getThemeResId() {
    return  AppSettings.preferences.getColorTheme() == Theme2.DARK ?
        R.style.Incognito : R.style.Normal;
  }
}
