/*
 * Drives the single-tab screen's chrome around a page view: toolbar, progress bar, connection
 * status text and spinner, pull-to-refresh wrapper, overflow menu popup and a slide-in animation
 * overlay. The constructor binds all view fields through ButterKnife before touching them, then
 * sets their starting state. The activity pushes page and connection changes in through the update
 * and setter methods. Toolbar click handlers act only while the toolbar is visible. Between
 * onStart and onStop the instance is registered on the scoped event bus, so it receives
 * PageUiEvent notifications that read the networkUnstable flag set by updateConnectionState.
 */
package com.fenvoro.singletab;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ActiveView;
import unnamed.CollectionUtils;
import unnamed.LogUtil2;
import unnamed.NoConnectionTextClickListener;
import unnamed.PageAnimationListener;
import unnamed.PageUiEvent;
import unnamed.ScopeHolder;
import unnamed.Subscribe;
import unnamed.TabContainer;

public class SingleTabMainView {

    public final static String LOGTAG = SingleTabMainView.class.getCanonicalName();

    /**
     * Pull-to-refresh wrapper around the page area; refresh is disabled until
     * setRefreshEnabled(true) is called.
     */
    public PullToRefreshLayout mWebView;
    /**
     * Holds the page views added by attachPageView; the one most recently attached is kept on top.
     */
    public FrameLayout mWebContentView;

    public FrameLayout mControlContainerView;

    public LinearLayout mToolBar;

    public ImageView mToolNavBackButton;
    public ImageView mToolNavFwdButton;
    public TextView mToolTitleView;
    public TextView mToolUrlView;
    public ImageView mToolMenuButton;
    public ProgressBar mProgressBar;
    public ProgressBar mConnectionSpinner;
    public TextView mNoConnectionTextView;

    public final ViewGroup mContainerView;

    public final SingleTabActivity mActivity;
    public ScopeHolder eventBus;

    /**
     * Each pair is a menu label and the action run when it is picked; a null or empty list means
     * showMenuPopup shows nothing.
     */
    public ArrayList<Pair<String, Runnable>> menuItems;

    /**
     * True only when the last updateConnectionState call that checked the network passed state 5.
     */
    public boolean networkUnstable = false;

    /**
     * Lazily inflated from a ViewStub by inflateAnimationView and reused after that.
     */
    public ViewGroup animationView;
    public int pendingCount = 0;

    public SingleTabMainView(SingleTabActivity activity) {
        mActivity = activity;
        eventBus = ScopeHolder.get(mActivity);
        mContainerView = activity.findViewById(R.id.single_tab_main);
        // Must run before any field access below, because ButterKnife fills every view field
        // through SingleTabMainView_ViewBinding; without it each of these calls would throw a
        // NullPointerException.
        ButterKnife.bind(this, mContainerView);

        mConnectionSpinner.setVisibility(View.GONE);
        mToolBar.setVisibility(View.GONE);

        // The replacement drawable starts with its own bounds, so the old bounds are saved and
        // reapplied to keep the bar drawn at the same size.
        Rect oldBounds = mProgressBar.getProgressDrawable().getBounds();
        mProgressBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.progress_bar_loading));
        mProgressBar.getProgressDrawable().setBounds(oldBounds);
        mProgressBar.setVisibility(View.GONE);
        mWebView.setEnabled(false);
        mWebView.setColorSchemeResources(R.color.tintColor);
        mWebView.setOnRefreshListener(mActivity::reloadActiveTab);
        mNoConnectionTextView.setOnClickListener(new NoConnectionTextClickListener(this));
    }

    // Static accessors for the pending count and the animation view
    public static int getPendingCount(SingleTabMainView view) {
        return view.pendingCount;
    }

    public static int incrementPendingCount(SingleTabMainView view) {
        // Post-increment, so the caller gets the count from before the increment: with
        // pendingCount 2 this returns 2 and leaves 3.
        return view.pendingCount++;
    }

    public static ViewGroup getAnimationView(SingleTabMainView view) {
        return view.inflateAnimationView();
    }

    public static int setPendingCount(SingleTabMainView view, int count) {
        view.pendingCount = count;
        return count;
    }

    public void showMenuPopup() {
        // Nothing is built when there are no entries, so the menu button does nothing.
        if(menuItems == null || menuItems.size() == 0) return;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        double popUpWidth = mActivity.getResources().getDimension(R.dimen.browser_menu_width);
        FrameLayout menu = (FrameLayout) inflater.inflate(R.layout.browser_view_menu, null);
        // Adding 0.5 before the int cast rounds the dimension to the nearest pixel, for example
        // 240.6 becomes 241.
        PopupWindow popupMenu = new PopupWindow(menu, (int)(popUpWidth+0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupMenu.setFocusable(true);
        popupMenu.setOutsideTouchable(true);
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        popupMenu.showAsDropDown(mToolMenuButton);
        ListView menuList = menu.findViewById(R.id.menu_list);
        menuList.setAdapter(new ArrayAdapter(mActivity,
                R.layout.browser_view_menu_item, CollectionUtils.firstElements(menuItems)));
        // The click position is used as an index into menuItems, so the adapter's list must line
        // up one to one with it; the popup is dismissed before the action runs.
        menuList.setOnItemClickListener((parent, view, position, id) -> {
            popupMenu.dismiss();
            menuItems.get(position).second.run();
        });
    }

    public void showToolBar() {
        mToolBar.setVisibility(View.VISIBLE);
    }

    public void updateProgress(int progress) {
        if(isToolBarVisible()) {
            // At 100 the bar becomes INVISIBLE instead of GONE, so it keeps its layout space; any
            // other value shows it. Nothing happens while the toolbar is hidden.
            mProgressBar.setVisibility((progress == 100) ? View.INVISIBLE : View.VISIBLE);
            mProgressBar.setProgress(progress);
        }
    }

    public void setToolTitle(String title) {
        mToolTitleView.setText(title);
    }

    public void setToolUrl(String url) {
        mToolUrlView.setText(url);
    }

    @Subscribe
    public void onBrowserPageUIEvent(PageUiEvent event) {
        LogUtil2.newBuilder("onBrowserPageUIEvent network not stable=").append(networkUnstable).toString();
        // Shows the warning on each page UI event while the network was last reported as state 5;
        // it does not hide the text when the flag is false.
        if (networkUnstable){
            mNoConnectionTextView.setVisibility(View.VISIBLE);
            mNoConnectionTextView.setText(R.string.network_not_reliable);
        }
    }

    public boolean isToolBarVisible() {
        return mToolBar.getVisibility() == View.VISIBLE;
    }

    public void onClickCloseButton() {
        if (!isToolBarVisible()) {
            return;
        }
        mActivity.hideTabBar();
    }

    public void onClickNavBackButton() {
        if (!isToolBarVisible()) {
            return;
        }
        mActivity.hideOverlay();
    }

    public void onClickNavForwardButton() {
        if (!isToolBarVisible()) {
            return;
        }
        mActivity.goForwardOrSwitchTab();
    }

    public void onClickToolbarMenuButton() {
        showMenuPopup();
    }

    /**
     * Must be paired with onStop, or the bus keeps a reference to this view after the screen
     * stops.
     */
    public void onStart() {
        eventBus.register(this);
    }

    public void onStop() {
        eventBus.unregister(this);
    }

    public void setRefreshEnabled(boolean enable) {
        mWebView.setEnabled(enable);
    }

    public void setRefreshing(boolean refresh) {
        mWebView.setRefreshing(refresh);
    }

    public void setActiveTabProvider(WeakReference<? extends TabContainer> ref) {
        mWebView.setActiveTabProvider(ref);
    }

    public void hideAnimationView() {
        // Returns early when no animation is attached, so a visible overlay with no animation
        // stays visible.
        if(animationView == null || animationView.getAnimation() == null) return;

        animationView.getAnimation().cancel();
        animationView.clearAnimation();
        animationView.setVisibility(View.GONE);
    }

    public final ViewGroup inflateAnimationView() {
        // A ViewStub can be inflated only once and is removed from the layout when it is, so the
        // result is cached instead of looking the stub up again.
        if(animationView == null) {
            animationView = (ViewGroup) ((ViewStub)mActivity.findViewById(R.id.animation_view_stub)).inflate();
        }
        return animationView;
    }

    public void hideToolBarAndProgress() {
        mToolBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    public void animatePageIn(PuffinPage page, boolean fromRight) {
        // If tool bar is not visible, trigger a slide in
        if (!isToolBarVisible()) {
            // Starts one container width to the right and slides to its resting x; with a width of
            // 1080 it moves from 1080 to 0 over 200 ms. PageAnimationListener gets the page and
            // direction for when the animation ends.
            Animation slideTransition = new TranslateAnimation(
                    mContainerView.getWidth(), 0, 0, 0
            );

            slideTransition.setDuration(200);
            slideTransition.setAnimationListener(new PageAnimationListener(this, page, fromRight));
            inflateAnimationView().startAnimation(slideTransition);
            inflateAnimationView().setVisibility(View.VISIBLE);
        } else {
            updateToolbarForPage(page, fromRight, false);
        }
    }
    public void attachPageView(ActiveView v) {
        LogUtil2.concat("===========attachPageView view=", v);
        View view = v.getView();
        // Only views without a parent are added, since adding a view that already has one throws;
        // a view that is already attached is just brought to the front.
        if(view.getParent() == null) {
            mWebContentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        mWebContentView.bringChildToFront(view);
    }

    public void updateToolbarForPage(PuffinPage page, boolean prevExists, boolean nextExists) {
        mToolBar.setVisibility(View.VISIBLE);
        // Update prev/next buttons
        boolean prevEnabled = page.canGoBack() || prevExists;
        boolean nextEnabled = page.canGoForward() || nextExists;
        mToolNavBackButton.setEnabled(prevEnabled);
        mToolNavFwdButton.setEnabled(nextEnabled);

        setToolTitle(page.getDisplayTitle());
        setToolUrl(page.getUrl());
    }

    public void setMenuItems(ArrayList<Pair<String, Runnable>> menuItems) {
        this.menuItems = menuItems;
    }

    public void updateConnectionState(boolean isBrowserReady, int state, boolean connecting, boolean networkCheckEnabled) {
        // With the network check off, only the message is chosen: the text is always shown, any
        // unlisted state falls back to the connecting message, and the spinner and networkUnstable
        // are left as they were.
        if(!networkCheckEnabled) {
            mNoConnectionTextView.setVisibility(View.VISIBLE);
            switch (state) {
                case 1:
                case 3:
                    mNoConnectionTextView.setText(R.string.no_internet_connection);
                    break;
                case 2:
                    mNoConnectionTextView.setText(R.string.network_test_result_need_wifi_login);
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    mNoConnectionTextView.setText(R.string.server_blocked_error);
                    break;
                default:
                    mNoConnectionTextView.setText(R.string.connection_connecting);
                    break;
            }
            return;
        }

        // When the browser is ready, both views are hidden and no message is chosen, but
        // networkUnstable is still updated from state.
        mNoConnectionTextView.setVisibility(isBrowserReady ? View.GONE : View.VISIBLE);
        mConnectionSpinner.setVisibility(isBrowserReady ? View.GONE : View.VISIBLE);
        networkUnstable = (state == 5);
        if (!isBrowserReady) {
            switch (state) {
                // Not ready but state 0: the spinner stays visible while the text and progress bar
                // are hidden.
                case 0:
                    mNoConnectionTextView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    break;

                case 4:
                    // For example, state 4 with connecting true shows the reconnecting message,
                    // and with connecting false the connecting message. States with no case here
                    // leave the previous text in place.
                    if (connecting) {
                        mNoConnectionTextView.setText(R.string.connection_reconnecting);
                    } else {
                        mNoConnectionTextView.setText(R.string.connection_connecting);
                    }
                    break;
                case 1:
                case 3:
                    mNoConnectionTextView.setText(R.string.no_internet_connection);
                    break;
                case 2:
                    mNoConnectionTextView.setText(R.string.network_test_result_need_wifi_login);
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    mNoConnectionTextView.setText(R.string.server_blocked_error);
                    break;
            }
        }
    }
}
