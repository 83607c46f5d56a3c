/*
 * Fills the three view fields of NoConnectionFullView by looking up ids under the source view. The
 * one-argument constructor uses the target as its own source. The lookups are the optional kind,
 * so a missing id leaves the field null and does not throw.
 */
package com.fenvoro.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class NoConnectionFullView_ViewBinding implements Unbinder {
  @UiThread
  public NoConnectionFullView_ViewBinding(NoConnectionFullView target) {
    this(target, target);
  }

  @UiThread
  public NoConnectionFullView_ViewBinding(NoConnectionFullView target, View source) {
    // The title id is resolved through butterknife.R, while the message and button ids come from
    // the app's R class.
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMsg = Utils.findOptionalViewAsType(source, com.fenvoro.puffinCloudappsPaid.R.id.msg, "field 'mMsg'",
        TextView.class);
    target.mActionBtn = Utils.findOptionalViewAsType(source, com.fenvoro.puffinCloudappsPaid.R.id.btn_action,
        "field 'mActionBtn'", Button.class);
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
