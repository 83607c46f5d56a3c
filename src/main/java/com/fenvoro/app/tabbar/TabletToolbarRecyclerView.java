/*
 * A RecyclerView for the tablet tab strip. It attaches a TabletScrollListener when constructed,
 * tells its adapter to remove a row when a TabRemovedEvent arrives, and gives onScrollStateChanged
 * an empty body.
 */
package com.fenvoro.app.tabbar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.Subscribe;
import unnamed.TabRemovedEvent;
import unnamed.TabletScrollListener;

public class TabletToolbarRecyclerView extends RecyclerView {

    public float mScrollOffset;

    public TabletToolbarRecyclerView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setHasFixedSize(true);
        addOnScrollListener(new TabletScrollListener(this));
    }

    @Subscribe
    public void onEvent(TabRemovedEvent event) {
        // An adapter must already be set, because getAdapter() is dereferenced directly. The
        // event's position is passed to the adapter unchanged.
        getAdapter().notifyItemRemoved(event.position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Scroll state changes are ignored.
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int tabWidth = getMeasuredWidth() / 5;
    }

}
