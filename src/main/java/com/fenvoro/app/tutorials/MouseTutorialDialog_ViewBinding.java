/*
 * Stores the tutorial dialog's pager and its previous and next buttons in the dialog's fields;
 * each lookup is required. The one-argument form searches the dialog window's decor view. unbind
 * leaves the fields set.
 */
package com.fenvoro.app.tutorials;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;

import butterknife.internal.Utils;

public class MouseTutorialDialog_ViewBinding implements Unbinder {
  @UiThread
  public MouseTutorialDialog_ViewBinding(MouseTutorialDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MouseTutorialDialog_ViewBinding(MouseTutorialDialog target, View source) {

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MouseTutorialViewPager.class);
    target.mPrevBtn = Utils.findRequiredView(source, R.id.prevBtn, "field 'mPrevBtn'");
    target.mNextBtn = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn'");
  }

  @Override
  public void unbind() {
  }
}
