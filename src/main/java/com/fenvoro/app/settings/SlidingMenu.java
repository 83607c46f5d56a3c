/*
 * Builds the side menu: inflates itself, binds its views, gives each of five buttons a listener
 * that shares the context's event bus, and gives the circle a listener of its own. It hides the
 * download button when downloads are disabled and shows the stored savings percentage in the
 * circle. It also keeps a click counter behind static helpers, and installs the menu adapter with
 * the list's height measured up front.
 */
package com.fenvoro.app.settings;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenvoro.app.view.MenuRecyclerView;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.BookmarksClickListener;
import unnamed.CircleClickListener;
import unnamed.DataSavingsStore;
import unnamed.DownloadMenuClickListener;
import unnamed.HistoryClickListener;
import unnamed.SettingsClickListener;
import unnamed.SlidingMenuAdapter;
import unnamed.ScopeHolder;
import unnamed.StartPageClickListener;

public class SlidingMenu extends RelativeLayout {
    public SmallDataSavingsCircleView mCircleView;
    public MenuRecyclerView mMenuGrid;
    public View mStartPageBtn;
    public View mBookmarkBtn;
    public View mHistoryBtn;
    public View mDownloadBtn;
    public View mSettingsBtn;
    public int clickCount;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot true makes the layout's views children of this RelativeLayout, which is why
        // binding can use this as the source.
        LayoutInflater.from(context).inflate(R.layout.view_sliding_menu, this, true);

        ButterKnife.bind(this, this);
        mMenuGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        ScopeHolder eventBus = ScopeHolder.get(context);

        mCircleView.setOnClickListener(new CircleClickListener(this));
        mStartPageBtn.setOnClickListener(new StartPageClickListener(this, eventBus));
        mBookmarkBtn.setOnClickListener(new BookmarksClickListener(this, eventBus));
        mHistoryBtn.setOnClickListener(new HistoryClickListener(this, eventBus));
        mDownloadBtn.setOnClickListener(new DownloadMenuClickListener(this, eventBus));
        mSettingsBtn.setOnClickListener(new SettingsClickListener(this, eventBus));

        if (LemonUtilities.isDownloadDisabled()) {
            mDownloadBtn.setVisibility(GONE);
        }

        int datasavings = DataSavingsStore.get().getSavingsPercent();
        // A negative value would make setProgress hide the circle; clamping to 0 keeps it visible
        // at 0%.
        if (datasavings < 0) datasavings = 0;

        mCircleView.setProgress(datasavings);
    }

    public static int getClickCount(SlidingMenu menu) {
        return menu.clickCount;
    }

    /**
     * Returns the value just stored.
     */
    public static int setClickCount(SlidingMenu menu, int count) {
        menu.clickCount = count;
        return count;
    }

    // Returns the count before it is incremented.
    public static int incrementClickCount(SlidingMenu menu) {
        return menu.clickCount++;
    }

    public void setMenuAdapter(SlidingMenuAdapter adapter) {
        mMenuGrid.setAdapter(adapter);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the list's full
        // content height, which is then handed to setUnspecifiedHeight.
        mMenuGrid.measure(0, 0);
        mMenuGrid.setUnspecifiedHeight(mMenuGrid.getMeasuredHeight());
    }

    public void onMenuVisibilityChanged(boolean visible) {}
}
