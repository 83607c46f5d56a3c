/*
 * Stores the drag tutorial page's cursor, finger, cursor layout, triangle, progress bar and
 * animation layout in its fields. The page view itself is the root that is searched. Every lookup
 * is required, so a missing id fails at bind time, and ImageView or ProgressBar lookups also fail
 * on a type mismatch. unbind is empty and leaves the references in place.
 */
package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class MouseTutorialDragPageView_ViewBinding implements Unbinder {
  @UiThread
  public MouseTutorialDragPageView_ViewBinding(MouseTutorialDragPageView target) {
    this(target, target);
  }

  @UiThread
  public MouseTutorialDragPageView_ViewBinding(MouseTutorialDragPageView target, View source) {

    target.mCursorView = Utils.findRequiredViewAsType(source, R.id.mouse_tutorial_cursor, "field 'mCursorView'", ImageView.class);
    target.mFingerView = Utils.findRequiredViewAsType(source, R.id.mouse_tutorial_finger, "field 'mFingerView'", ImageView.class);
    target.mCursorLayout = Utils.findRequiredView(source, R.id.mouse_tutorial_cursor_layout, "field 'mCursorLayout'");
    target.mTriangleView = Utils.findRequiredView(source, R.id.image_mouse_tutorial_triangle, "field 'mTriangleView'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mouse_tutorial_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mAnimationLayout = Utils.findRequiredView(source, R.id.animation_layout, "field 'mAnimationLayout'");
  }

  @Override
  public void unbind() {
  }
}
