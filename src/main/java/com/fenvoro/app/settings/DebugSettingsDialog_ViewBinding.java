package com.fenvoro.app.settings;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.fenvoro.app.view.PuffinToolbar;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.ViewFinder;

/**
 * Fills the debug dialog's fields from the given root. Every listed id must be present.
 */
public class DebugSettingsDialog_ViewBinding implements Unbinder {
  @UiThread
  public DebugSettingsDialog_ViewBinding(DebugSettingsDialog target) {
    // This form searches the decor view and needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugSettingsDialog_ViewBinding(DebugSettingsDialog target, View source) {
    target.mPuffinToolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'mPuffinToolbar'", PuffinToolbar.class);
    target.mSettingsRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.settings_list, "field 'mSettingsRecyclerView'", RecyclerView.class);
    target.mSettingsLayout = ViewFinder.findRequiredView(source, R.id.settings_layout, "field 'mSettingsLayout'");
  }
}
