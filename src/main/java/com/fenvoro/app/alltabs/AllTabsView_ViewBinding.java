/*
 * Fills AllTabsView's view fields by looking each one up by id inside a source view and casting it
 * to the field's type. ButterKnife.bind(this, this) in AllTabsView leads here, with the view
 * itself as the source.
 */
package com.fenvoro.app.alltabs;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;
import com.shamanland.fonticon.FontIconView;

import butterknife.internal.Utils;

public class AllTabsView_ViewBinding implements Unbinder {
    /**
     * Uses the target as its own source, as AllTabsView's own bind call does.
     */
    @UiThread
    public AllTabsView_ViewBinding(AllTabsView target) {
        this(target, target);
    }

    @UiThread
    public AllTabsView_ViewBinding(AllTabsView target, View source) {
        // A missing id or a view of another type makes the lookup throw, and the quoted field name
        // goes into that error message, so the constructor must run after the layout has been
        // inflated.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.allTabViewLayout, "field 'mLayout'", LinearLayout.class);
        target.mGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mGridRecyclerView'", RecyclerView.class);
        target.mAddTabBtn = Utils.findRequiredViewAsType(source, R.id.addTabBtn, "field 'mAddTabBtn'", FontIconView.class);
        target.mIncognitoTabBtn = Utils.findRequiredViewAsType(source, R.id.incognitoTabBtn, "field 'mIncognitoTabBtn'", FontIconView.class);
        target.mDeleteTabBtn = Utils.findRequiredViewAsType(source, R.id.deleteTabBtn, "field 'mDeleteTabBtn'", FontIconView.class);
        target.mScaleDownBtnBtn = Utils.findRequiredViewAsType(source, R.id.scaleDownBtn, "field 'mScaleDownBtnBtn'", FontIconView.class);
        target.mScaleUpBtnBtn = Utils.findRequiredViewAsType(source, R.id.scaleUpBtn, "field 'mScaleUpBtnBtn'", FontIconView.class);
        target.mSeekbarBtn = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbarBtn'", AllTabsSeekBar.class);
    }

  /**
   * Nothing is cleared, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
