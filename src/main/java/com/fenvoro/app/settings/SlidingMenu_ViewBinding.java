/*
 * Fills SlidingMenu's seven view fields by id, searching the menu itself. The circle and the grid
 * are type-checked, and every lookup is required, so a missing view throws while binding.
 */
package com.fenvoro.app.settings;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.fenvoro.app.view.MenuRecyclerView;
import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class SlidingMenu_ViewBinding implements Unbinder {
  @UiThread
  public SlidingMenu_ViewBinding(SlidingMenu target) {
    // The menu is both the target and the view searched.
    this(target, target);
  }

  @UiThread
  public SlidingMenu_ViewBinding(SlidingMenu target, View source) {
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.circleView, "field 'mCircleView'", SmallDataSavingsCircleView.class);
    target.mMenuGrid = Utils.findRequiredViewAsType(source, R.id.menuGrid, "field 'mMenuGrid'", MenuRecyclerView.class);
    target.mStartPageBtn = Utils.findRequiredView(source, R.id.startPageBtn, "field 'mStartPageBtn'");
    target.mBookmarkBtn = Utils.findRequiredView(source, R.id.bookmarkBtn, "field 'mBookmarkBtn'");
    target.mHistoryBtn = Utils.findRequiredView(source, R.id.historyBtn, "field 'mHistoryBtn'");
    target.mDownloadBtn = Utils.findRequiredView(source, R.id.downloadBtn, "field 'mDownloadBtn'");
    target.mSettingsBtn = Utils.findRequiredView(source, R.id.settingsBtn, "field 'mSettingsBtn'");
    // The data-saving layout is only checked for presence; the result is discarded and no field
    // receives it.
    Utils.findRequiredView(source, R.id.dataSavingLayout, "field 'mDataSavingLayout'");
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
