/*
 * Fills a TabGalleryViewHolder's fields from its item view. Only the two-argument form exists,
 * since a holder binds against its item view rather than against itself. Views used just as plain
 * View are looked up without a type check, and any missing id throws.
 */
package com.fenvoro.app.alltabs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TabGalleryViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public TabGalleryViewHolder_ViewBinding(TabGalleryViewHolder target, View source) {
        // The text id is taken from butterknife.R, while every other id comes from the app's R.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, com.fenvoro.puffinCloudappsPaid.R.id.screenShot, "field 'imageView'", ImageView.class);
        target.screenShotBg = Utils.findRequiredView(source, com.fenvoro.puffinCloudappsPaid.R.id.screenShotBg, "field 'screenShotBg'");
        target.closeSingleTabBtn = Utils.findRequiredView(source, com.fenvoro.puffinCloudappsPaid.R.id.closeSingleTabBtn, "field 'closeSingleTabBtn'");
        target.mFrameLayout = Utils.findRequiredView(source, com.fenvoro.puffinCloudappsPaid.R.id.frameLayout, "field 'mFrameLayout'");
    }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
