package com.fenvoro.app.alltabs;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.fenvoro.puffinCloudappsPaid.R;
import com.shamanland.fonticon.FontIconView;

import unnamed.ViewFinder;

/**
 * Copies the views of activity_all_tabs into AllTabsView's fields. Each lookup is required, and
 * the quoted text names the field when a view is missing or of the wrong type.
 */
public class AllTabsView_ViewBinding implements Unbinder {
    @UiThread
    public AllTabsView_ViewBinding(AllTabsView target) {
        // The view itself is the search root, matching ButterKnife.bind(this, this).
        this(target, target);
    }

    @UiThread
    public AllTabsView_ViewBinding(AllTabsView target, View source) {
        // mLayout is the parent that applySpanMode adds the deck view to and removes it from.
        target.mLayout = ViewFinder.findRequiredViewAsType(source, R.id.allTabViewLayout, "field 'mLayout'", LinearLayout.class);
        target.mGridRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mGridRecyclerView'", RecyclerView.class);
        target.mAddTabBtn = ViewFinder.findRequiredViewAsType(source, R.id.addTabBtn, "field 'mAddTabBtn'", FontIconView.class);
        target.mIncognitoTabBtn = ViewFinder.findRequiredViewAsType(source, R.id.incognitoTabBtn, "field 'mIncognitoTabBtn'", FontIconView.class);
        target.mDeleteTabBtn = ViewFinder.findRequiredViewAsType(source, R.id.deleteTabBtn, "field 'mDeleteTabBtn'", FontIconView.class);
        target.mScaleDownBtnBtn = ViewFinder.findRequiredViewAsType(source, R.id.scaleDownBtn, "field 'mScaleDownBtnBtn'", FontIconView.class);
        target.mScaleUpBtnBtn = ViewFinder.findRequiredViewAsType(source, R.id.scaleUpBtn, "field 'mScaleUpBtnBtn'", FontIconView.class);
        target.mSeekbarBtn = ViewFinder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbarBtn'", AllTabsSeekBar.class);
    }

}
