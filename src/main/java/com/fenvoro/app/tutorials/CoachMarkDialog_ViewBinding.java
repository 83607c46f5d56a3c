/*
 * Looks up the coach dialog's text, image and menu-button views and stores them in its fields;
 * each lookup is required. The one-argument form searches the window's decor view. CoachMarkDialog
 * itself binds against the inflated content view.
 */
package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class CoachMarkDialog_ViewBinding implements Unbinder {
  @UiThread
  public CoachMarkDialog_ViewBinding(CoachMarkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachMarkDialog_ViewBinding(CoachMarkDialog target, View source) {

    target.mCoachTextView = Utils.findRequiredViewAsType(source, R.id.coach_text, "field 'mCoachTextView'", TextView.class);
    target.mCoachImageView = Utils.findRequiredViewAsType(source, R.id.coach_img, "field 'mCoachImageView'", ImageView.class);
    target.mMenuBtnView = Utils.findRequiredView(source, R.id.coach_menu, "field 'mMenuBtnView'");
  }

  /**
   * The body is empty, so the bound fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
