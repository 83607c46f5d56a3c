/*
 * Builds the all-tabs screen: it inflates and binds the layout, wires the toolbar buttons and
 * lists the TabManager's tabs in a grid whose column count comes from the stored SpanMode. On
 * Lollipop or later, a phone in portrait shows mode ONE as a BigThumbnailView deck instead of the
 * grid. Event handlers keep the adapter in step, but only between onStart and onStop, which
 * register and unregister this view and the deck.
 */
package com.fenvoro.app.alltabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;
import com.shamanland.fonticon.FontIconView;

import java.lang.ref.WeakReference;

import unnamed.Subscribe;
import unnamed.AllTabsAddClickListener;
import unnamed.TabGalleryItemClickListener;
import unnamed.AllTabsZoomOutListener;
import unnamed.AppSettings;
import unnamed.IncognitoClickListener;
import unnamed.OrientationChangedEvent;
import unnamed.RedrawEvent;
import unnamed.RemoveAllTabsClickListener;
import unnamed.ScaleUpClickListener;
import unnamed.ScopeHolder;
import unnamed.SpanModeChangedEvent;
import unnamed.TabEvent;
import unnamed.TabGalleryAdapter;
import unnamed.TabAddedEvent;
import unnamed.TabRemovedEvent;
import unnamed.ThumbnailReadyEvent;
import unnamed.GridSpacingItemDecoration;

public class AllTabsView extends FrameLayout {
    @NonNull
    public final WeakReference<TabManager> tabManagerRef;
    public ScopeHolder eventBusManager;
    public TabGalleryAdapter mAdapter;
    /**
     * The mode now on screen, compared against incoming SpanModeChangedEvents and reapplied when
     * the orientation changes.
     */
    public AllTabsSeekBar.SpanMode spanMode = null;
    /**
     * Set only once ONE is applied on a phone in portrait; a later switch to the grid detaches it
     * but keeps the reference.
     */
    public BigThumbnailView bigThumbnailView;
    public GridLayoutManager gridLayoutManager;
    public GridSpacingItemDecoration spacingDecoration;

    public LinearLayout mLayout;

    public RecyclerView mGridRecyclerView;

    public FontIconView mAddTabBtn;

    public FontIconView mIncognitoTabBtn;

    public FontIconView mDeleteTabBtn;

    public FontIconView mScaleDownBtnBtn;

    public FontIconView mScaleUpBtnBtn;

    public AllTabsSeekBar mSeekbarBtn;


    public AllTabsView(Context context, boolean isIncognito, WeakReference<TabManager> tabManagerRef) {
        super(context);
        this.tabManagerRef = tabManagerRef;
        eventBusManager = ScopeHolder.get(context);

        LayoutInflater.from(context).inflate(R.layout.activity_all_tabs, this);
        // Binding must follow inflation because it looks the views up in this layout, and every
        // field use below depends on it.
        ButterKnife.bind(this, this);

        mAddTabBtn.setText(isIncognito ? R.string.icon_top_add_tab_incognito : R.string.icon_top_add_tab);
        mAddTabBtn.setOnClickListener(new AllTabsAddClickListener(this));
        mDeleteTabBtn.setOnClickListener(new RemoveAllTabsClickListener(this));

        if (LemonUtilities.isPlusBuild() || LemonUtilities.isCloudappsBuild()) {

            mIncognitoTabBtn.setVisibility(GONE);

        } else {
            mIncognitoTabBtn.setText(isIncognito ? R.string.icon_top_more_incognito_active : R.string.icon_top_more_incognito);
            mIncognitoTabBtn.setOnClickListener(new IncognitoClickListener(this, isIncognito));
        }

        TabGalleryItemClickListener allTabsClickListener2 =  new TabGalleryItemClickListener(this);

        spanMode = AppSettings.instance.getAllTabsScale();

        int spanCount = spanMode.getSpanCount();
        gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        mGridRecyclerView.setLayoutManager(gridLayoutManager);
        // The decoration gets the same column count as the layout manager; applySpanMode later
        // writes its spanCount field directly so both stay equal.
        spacingDecoration = new GridSpacingItemDecoration(spanCount,
                LemonUtilities.getDimenPixelSize(R.dimen.allTabsSpacing),
                true);

        mAdapter = new TabGalleryAdapter(allTabsClickListener2, AllTabsView.this.tabManagerRef);
        mGridRecyclerView.setAdapter(mAdapter);
        mGridRecyclerView.addItemDecoration(spacingDecoration);
        // Called only after the layout manager, decoration and adapter exist, because the grid
        // branches of applySpanMode update them.
        applySpanMode(spanMode);

        int toScrollTo = TabManager.fromReference(this.tabManagerRef).mActivePosition;
        mGridRecyclerView.scrollToPosition(toScrollTo);

        mScaleDownBtnBtn.setOnClickListener(new AllTabsZoomOutListener(this));
        mScaleUpBtnBtn.setOnClickListener(new ScaleUpClickListener(this));
    }

    public static WeakReference<TabManager> getTabManagerRef(AllTabsView view) {
        return view.tabManagerRef;
    }

    public static ScopeHolder getEventBusManager(AllTabsView view) {
        return view.eventBusManager;
    }

    /**
     * The choice between deck and grid uses the device and orientation at call time, so one mode
     * can land in either; tablets and landscape always get the grid.
     */
    public final void applySpanMode(AllTabsSeekBar.SpanMode mode) {
        // On a phone in portrait mode ONE shows the deck view instead of the grid
        if (BigThumbnailView.isLollipopOrLater() && !LemonUtilities.isTablet() && !LemonUtilities.isLandscape()) {
            // Only ONE gets the deck; TWO is not listed and takes the default branch with THREE.
            switch (mode) {
                case ONE: {
                    BigThumbnailView bigView = new BigThumbnailView(getContext(), AllTabsView.this.tabManagerRef);
                    mLayout.addView(bigView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    eventBusManager.register(bigView);
                    bigThumbnailView = bigView;
                    mGridRecyclerView.setVisibility(GONE);
                    eventBusManager.register(bigThumbnailView);
                    break;
                }
                case THREE:
                default: {
                    final int spanCount = mode.getSpanCount();
                    eventBusManager.unregister(bigThumbnailView);
                    mLayout.removeView(bigThumbnailView);
                    mGridRecyclerView.setVisibility(VISIBLE);
                    gridLayoutManager.setSpanCount(spanCount);
                    spacingDecoration.spanCount = spanCount;
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }

        } else {

            // The deck exists only if ONE was applied earlier in portrait, for example before a
            // rotation to landscape.
            if (bigThumbnailView != null) {
                eventBusManager.unregister(bigThumbnailView);
                mLayout.removeView(bigThumbnailView);
            }

            // Read again here because getSpanCount depends on the current orientation: ONE after
            // turning a phone to landscape gives 2 columns.
            final int spanCount = mode.getSpanCount();
            mGridRecyclerView.setVisibility(VISIBLE);
            gridLayoutManager.setSpanCount(spanCount);
            spacingDecoration.spanCount = spanCount;
            mAdapter.notifyDataSetChanged();
        }
    }

    // Starts the first declared activity whose class name contains the given text
    public final void startActivityByName(String name) {
        // The first listed activity whose fully qualified name contains the text wins; with no
        // match, or on any exception from lookup, class loading or the start, nothing happens.
        try {
            Context ctx = getContext();

            ActivityInfo[] acts = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES)
                    .activities;

            for (int i = 0; i < acts.length; ++i) {
                if (acts[i].name.indexOf(name) != -1) {
                    ctx.startActivity(new Intent(ctx, Class.forName(acts[i].name)));
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe
    public void onEvent(ThumbnailReadyEvent event) {
        TabGalleryAdapter adapter = mAdapter;
        Tab tab = event.tab;
        // The index comes from the adapter's own TabManager reference; -1 means the tab is no
        // longer listed, for example because it was already removed, so nothing is refreshed.
        int tabIndex = TabManager.fromReference(adapter.tabManagerRef).mTabs.indexOf(tab);
        if (tabIndex >= 0) {
            mAdapter.notifyItemChanged(tabIndex);
        }
    }

    @Subscribe
    public void onEvent(OrientationChangedEvent event) {
        // Reapplies the current mode so that the column count and the choice between deck and grid
        // follow the new orientation.
        applySpanMode(spanMode);
    }

    @Subscribe
    public void onEvent(TabAddedEvent tabHolder) {
        // The insert position is the tab's index in the TabManager at the time the event arrives.
        mAdapter.notifyItemInserted(TabManager.fromReference(tabManagerRef).indexOfTab(tabHolder.tab));
    }

    @Subscribe
    public void onEvent(TabRemovedEvent tabRemovedEvent) {
        // The removed tab can no longer be looked up, so the event carries its old position; the
        // active cell is then redrawn and scrolled to, unless the index is -1.
        mAdapter.notifyItemRemoved(tabRemovedEvent.position);
        int activeIndex = TabManager.fromReference(tabManagerRef).mActivePosition;
        if (activeIndex != -1) {
            mAdapter.notifyItemChanged(activeIndex);
            mGridRecyclerView.smoothScrollToPosition(activeIndex);
        }
    }

    @Subscribe
    public void onEvent(SpanModeChangedEvent holder) {
        // Equal modes are ignored, so a repeated event does not rebuild the layout; the stored
        // mode is updated only after it has been applied.
        if (spanMode != holder.spanMode) {
            applySpanMode(holder.spanMode);
            spanMode = holder.spanMode;
        }
    }

    @Subscribe
    public void onEvent(TabEvent tabEvent) {
        TabManager tabManager = TabManager.fromReference(tabManagerRef);
        int activeIndex = tabManager.indexOfTab(tabEvent.tab);
        // The tapped tab becomes active, then a RedrawEvent is posted on the dispatcher for other
        // subscribers.
        tabManager.setActiveTab(activeIndex);

        eventBusManager.dispatcher.post(new RedrawEvent());
    }

    public void onStart() {
        eventBusManager.register(this);
        // The deck is registered only while it is still attached, since a switch to the grid
        // detaches it but keeps the reference.
        if (bigThumbnailView != null && bigThumbnailView.getParent() != null) eventBusManager.register(bigThumbnailView);
    }

    public void onStop() {
        if (bigThumbnailView != null) eventBusManager.unregister(bigThumbnailView);
        eventBusManager.unregister(this);
    }
}
