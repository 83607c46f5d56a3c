/*
 * Binds the location page's switch into mLocation and casts it to CompoundButton, so any
 * CompoundButton subclass at that id is accepted and any other view type fails binding. The
 * one-argument constructor uses the page itself as the lookup root.
 */
package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class WelcomeTutorialLocationPageView_ViewBinding implements Unbinder {
  @UiThread
  public WelcomeTutorialLocationPageView_ViewBinding(WelcomeTutorialLocationPageView target) {
    this(target, target);
  }

  @UiThread
  public WelcomeTutorialLocationPageView_ViewBinding(WelcomeTutorialLocationPageView target, View source) {
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.welcome_tutorial_location, "field 'mLocation'", CompoundButton.class);
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
