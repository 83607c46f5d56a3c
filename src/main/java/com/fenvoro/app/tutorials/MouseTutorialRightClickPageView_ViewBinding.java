/*
 * Binds the right-click page's views from a source view into the target's fields; the
 * required-view helpers fail if an id is missing or has the wrong type.
 */
package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class MouseTutorialRightClickPageView_ViewBinding implements Unbinder {
  @UiThread
  public MouseTutorialRightClickPageView_ViewBinding(MouseTutorialRightClickPageView mouseTutorialRightClickPageView) {
    this(mouseTutorialRightClickPageView, mouseTutorialRightClickPageView);
  }

  @UiThread
  public MouseTutorialRightClickPageView_ViewBinding(MouseTutorialRightClickPageView target, View source) {
    target.mMenuView = Utils.findRequiredView(source, R.id.mouse_tutorial_right_click_menu, "field 'mMenuView'");
    // The cursor is looked up and type-checked but kept only in a local, so no field receives it.
    ImageView cursorView = Utils.findRequiredViewAsType(source, R.id.mouse_tutorial_cursor, "field 'mCursorView'", ImageView.class);
    target.mFingerView = Utils.findRequiredViewAsType(source, R.id.mouse_tutorial_finger, "field 'mFingerView'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mouse_tutorial_progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  /**
   * Does nothing, so the bound fields stay set.
   */
  public void unbind() {
  }
}
