package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.ViewFinder;

public class WelcomeTutorialChoosePageView_ViewBinding implements Unbinder {
  @UiThread
  public WelcomeTutorialChoosePageView_ViewBinding(WelcomeTutorialChoosePageView target) {
    this(target, target);
  }

  @UiThread
  public WelcomeTutorialChoosePageView_ViewBinding(WelcomeTutorialChoosePageView target, View source) {
    // Both layouts must be in source; neither result is stored on target.
    ViewFinder.findRequiredView(source, R.id.welcome_tutorial_choose_desktop_layout, "field 'mDesktopView'");
    ViewFinder.findRequiredView(source, R.id.welcome_tutorial_choose_mobile_layout, "field 'mMobileView'");
  }

  public void unbind() {
  }
}
