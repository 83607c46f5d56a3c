/*
 * Fills ChestnutMenuDialog's four view fields by id, searching the dialog window's decor view when
 * no source is given. Each lookup is required, so a missing id or a wrong type throws at bind time
 * instead of leaving a field null.
 */
package com.fenvoro.app.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class ChestnutMenuDialog_ViewBinding implements Unbinder {
  @UiThread
  public ChestnutMenuDialog_ViewBinding(ChestnutMenuDialog target) {
    // The decor view holds the content only after setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChestnutMenuDialog_ViewBinding(ChestnutMenuDialog target, View source) {
    target.mCloseBtn = Utils.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn'");
    // The container is also type-checked, because the dialog adds its content view with
    // FrameLayout parameters.
    target.mChestnutContainer = Utils.findRequiredViewAsType(source, R.id.chestnutContentContainer, "field 'mChestnutContainer'", FrameLayout.class);
    target.mHiddenBtn = Utils.findRequiredView(source, R.id.hidden_icon, "field 'mHiddenBtn'");
    target.mProgressBar = Utils.findRequiredView(source, R.id.loading_progress_bar, "field 'mProgressBar'");
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
