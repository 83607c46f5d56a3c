/*
 * Fills DebugSettingsDialog's toolbar, list and layout fields by id. The toolbar and list are
 * type-checked, and every lookup is required, so a missing view throws while binding.
 */
package com.fenvoro.app.settings;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.fenvoro.app.view.PuffinToolbar;
import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class DebugSettingsDialog_ViewBinding implements Unbinder {
  @UiThread
  public DebugSettingsDialog_ViewBinding(DebugSettingsDialog target) {
    // With no source given, lookups search the window's decor view, which has the content only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugSettingsDialog_ViewBinding(DebugSettingsDialog target, View source) {
    target.mPuffinToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mPuffinToolbar'", PuffinToolbar.class);
    target.mSettingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.settings_list, "field 'mSettingsRecyclerView'", RecyclerView.class);
    target.mSettingsLayout = Utils.findRequiredView(source, R.id.settings_layout, "field 'mSettingsLayout'");
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
