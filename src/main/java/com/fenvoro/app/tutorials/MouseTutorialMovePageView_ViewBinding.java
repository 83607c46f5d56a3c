/*
 * Stores the move tutorial page's cursor, finger and animation layout in its fields, using the
 * page view itself as the root to search. Every lookup is required, and the finger lookup also
 * fails if the view is not an ImageView. unbind is empty and leaves the references set.
 */
package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class MouseTutorialMovePageView_ViewBinding implements Unbinder {
  @UiThread
  public MouseTutorialMovePageView_ViewBinding(MouseTutorialMovePageView target) {
    this(target, target);
  }

  @UiThread
  public MouseTutorialMovePageView_ViewBinding(MouseTutorialMovePageView target, View source) {

    target.mCursorView = Utils.findRequiredView(source, R.id.mouse_tutorial_cursor, "field 'mCursorView'");
    target.mFingerView = Utils.findRequiredViewAsType(source, R.id.mouse_tutorial_finger, "field 'mFingerView'", ImageView.class);
    target.mAnimationLayout = Utils.findRequiredView(source, R.id.animation_layout, "field 'mAnimationLayout'");
  }

  @Override
  public void unbind() {
  }
}
