/*
 * Wires the choose page's desktop and mobile layouts to setDesktopMode, passing true for desktop
 * and false for mobile. The debouncing listeners drop extra clicks that arrive before the next
 * frame, so a quick double tap saves only once.
 */
package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeTutorialChoosePageView_ViewBinding implements Unbinder {
  @UiThread
  public WelcomeTutorialChoosePageView_ViewBinding(WelcomeTutorialChoosePageView target) {
    // The target page is also the root searched for both layouts.
    this(target, target);
  }

  @UiThread
  public WelcomeTutorialChoosePageView_ViewBinding(final WelcomeTutorialChoosePageView target, View source) {
    // Both layouts must be in source; neither result is stored on target. Each one sets its mode.
    Utils.findRequiredView(source, R.id.welcome_tutorial_choose_desktop_layout, "field 'mDesktopView'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setDesktopMode(true);
          }
        });
    Utils.findRequiredView(source, R.id.welcome_tutorial_choose_mobile_layout, "field 'mMobileView'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setDesktopMode(false);
          }
        });
  }

  /**
   * Does nothing, so both click listeners stay attached.
   */
  public void unbind() {
  }
}
