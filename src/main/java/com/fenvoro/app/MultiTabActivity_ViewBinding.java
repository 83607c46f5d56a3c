/*
 * Binds MultiTabActivity's mWebView field to the FrameLayout with id webview, and fails through
 * Butter Knife when it is absent or of another type.
 */
package com.fenvoro.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class MultiTabActivity_ViewBinding implements Unbinder {
  @UiThread
  public MultiTabActivity_ViewBinding(MultiTabActivity target) {
    // The window's decor view is the root, so the id is found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiTabActivity_ViewBinding(MultiTabActivity target, View source) {
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", FrameLayout.class);
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
