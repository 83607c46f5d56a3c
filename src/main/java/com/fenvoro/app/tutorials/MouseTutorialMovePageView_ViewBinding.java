package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.ViewFinder;

/**
 * Binding for the move page; views are looked up inside the page view itself.
 */
public class MouseTutorialMovePageView_ViewBinding implements Unbinder {
  @UiThread
  public MouseTutorialMovePageView_ViewBinding(MouseTutorialMovePageView target) {
    this(target, target);
  }

  @UiThread
  public MouseTutorialMovePageView_ViewBinding(MouseTutorialMovePageView target, View source) {

    target.mCursorView = ViewFinder.findRequiredView(source, R.id.mouse_tutorial_cursor, "field 'mCursorView'");
    target.mFingerView = ViewFinder.findRequiredViewAsType(source, R.id.mouse_tutorial_finger, "field 'mFingerView'", ImageView.class);
    target.mAnimationLayout = ViewFinder.findRequiredView(source, R.id.animation_layout, "field 'mAnimationLayout'");
  }

  /**
   * Nothing is cleared; the bound fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
