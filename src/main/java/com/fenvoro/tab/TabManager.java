/*
 * Keeps an ordered list of browser tabs and the index of the active one, and turns add, load,
 * select and close requests into list changes plus events posted on the scope holder's dispatcher.
 * New tabs are attached to the context and host, registered with this manager as load and
 * navigation observer, and appended at the end. Closing a tab picks the most recently used other
 * tab as its replacement before removing it. Each list change calls scheduleSave, and the tab
 * count, active index and tabs are written in that order to a Parcel for saving.
 */
package com.fenvoro.tab;

import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActiveView;
import unnamed.AllTabsClosedRunnable;
import unnamed.PageModeEvent;
import unnamed.TrimMemoryTask;
import unnamed.ScopeHolder;
import unnamed.TabClosingEvent;
import unnamed.TabContainer;
import unnamed.TabAddedEvent;
import unnamed.TabListChangedEvent;
import unnamed.TabListReporter;
import unnamed.TabManagerCreator;
import unnamed.TabRemovedEvent;
import unnamed.ActiveTabChangedEvent;
import unnamed.SaveTabStateTask;
import unnamed.TabHost;
import unnamed.ThumbnailStore;
import rx.Completable;
import unnamed.UrlUtils;

/**
 * Manages the browser tabs.
 * This implements {@link Parcelable} for storing current tabs.
 */
public class TabManager implements Parcelable, Tab.LoadObserver, Tab.NavigationObserver, TabContainer {
    public static final String LOGTAG = TabManager.class.getCanonicalName();
    /**
     * minOpenedTabCount is computed once at class initialization (4 - 1 = 3), so later changes to
     * maxTabs do not move it.
     */
    public static int maxTabs = 4;
    public static int minOpenedTabCount = maxTabs - 1;

    /**
     * List order is tab order; mActivePosition indexes into it, with -1 meaning no active tab.
     */
    public ArrayList<Tab> mTabs = new ArrayList<>();
    public int mActivePosition = -1;

    public Context mContext;
    public TabHost tabHost;
    @Nullable
    public ScopeHolder mScopeHolder;
    public final boolean isPrivate;

    public Handler mHandler = new Handler();
    public TabListReporter mTabListReporter;
    /**
     * Checked by closeTab so the all-tabs-closed callback is not posted once this manager is
     * destroyed.
     */
    public boolean mDestroyed;

    /**
     * Both values are filled only by trimMemory(true) for the trim task to read.
     */
    public int mTotalMemoryPss = 0;
    public int mMaxOpenedTabCount = 0;

    public TabManager(@Nullable Context context, boolean isPrivate, boolean autoSaveTabs, TabHost tabHost) {
        mContext = context;
        this.isPrivate = isPrivate;
        this.tabHost = tabHost;
        // The scope holder is only looked up when a context is given; every event post goes
        // through it.
        if (mContext != null) {
            mScopeHolder = ScopeHolder.get(mContext);
        }

        // Without a reporter, scheduleSave does nothing, so tabs are never auto-saved.
        if (autoSaveTabs) {
            mTabListReporter = new TabListReporter(this);
        }
    }

    @Nullable
    public static TabManager fromReference(WeakReference<TabManager> reference) {
        if (reference != null && reference.get() != null) {
            return reference.get();
        }
        return null;
    }

    public void onTabUpdated(Tab tab) {
    }

    public Tab createBackgroundTab(String url) {
        return this.addTab(url, false, true);
    }

    /**
     * Position -1 means append. When no tab exists at the position a new one is appended at the
     * end, whatever the position was; e.g. with 2 tabs and position 10, the new tab lands at index
     * 2. An existing tab only reloads, with no add events and no save.
     */
    public final Tab addOrLoadTab(int position, String url, boolean handleProtocol, boolean addHttp, boolean isActive) {
        if (position == -1) {
            position = this.mTabs.size();
        }

        String normalizedUrl = this.normalizeUrl(url, handleProtocol);
        Tab tab = this.getTabAt(position);
        if (tab == null) {
            int oldTabCount = this.mTabs.size();
            tab = new Tab(this.isPrivate, addHttp);
            tab.attach(this.mContext, this.tabHost);
            tab.loadUrl(normalizedUrl);
            // Registering here routes the tab's load and navigation callbacks, such as
            // onTabRequestClose, back to this manager.
            tab.loadObservers.addObserver(this);
            tab.navObservers.addObserver(this);
            this.mTabs.add(tab);
            // The old count equals the new tab's index, so activation runs before TabAddedEvent is
            // posted.
            if (isActive) {
                this.setActiveTab(oldTabCount);
            }

            this.mScopeHolder.dispatcher.post(new TabAddedEvent(tab));
            // TabListChangedEvent carries the count before and after the change.
            this.mScopeHolder.dispatcher.post(new TabListChangedEvent(oldTabCount, oldTabCount + 1));
            this.scheduleSave();
        } else {
            tab.loadUrl(normalizedUrl);
            if (isActive) {
                this.setActiveTab(position);
            }
        }
        return tab;
    }

    /**
     * Add one specified tab into the tab list.
     *
     * @param url    The URL to open in the tab.
     * @param isActive If true, the tab will be selected.
     */
    public Tab addTab(String url, boolean addHttp, boolean isActive) {
        return addOrLoadTab(-1, url, false, addHttp, isActive);
    }

    /**
     * Open one specified tab into the tab list.
     *
     * @param url     The URL to open in the tab.
     */
    public void openNewTab(String url) {
        addTab(url, true, true);
    }

    @UiThread
    public void loadUrlInActiveTab(String url, boolean handleProtocol) {
        Tab activeTab = getActiveTab();
        if (activeTab != null) {
            activeTab.loadUrl(normalizeUrl(url, handleProtocol));
        }
    }

    public void openUrl(String url) {
        Log.d(LOGTAG, "openUrlInAnyTab url=" + url);
        url = normalizeUrl(url, false);
        Log.d(LOGTAG, "normalizedUrl url=" + url);
        int index = indexOfUrl(url);
        // addTab already activates the new tab, so the setActiveTab call below then returns early
        // because the index matches.
        if (index == -1) {
            Tab tab = this.addTab(url, false, true);
            index = this.mTabs.indexOf(tab);
        }
        setActiveTab(index);
    }

    public Tab newTab() {
        // A null URL makes normalizeUrl fall back to the host's new-tab URL.
        return addOrLoadTab(-1, null, false, false, true);
    }

    public void closeTab(int index) {
        Log.d(LOGTAG, "TabManager closeTab position=" + index);
        // Expects a valid index.
        Tab tab = getTabAt(index);

        ActiveView activeView = tab.activeView;
        PuffinPage puffinPage = activeView instanceof PuffinPage ? (PuffinPage) activeView : null;
        this.mScopeHolder.dispatcher.post(new TabClosingEvent(index, puffinPage));

        boolean isActive = index == mActivePosition;
        // The replacement is chosen before removal, so its index still counts the closed tab and
        // is shifted below.
        if (isActive) {
            mActivePosition = findMostRecentInactiveIndex();
        }

        int oldTabCount = getTabCount();
        mTabs.remove(index);

        // Closes the views and drops the context and observers so the removed tab no longer
        // reports to this manager.
        tab.closeViews(true);
        tab.mContext = null;
        tab.loadObservers.clear();
        tab.navObservers.clear();

        ThumbnailStore.get().onTabClosed(tab.tabId, tab.isPrivate);

        // adjust tab position
        if (mActivePosition > index) {
            mActivePosition--;
        }

        // The closed tab gets no setActive(false); the event carries the new index and the closed
        // index as the old one.
        if (isActive) {
            Tab newActiveTab = getTabAt(mActivePosition);

            if (newActiveTab != null) {
                mScopeHolder.dispatcher.post(new PageModeEvent(newActiveTab.getUrl()));
                newActiveTab.setActive(true);
            }
            mScopeHolder.dispatcher.post(new ActiveTabChangedEvent(mActivePosition, index));
        }

        // TabRemovedEvent carries the removed index and the resulting active position.
        mScopeHolder.dispatcher.post(new TabRemovedEvent(index, mActivePosition));
        mScopeHolder.dispatcher.post(new TabListChangedEvent(oldTabCount, oldTabCount - 1));
        scheduleSave();

        if (getTabCount() == 0 && !mDestroyed) {
            // Posted 100 ms later on the main handler, only when the list ended up empty.
            mHandler.postDelayed(new AllTabsClosedRunnable(this), 100);
        }
    }

    public final void scheduleSave() {
        // The flag is set before posting, so repeated calls while it is set share one pending run
        // of the reporter 10000 ms later.
        if (mTabListReporter != null && !mTabListReporter.isScheduled) {
            mTabListReporter.isScheduled = true;
            mTabListReporter.mHandler.postDelayed(mTabListReporter, 10000L);
        }
    }

    @Nullable
    public Tab findTabByPage(PuffinPage view) {
        for (Tab tab : mTabs) {
            // Matches by identity of the tab's page and needs a non-null active view.
            if (tab.activeView != null && tab.puffinPage == view) {
                return tab;
            }
        }
        return null;
    }

    @Nullable
    public PuffinPage findPageById(int tabId) {
        for (Tab tab : mTabs) {
            PuffinPage activeView = tab.puffinPage;
            // Compares the page's routing id with the given id and skips pages that report closed.
            if (activeView != null && !activeView.isClosed() && tab.puffinPage.getRoutingId() == tabId) {
                return tab.puffinPage;
            }
        }
        return null;
    }

    /**
     * Find the most recently active tab to replace the active index.
     *
     * @return Returns the index of the most recently active tab other than the active one, or -1
     */
    public final int findMostRecentInactiveIndex() {
        long latestActiveTime = -1L;
        int index = -1;

        for (int i = 0; i < getTabCount(); ++i) {
            Tab tab = this.mTabs.get(i);
            // Strict comparison keeps the earliest index on ties. Example: times [5, 9 (active),
            // 9, 7] yield index 2; the active tab is never chosen.
            if (tab.lastActiveTime > latestActiveTime && i != this.mActivePosition) {
                latestActiveTime = tab.lastActiveTime;
                index = i;
            }
        }

        return index;
    }

    @Nullable
    public Tab getTabAt(int index) {
        // Avoid IndexOutOfBoundsException when index is not within the range.
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int indexOfTabById(int tabId) {
        int i = 0;
        for (Tab tab : mTabs) {
            if (tab.tabId == tabId) {
                return i;
            }
            i++;
        }
        return -1;
    }


    public int indexOfTab(Tab tab) {
        return this.mTabs.indexOf(tab);
    }

    public int indexOfUrl(String url) {
        Tab tab = getActiveTab();
        // The active tab is checked first so a URL open in several tabs resolves to the active
        // one; otherwise the first match in list order wins, ignoring case.
        if (tab != null && tab.getUrl().equalsIgnoreCase(url)) {
            return mActivePosition;
        }
        for (Tab tabInUrl : mTabs) {
            if (tabInUrl.getUrl().equalsIgnoreCase(url)) {
                return mTabs.indexOf(tabInUrl);
            }
        }
        return -1;
    }

    /**
     * Position -1 clears the active tab. The old tab is deactivated before the new one is
     * activated. ActiveTabChangedEvent carries (new, old).
     */
    public void setActiveTab(int position) {
        Log.d(LOGTAG, "TabManager setActiveTab position=" + position + " mActivePosition=" + this.mActivePosition);
        if (mActivePosition == position) {
            return;
        }

        int i = this.mActivePosition;
        // The field is updated before either tab's setActive runs, so callbacks see the new
        // position. An out-of-range position is stored as is, and getActiveTab then returns null.
        mActivePosition = position;

        Tab tab = getTabAt(i);

        if (tab != null) {
            tab.setActive(false);
        }

        tab = getTabAt(this.mActivePosition);
        if (tab != null) {
            mScopeHolder.dispatcher.post(new PageModeEvent(tab.getUrl()));
            tab.setActive(true);
        }
        mScopeHolder.dispatcher.post(new ActiveTabChangedEvent(mActivePosition, i));
    }

    @Nullable
    public Tab getActiveTab() {
        return getTabAt(this.mActivePosition);
    }

    /**
     * Returns the view of the active tab, or null when there is no active tab.
     */
    @NonNull
    public ActiveView getActiveView() {
        Tab tab = getActiveTab();
        return tab != null ? tab.activeView : null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int size() {
        return mTabs.size();
    }

    @Override
    public void onTabRequestClose(Tab tab) {
        int index = indexOfTabById(tab.tabId);
        if (index >= 0) {
            closeTab(index);
        }
    }

    public final void updateActiveTabScroll() {
    }

    public final String normalizeUrl(String input, boolean handleProtocol) {
        String normalizedUrl;
        // Null input takes the host's new-tab URL; other input goes through the library's
        // normalizer.
        if (input == null) {
            normalizedUrl = tabHost.getNewTabUrl();
        } else {
            normalizedUrl = LemonUtilities.normalizeUrl(input);
        }

        // With handleProtocol, the host resolves the URL when it is neither a web URL nor the
        // test-crash URL, or when the raw input starts with the app scheme.
        if (handleProtocol && ((!UrlUtils.isWebUrl(normalizedUrl) && !LemonUtilities.isTestCrashUrl(normalizedUrl)) || input.startsWith("fenvoro://"))) {
            normalizedUrl = tabHost.resolvePath(normalizedUrl);
        }

        return normalizedUrl;
    }

    public void saveTabs() {
        Log.d(LOGTAG, "saveTabs tabCount=" + mTabs.size() + " mActivePosition=" + mActivePosition + " this=" + this);

        // Same layout as writeToParcel: count, active index, then each tab; the parcel is handed
        // to the save task under the key "tab_info".
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(mTabs.size());
        parcel.writeInt(mActivePosition);

        Log.d(LOGTAG, "writeToParcel tabCount=" + mTabs.size() + " mActivePosition=" + mActivePosition + " this=" + this);
        for (int i = 0; i < mTabs.size(); i++) {
            parcel.writeParcelable(mTabs.get(i), 0);
        }

        new SaveTabStateTask(this, "tab_info", parcel).execute();
    }

    public void trimMemory(boolean aggressive) {
        if (aggressive) {
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);
            mTotalMemoryPss = memoryInfo.getTotalPss();
            mMaxOpenedTabCount = countPuffinPages();
            // Target page count is two thirds of the open pages, at least 3. Example: 7 pages give
            // 14/3 = 4; 2 pages give 1, raised to 3.
            mMaxOpenedTabCount = Math.max(mMaxOpenedTabCount * 2 / 3, minOpenedTabCount);

            // The trim task only runs when a nonzero PSS was read.
            if (mTotalMemoryPss != 0) {
                (new TrimMemoryTask(this)).execute();
            }
        } else {
            // Gentle trimming closes the views of every tab except the active one without closing
            // their pages.
            for (Tab tab : this.mTabs) {
                if (indexOfTab(tab) != this.mActivePosition) {
                    Log.d(LOGTAG, "--------free tab memory " + tab + " closePage=false");
                    tab.closeViews(false);
                }
            }
        }

        Log.d(LOGTAG, "TabManager trimMemory set mMaxOpenedTabCount=" + mMaxOpenedTabCount);
    }

    public final void releaseLeastRecentlyUsedTab(ArrayList<Tab> tabs, boolean closePage) {
        // Starting at the current time means only tabs last active before now qualify, and only
        // those showing a page that is not active.
        long oldestActiveTime = System.currentTimeMillis();
        Tab leastRecentTab = null;
        Iterator<Tab> iterator = tabs.iterator();

        while (iterator.hasNext()) {
            Tab tab = iterator.next();
            if (tab.lastActiveTime < oldestActiveTime && tab.activeView instanceof PuffinPage && !((PuffinPage) tab.activeView).isActive()) {
                oldestActiveTime = tab.lastActiveTime;
                leastRecentTab = tab;
            }
        }

        if (leastRecentTab != null) {
            Log.d(LOGTAG, "releaseLRUTab trimMemory " + leastRecentTab + " closePage=" + closePage);
            leastRecentTab.closeViews(closePage);
            // Removal is from the given list, not mTabs, so calling again with the same list
            // releases the next oldest tab.
            tabs.remove(leastRecentTab);
        }
    }

    public int countPuffinPages() {
        int count = 0;
        for (Tab tab : this.mTabs) {
            // Counts tabs whose current view is a page.
            if (tab.activeView instanceof PuffinPage) {
                ++count;
            }
        }
        return count;
    }

    public Completable captureScreenshot() {
        Tab tab = getActiveTab();
        if (tab != null && tab.activeView != null) {
            // Screenshot errors are turned into completion; without an active tab or view it
            // completes at once.
            return Completable.fromObservable(tab.takeScreenshot()).onErrorComplete();
        }
        return Completable.complete();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTabs.size());
        dest.writeInt(mActivePosition);

        Log.d(LOGTAG, "writeToParcel tabCount=" + mTabs.size() + " mActivePosition=" + mActivePosition + " this=" + this);
        for (int i = 0; i < mTabs.size(); i++) {
            dest.writeParcelable(mTabs.get(i), flags);
        }
    }

    /**
     * Builds a TabManager back from the layout written by writeToParcel.
     */
    public static final Parcelable.Creator<TabManager> CREATOR = new TabManagerCreator();
}
