/*
 * Fills the tablet toolbar's own view fields after the parent binding has filled the inherited
 * ones. Each lookup is required, so a missing id or a view of the wrong type fails at bind time.
 * The one-argument constructor uses the toolbar itself as the root to search.
 */
package com.fenvoro.app.tabbar;

import android.support.annotation.UiThread;
import android.view.View;

import com.fenvoro.app.view.WebPageToolbar_ViewBinding;
import com.fenvoro.puffinCloudappsPaid.R;
import com.shamanland.fonticon.FontIconView;

import butterknife.internal.Utils;

public class TabletWebPageToolbar_ViewBinding extends WebPageToolbar_ViewBinding {
  @UiThread
  public TabletWebPageToolbar_ViewBinding(TabletWebPageToolbar target) {
    this(target, target);
  }

  @UiThread
  public TabletWebPageToolbar_ViewBinding(TabletWebPageToolbar target, View source) {
    super(target, source);

    target.mAddTabBtn = Utils.findRequiredViewAsType(source, R.id.addTabBtn, "field 'mAddTabBtn'", FontIconView.class);
    target.mToolbarRecyclerView = Utils.findRequiredViewAsType(source, R.id.toolbarRecyclerView, "field 'mToolbarRecyclerView'", TabletToolbarRecyclerView.class);
    target.mBackBtn = Utils.findRequiredView(source, R.id.backBtn, "field 'mBackBtn'");
    target.mNextBtn = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn'");
  }
}
