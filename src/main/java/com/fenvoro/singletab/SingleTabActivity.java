/*
 * Runs one browsing session in a single activity. onCreate inflates the layout, creates a
 * SingleTabExtension when hasFlashTheater is true and then the main view, which may come from that
 * extension. It then builds the SingleTabSession and links it to the main view. Lifecycle
 * callbacks are forwarded to the extension when it exists, and onStart and onStop switch the
 * active tab and the requested orientation on and off. Connection reports from browserClient, plus
 * a delayed check, reach mainView.updateConnectionState together with the pageLoaded and
 * browserClientDisconnected flags. Fullscreen goes through the fullscreen helper and system UI
 * flags, with a delayed exitFullscreenTask that is scheduled again after layout changes while the
 * keyboard is hidden.
 */
package com.fenvoro.singletab;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.chromium.base.ThreadUtils;

import unnamed.ActiveView;
import unnamed.ClipboardUtils;
import unnamed.CollectionUtils;
import unnamed.BitmapUtils;
import unnamed.FullscreenRequest;
import unnamed.HighlightOverlayLayout;
import unnamed.KeyboardVisibilityHelper;
import unnamed.PageController;
import unnamed.SingleTabExtension;
import unnamed.SingleTabSession;
import unnamed.ExitFullscreenTask;
import unnamed.LogUtil2;

/**
 * SingleTabActivity allows you to browse the web in a single tab.
 *
 * Subclasses returning true from hasFlashTheater() get a SingleTabExtension
 * created in the onCreate() method; otherwise mainViewExtension stays null.
 */
public abstract class SingleTabActivity extends PuffinActivity implements BrowserClient.ConnectionStateListener {

    public static final String LOGTAG = SingleTabActivity.class.getCanonicalName();

    public ViewGroup rootView;
    public SingleTabMainView mainView;
    public KeyboardVisibilityHelper systemBarHelper;
    public SingleTabSession tabSession;
    public HighlightOverlayLayout mContainerView;

    /**
     * Set to true only in onConnectionStateChanged and onConnectionError and never reset in this
     * class; every updateConnectionState call passes it along unchanged.
     */
    public boolean browserClientDisconnected = false;
    public boolean pageLoaded = false;
    /**
     * Starts true, so the first state-2 report in onConnectionStateChanged passes its disconnected
     * check.
     */
    public boolean disconnected = true;

    public abstract boolean usesTabs();

    public abstract boolean isFullscreenAllowed();

    public abstract int getDefaultOrientation();

    public final Handler mHandler = new Handler();

    /**
     * Posted once from onCreate with a 2000 ms delay; it reads the client's current connection and
     * error and sends them to the main view.
     */
    public final Runnable connectionCheckTask = () -> {
        disconnected = !browserClient.isConnected();
        mainView.updateConnectionState(
                !disconnected, browserClient.getConnectionError(), browserClientDisconnected, pageLoaded);
    };

    @Override
    public PageController getPageController() {
        return tabSession.pageController;
    }

    @Override
    public TabManager getTabManager() {
        return tabSession;
    }

    @Override
    public HighlightOverlayLayout getContainerView() {
        return mContainerView;
    }

    public abstract boolean hasFlashTheater();

    public abstract String getHomeUrl();

    public Uri getDataUri() {
        return null;
    }

    /**
     * Must be assigned before createMainView runs, because createMainView reads it to choose which
     * main view to build.
     */
    public SingleTabExtension mainViewExtension = null;

//////////////////////////////////////////////////////////////////////////////////////////
// Lifecycle methods
//////////////////////////////////////////////////////////////////////////////////////////

    public abstract int forceLayout();

    /**
     * Lifecycle calls
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.single_tab_activity, null);
        setContentView(rootView);

        // At this point mainView, tabSession and mainViewExtension are still null, so an override
        // of restoreState cannot use them.
        restoreState(savedInstanceState);

        // The extension has to exist before createMainView on the next line, which asks it for the
        // main view.
        if (hasFlashTheater()) {
            mainViewExtension = new SingleTabExtension(this);
        }
        mainView = createMainView();

        // the pages' view, which the main view shows
        mContainerView = new HighlightOverlayLayout(this);
        // create our tab session
        tabSession = new SingleTabSession(this, mainView, getHomeUrl(), getDataUri());
        // The main view gets only a weak reference, so it does not by itself keep the session
        // reachable.
        mainView.setActiveTabProvider(new WeakReference<>(tabSession));

        if (LemonUtilities.isSdkAtLeast(21)) {
            Bundle extras = getIntent().getExtras();

            // The task's label and icon come from the intent extras, and only when the
            // sourcePackage extra, defaulting to an empty string, is judged empty by
            // CollectionUtils.isEmpty.
            if (extras != null && CollectionUtils.isEmpty(extras.getString("sourcePackage", ""))) {
                String name = extras.getString("name");
                String iconStr = extras.getString("icon");
                // The icon arrives as a base64 string; a missing or empty string gives no icon.
                Bitmap icon = CollectionUtils.isEmpty(iconStr) ? null : BitmapUtils.decodeBase64(iconStr);
                setTaskDescription(new ActivityManager.TaskDescription(name, icon));
            }
        }

        systemBarHelper = new KeyboardVisibilityHelper(this);

        final View contentView = findViewById(R.id.global_view);
        // Each layout of the global view reports its new width and height, for example right 1080
        // minus left 0 gives width 1080.
        contentView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onGlobalViewLayout(right - left, bottom - top));

        // set the browser client listener and init flag
        browserClient.addConnectionStateListener(this);
        // The current state and error are sent through the same handlers as later reports, so the
        // main view starts out matching the client. This error call also removes any pending
        // connectionCheckTask before the post below.
        onConnectionStateChanged(browserClient.getConnectionState());
        onConnectionError(browserClient.getConnectionError());

        // Acts as a fallback: onConnectionError, and onConnectionStateChanged for state 2
        // while disconnected, cancel this pending check.
        mHandler.postDelayed(connectionCheckTask, 2000);

        ////// ContextMenu setting //////
        ArrayList<Pair<String, Runnable>> menuItems = new ArrayList<>();

        menuItems.add(new Pair<>(getString(R.string.open_in_puffin), () -> {
            final String url = tabSession.getActiveUrl();
            String urlPuffin = url;
            if (url.startsWith("http://"))
                urlPuffin = "puffin://" + url.substring("http://".length());
            else if (url.startsWith("https://"))
                urlPuffin = "puffins://" + url.substring("https://".length());
            startBrowserActivity2(urlPuffin);
        }));

        // In kiosk mode the menu has no item for opening the page in another browser.
        if (!LemonUtilities.isKioskMode()) {
            menuItems.add(new Pair<>(getString(R.string.open_in_browser), () -> {
                final String url = tabSession.getActiveUrl();
                startBrowserActivity2(url);
            }));
        }

        menuItems.add(new Pair<>(getString(R.string.cmenu_copy_link), () ->
                ClipboardUtils.copyToClipboard(this, tabSession.getActiveUrl())
        ));

        mainView.setMenuItems(menuItems);

        // The extension's onCreate runs last, after the session and menu exist.
        if (mainViewExtension != null) {
            mainViewExtension.onCreate(savedInstanceState);
        }
    }

    /** create the main view component used by this activity */
    public SingleTabMainView createMainView() {
        // When hasFlashTheater is false the extension is null and a plain SingleTabMainView is
        // used.
        return mainViewExtension != null
                ? mainViewExtension.createMainView(this)
                : new SingleTabMainView(this);
    }

    public void restoreState(Bundle savedInstanceState) {}

    @Override
    public void onPause() {
        // The extension pauses before super.onPause and resumes after super.onResume, so it runs
        // only while the activity is resumed.
        if (mainViewExtension != null) {
            mainViewExtension.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainViewExtension != null) {
            mainViewExtension.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The default orientation applies only while started; onStop resets it to unspecified.
        setRequestedOrientation(getDefaultOrientation());
        tabSession.getActiveTab().setActive(true);
        mainView.onStart();

        if (mainViewExtension != null) {
            mainViewExtension.onStart();
        }
    }

    @Override
    public void onStop() {
        // onStop undoes onStart in reverse order: extension, main view, active tab, orientation,
        // then super.
        if (mainViewExtension != null) {
            mainViewExtension.onStop();
        }
        mainView.onStop();
        tabSession.getActiveTab().setActive(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only an intent with a data URI loads into the active tab; any other new intent is
        // ignored.
        Uri data = intent.getData();
        if (data != null) {
            tabSession.getActiveTab().loadUrl(data.toString());
        }
    }

    @Override
    public void onDestroy() {
        // The pending connection check is removed first so it cannot run against a session that is
        // being torn down.
        mHandler.removeCallbacks(connectionCheckTask);
        browserClient.removeConnectionStateListener(this);
        if (mainViewExtension != null) {
            mainViewExtension.onDestroy();
        }
        // The main tab is destroyed on its own because tabs holds only the other tabs.
        tabSession.mainTab.destroy();
        for (Tab tab : tabSession.tabs) {
            tab.destroy();
        }
        tabSession.tabs.clear();
        super.onDestroy();
    }

    /** override back key as tab UI's back key event */
    @Override
    public void onBackPressed() {
        if (handleBackPress()) return;

        super.onBackPressed();
    }

    /**
     * The page's own fullscreen is exited before the overlay is closed; a false result lets
     * onBackPressed fall back to the default behaviour.
     */
    public boolean handleBackPress() {
        PuffinPage xwalkContent =  tabSession.getActivePage();
        boolean pageFullscreen = xwalkContent != null && xwalkContent.isFullscreen();
        if (pageFullscreen) {
            xwalkContent.exitFullscreen();
            return true;
        }
        if (tabSession.isOverlayShown()) {
            tabSession.closeOverlay();
            return true;
        }

        return false;
    }

    /** hide the tab bar */
    public void hideTabBar() {
        tabSession.dismissTabBar();
    }

    /**
     * Goes forward in the active tab or, when it cannot go forward, switches to the next tab.
     */
    public void goForwardOrSwitchTab() {
        int tabCount = tabSession.tabs.size();
        int activeTabIndex = tabSession.activeTabIndex;
        boolean handled = true;
        // A negative activeTabIndex means the main tab is active, and tabs holds the other tabs.
        // Example: with 3 tabs and index 1 unable to go forward, index 1 switches to 2. At index 2 it
        // is left unhandled.
        if (activeTabIndex < 0) {
            // the main tab is active
            if (tabSession.mainTab.canGoForward()) {
                tabSession.mainTab.goForward();
            } else if (tabCount > 0) {
                // From the main tab, moving forward always goes to the tab at index 0.
                Tab firstTab = tabSession.tabs.get(0);
                tabSession.mainTab.setActive(false);
                firstTab.setActive(true);
                tabSession.activeTabIndex = 0;
            } else {
                handled = false;
            }
        } else {
            Tab activeTab = tabSession.tabs.get(activeTabIndex);
            if (activeTab.canGoForward()) {
                activeTab.goForward();
            } else if (tabCount - 1 > tabSession.activeTabIndex) {
                Tab nextTab = tabSession.tabs.get(tabSession.activeTabIndex + 1);
                activeTab.setActive(false);
                nextTab.setActive(true);
                tabSession.activeTabIndex++;
            } else {
                handled = false;
            }
        }
        // The toolbar is refreshed only when a move or a tab switch actually took place.
        if (handled && tabSession.isToolbarEnabled()) {
            tabSession.updateToolbar();
        }
    }

    /**
     * Exit fullscreen mode.
     */
    public void exitFullscreen() {
        // Desktop builds keep their orientation as it is when leaving fullscreen.
        if (!LemonUtilities.isDesktopBuild()) {
            setRequestedOrientation(getDefaultOrientation());
        }

        getFullscreenHelper().setFullscreen(false, this, "fullscreen");
        {
            View decorView = getWindow().getDecorView();
            // Only these four flags are cleared; all other system UI flags keep their current
            // values.
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility()
                            & (~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE)));
        }

        if (tabSession.isToolbarEnabled()) {
            mainView.showToolBar();
        }

        if (mainViewExtension != null) {
            mainViewExtension.onExitFullscreen();
        }
    }

    /**
     * Enter fullscreen mode.
     *
     * @param sticky passed on to the main view extension
     */
    public void enterFullscreen(boolean sticky) {
        // When fullscreen is not allowed, nothing changes and the extension is not told.
        if (!isFullscreenAllowed()) return;
        getFullscreenHelper().setFullscreen(true, this, "fullscreen");

        if (tabSession.isToolbarEnabled()) {
            mainView.hideToolBarAndProgress();
        }
        if (mainViewExtension != null) {
            mainViewExtension.onEnterFullscreen(sticky);
        }

        // The earlier post is removed before a new one, so only one exitFullscreenTask is pending,
        // due 2000 ms later; nothing is scheduled while the keyboard is shown.
        if (!systemBarHelper.keyboardShowed) {
            mHandler.removeCallbacks(exitFullscreenTask);
            mHandler.postDelayed(exitFullscreenTask, 2000);
        }
    }

    /**
     * A page's media player asks to play fullscreen: granted to the active page while this
     * activity is started.
     */
    public boolean requestFullscreen(FullscreenRequest request) {
        // The request is granted only when its page is the same object as the active page.
        return isStarted() && tabSession.getActivePage() == request.page;
    }

    /** No mouse pad in a single-tab window. */
    public void setMousePadScrolling(boolean enabled) {
    }

    public void hideOverlay() {
        tabSession.closeOverlay();
    }

    public void exitPageFullscreen() {
        PuffinPage page = tabSession.getActivePage();
        if (page != null) {
            page.exitFullscreen();
        }
    }

    public void setPageOrientation(long animationDurationInMs, Rect intersectionBounds,
                                   PuffinPage.OrientationMode orientation) {

        // For Any with bounds, the aspect ratio decides: 1280x720 becomes Landscape, while
        // 720x1280 or an equal 720x720 becomes Portrait.
        if (orientation == PuffinPage.OrientationMode.Any && intersectionBounds != null) {
            // Determine based on size
            if (intersectionBounds.width() > intersectionBounds.height())
                orientation = PuffinPage.OrientationMode.Landscape;
            else
                orientation = PuffinPage.OrientationMode.Portrait;
        }

        int activityUiOrientation;
        // Any without bounds is still Any here and falls into the portrait branch.
        if (orientation == PuffinPage.OrientationMode.Landscape)
            activityUiOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        else
            activityUiOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // Desktop builds always request landscape, but the page still receives the orientation
        // computed above.
        setRequestedOrientation(LemonUtilities.isDesktopBuild()
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : activityUiOrientation);

        PuffinPage page = tabSession.getActivePage();
        // The activity orientation is already set even when there is no active page to notify.
        if (page == null) return;

        page.requestFullscreen(animationDurationInMs, orientation);
    }

    public void onPageChanged(PuffinPage page) {
        if (mainViewExtension != null) {
            mainViewExtension.onPageChanged(page);
        }
    }

    public void onFullscreenChanged(boolean fullscreen) {
        if (mainViewExtension != null) {
            mainViewExtension.onFullscreenChanged(fullscreen);
        }
    }

    public void onGlobalViewLayout(int width, int height) {
        final View contentView = findViewById(R.id.global_view);
        // The helper gets the global view's current height, which it uses to decide whether the
        // keyboard is showing.
        systemBarHelper.onViewportSizeChanged(this, contentView.getHeight());
        // Each layout change while the page is fullscreen and the keyboard is hidden moves the
        // exit task 2000 ms later again.
        if (isPageFullscreen() && !systemBarHelper.keyboardShowed) {
            mHandler.removeCallbacks(exitFullscreenTask);
            mHandler.postDelayed(exitFullscreenTask, 2000);
        }
        if (mainViewExtension != null) {
            mainViewExtension.onViewportChanged(width, height);
        }
    }

    /**
     * ConnectionListener impl
     */
    @Override
    public void onBrowserClientConnected(boolean reloadingActiveTab) {
        super.onBrowserClientConnected(reloadingActiveTab);
        // The tab is reactivated on the UI thread, and only if the activity is started at that
        // moment.
        ThreadUtils.runOnUiThread(() -> {
            if (!isStarted())
                return;

            Tab activeTab = tabSession.getActiveTab();
            LogUtil2.debug("onBrowserClientConnected activeTab=", activeTab);
            if (activeTab != null) {
                activeTab.setActive(true);
            }
        });
    }

    @Override
    public void onConnectionStateChanged(int state) {
        // Only the first state-2 report after a disconnected state acts; it cancels the fallback
        // check and reports the connection with error -1.
        if (state == 2 && disconnected) {
            mHandler.removeCallbacks(connectionCheckTask);
            disconnected = false;
            browserClientDisconnected = true;
            mainView.updateConnectionState(
                    true, -1, browserClientDisconnected, pageLoaded);
        }
    }

    @Override
    public void onConnected() {}

    // Reload active tab.
    public void reloadActiveTab() {
        tabSession.getActiveTab().reload();
    }

    @Override
    public void onConnectionError(int reason) {
        mHandler.removeCallbacks(connectionCheckTask);
        // A reason of 0 clears disconnected and sets browserClientDisconnected; any other reason
        // marks the activity disconnected.
        disconnected = reason != 0;
        if (!disconnected) {
            browserClientDisconnected = true;
        }
        mainView.updateConnectionState(
                !disconnected, reason, browserClientDisconnected, pageLoaded);
    }

    @Override
    public PuffinPage getPage(int pageId) {
        // The main tab is searched first, then tabs in list order; the first match wins, and null
        // means no tab holds that page id.
        PuffinPage page = tabSession.mainTab.findPage(pageId);
        if (page != null) {
            return page;
        }
        for (Tab tab : tabSession.tabs) {
            page = tab.findPage(pageId);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    public void onPageReady(PuffinPage page) {
        // Once set here, pageLoaded is never reset in this class, so later connection updates keep
        // reporting it.
        pageLoaded = true;
        mainView.updateConnectionState(true, -1, browserClientDisconnected, pageLoaded);
        mainView.setRefreshing(false);
    }

    public void onPageUpdated(PuffinPage page) {

    }


//////////////////////////////////////////////////////////////////////////////////////////
// Util methods
//////////////////////////////////////////////////////////////////////////////////////////


    // Start new browser activity.
    public final boolean startBrowserActivity2(String url) {
        Intent i;

        // Get intent from uri
        try {
            // The URL is parsed with the intent URI scheme; a parse failure is logged and reported
            // as false.
            i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            LogUtil2.concat("startBrowserActivity() - Unable to get intent from uri - url: ", url);
            return false;
        }

        // The BROWSABLE category and the cleared component and selector keep a parsed URI from
        // naming a specific target, so the activity is found through normal intent matching.
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setComponent(null);
        if (LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1))
            i.setSelector(null);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            // When no activity can handle the intent, a toast tells the user and the method
            // returns false.
            Toast.makeText(this, getString(R.string.puffin_not_installed), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public void applyPageOrientation(PuffinPage page) {
        final PuffinPage.FullscreenVideoInfo info = page.getFullscreenVideoInfo();
        if (info != null) {
            setPageOrientation(info.videoId, info.rect, info.orientation);
        } else {
            // No orientation info: reset with no animation and no bounds.
            setPageOrientation(0, null, PuffinPage.OrientationMode.Any);
        }
    }

    /**
     * A single instance is reused so removeCallbacks can cancel earlier posts of it in
     * enterFullscreen and onGlobalViewLayout.
     */
    public Runnable exitFullscreenTask = new ExitFullscreenTask(this);


    public boolean isPageFullscreen() {
        Tab tabData = tabSession.getActiveTab();
        // Only an active view that is a PuffinPage can count as fullscreen; any other view type,
        // or no tab at all, gives false.
        ActiveView xwalk = (tabData != null) ? tabData.activeView : null;
        final PuffinPage page =
                (xwalk instanceof PuffinPage) ? (PuffinPage) xwalk : null;
        return page != null && page.isFullscreen();
    }

    public KeyboardVisibilityHelper getViewportHelper() {
        return systemBarHelper;
    }
}
