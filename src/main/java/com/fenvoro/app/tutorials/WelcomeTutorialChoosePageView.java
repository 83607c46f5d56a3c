/*
 * A tutorial page whose desktop-or-mobile choice is saved as the "request_desktop_mode" boolean
 * through the shared AppSettings preferences editor.
 */
package com.fenvoro.app.tutorials;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.AppSettings;
import unnamed.MouseTutorialPageView;

public class WelcomeTutorialChoosePageView extends MouseTutorialPageView{
  private static final String TAG = WelcomeTutorialChoosePageView.class.getCanonicalName();

  protected WelcomeTutorialChoosePageView() {
    super(null, null);
  }

  void setDesktopMode(boolean enable) {
    // apply() commits the change in the background without blocking.
    AppSettings.instance.prefsEditor.putBoolean("request_desktop_mode", enable).apply();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.view_welcome_tutorial_choose;
  }

}
