/*
 * Binds the fast page's agree view and its report checkbox into the page's fields. The checkbox
 * lookup also casts, so a view at that id that is not a CheckBox fails binding.
 */
package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class WelcomeTutorialFastPageView_ViewBinding implements Unbinder {
  @UiThread
  public WelcomeTutorialFastPageView_ViewBinding(WelcomeTutorialFastPageView target) {
    // The page view is its own root, so both ids must lie inside its inflated layout.
    this(target, target);
  }

  @UiThread
  public WelcomeTutorialFastPageView_ViewBinding(WelcomeTutorialFastPageView target, View source) {
    target.mAgree = Utils.findRequiredView(source, R.id.welcome_tutorial_agree, "field 'mAgree'");
    target.mReport = Utils.findRequiredViewAsType(source, R.id.welcome_tutorial_report, "field 'mReport'", CheckBox.class);
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
