/*
 * Binds the action button, title and container fields of NoConnectionSimpleView from the source
 * view. The single-argument form uses the view as its own source.
 */
package com.fenvoro.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class NoConnectionSimpleView_ViewBinding implements Unbinder {
  @UiThread
  public NoConnectionSimpleView_ViewBinding(NoConnectionSimpleView target) {
    this(target, target);
  }

  @UiThread
  public NoConnectionSimpleView_ViewBinding(NoConnectionSimpleView target, View source) {
    target.mActionBtn = Utils.findOptionalViewAsType(source, R.id.connection_action, "field 'mActionBtn'", TextView.class);
    // The title id is resolved through butterknife.R, while the other ids come from the app's R
    // class.
    target.mTitle = Utils.findOptionalViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    // A plain findViewById is used here, so there is no type check, and the field is null if the
    // id is absent.
    target.mView = source.findViewById(R.id.no_connection_simple_view);
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
