/*
 * Models one browser tab that shows either a PuffinPage or a start-page view and keeps the tab's
 * URL, title, navigation history and thumbnails. After construction, attach must supply the
 * Context and TabHost, because the lazy view builders (ensurePuffinPage, ensureSecondaryView,
 * restoreView) and the event posts depend on them. Page callbacks update the tab's state, pick the
 * visible view through routeUrl and setActiveView, and notify the TabManager instances held in the
 * observer lists. Screenshots reach onScreenshotTaken, which hands them to the subscriber waiting
 * in pendingCallbacks and stores them through saveThumbnail; getThumbnail reads them back from a
 * soft cache or ThumbnailStore.
 */
package com.fenvoro.tab;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.fenvoro.lemonade.IconLink;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.NavigationHistoryInfo;
import com.fenvoro.lemonade.PuffinPage;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.base.ObserverList;

import android.text.TextUtils;
import com.fenvoro.puffinCloudappsPaid.R;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.observables.BlockingObservable;
import rx.schedulers.Schedulers;
import unnamed.ActiveView;
import unnamed.BlockingResultSubscriber;
import unnamed.LogUtil2;
import unnamed.ScopeHolder;
import unnamed.NavigationHistoryChangedEvent;
import unnamed.SaveThumbnailFunc;
import unnamed.SaveThumbnailSubscriber;
import unnamed.ScaledThumbnailSource;
import unnamed.ScreenshotCleanup;
import unnamed.ScreenshotSource;
import unnamed.TabCreator;
import unnamed.TabHost;
import unnamed.ThumbnailStore;
import unnamed.TabChangedEvent;

/**
 * Tab class holds either a PuffinPage or a secondary view (start page) according to
 * its own state.
 */
public class Tab implements
        Parcelable,
        ActiveView.Listener,
        PuffinPage.PageObserver,
        PuffinPage.TabListener
{
	public static final String LOGTAG = Tab.class.getName();

	/**
	 * Shared white placeholder for every tab, built lazily by getThumbnail at the size of the
	 * first tab that needs it.
	 */
	public static Bitmap sDefaultThumbnail = null;
	public Context mContext = null;
	
	public TabHost tabHost = null;
    public ScopeHolder eventBus = null;
	public String mUrl = null;
	public String mTitle = null;
	public ObserverList<LoadObserver> loadObservers = new ObserverList<>();
    public ObserverList<NavigationObserver> navObservers = new ObserverList<>();
	public Bitmap pageThumbnail = null;
	/**
	 * Soft reference, so the garbage collector may drop the cached thumbnail; getThumbnail then
	 * reloads it from ThumbnailStore.
	 */
	public SoftReference<Bitmap> thumbnailCache = null;
	@Nullable
	public String faviconUrl = null;
	/**
	 * Copied from TabHost in attach and zero until then; thumbnail scaling and the placeholder
	 * depend on these sizes.
	 */
	public int mThumbnailWidth = 0;
	public int mThumbnailHeight = 0;
	/**
	 * Desired visibility of the whole tab; setActiveView applies it to whichever view becomes
	 * current.
	 */
	public boolean mActive = false;
	public boolean mDesktopMode;
	public boolean isPrivate = false;
	public boolean skipInitialLoad = false;
	
	public int tabId = hashCode();	// note that current tab id is based on object hashCode()

	/**
	 * Either puffinPage, secondaryView or null; null after closeViews clears it, which makes
	 * reload and setActive rebuild the views.
	 */
	public ActiveView activeView; // PuffinPage OR StartPage

    public PuffinPage puffinPage;
	public ActiveView secondaryView;	// start page view OR null
	public String previewText;
	/**
	 * Starts at index -1 with no entries, so canGoForward and canNavigateBack report false until
	 * the page sends real history.
	 */
	public NavigationHistoryInfo navigationHistory;

	public long lastActiveTime;
	/**
	 * Subscribers keyed by screenshot request id; onScreenshotTaken removes each entry, so each
	 * subscriber is served at most once.
	 */
	public Map<Integer, Subscriber<? super Bitmap>> pendingCallbacks;

	/**
	 * Base constructor; creates no views, leaving mUrl null until a caller sets it.
	 */
	public Tab(boolean isPrivate) {
		this.isPrivate = isPrivate;
		lastActiveTime = System.currentTimeMillis();
		previewText = "";
		
		pendingCallbacks = new HashMap<>();
		navigationHistory = new NavigationHistoryInfo(-1, new String[0], new String[0]);
	}

	/**
	 * Wraps an existing page and registers as its listener, page observer and tab listener so its
	 * callbacks reach this tab; skipInitialLoad is set when the page was not created from a URL.
	 */
	public Tab(boolean isPrivate, PuffinPage puffinPage) {
		this(isPrivate);
        this.puffinPage = puffinPage;
		activeView = puffinPage;
		mUrl = this.puffinPage.getUrl();
		mDesktopMode = this.puffinPage.isDesktopMode();
		this.puffinPage.setListener(this);
		this.puffinPage.addPageObserver(this);
		this.puffinPage.addTabListener(this);
		if (this.puffinPage.isNativePageActive()) {
			this.puffinPage.getContentView().setBackgroundColor(Color.WHITE);
		}
		skipInitialLoad = !this.puffinPage.isCreatedFromUrl();
	}

    /**
     * View-less tab with an empty URL; its views are created later by loadUrl or restoreView.
     */
    public Tab(boolean isPrivate, boolean startPage) {
        this(isPrivate);
        mUrl = "";
        skipInitialLoad = startPage;
    }

	public static Bitmap scaleThumbnailOf(Tab tab, Bitmap bitmap) {
		return tab.scaleThumbnail(bitmap);
	}

	/**
	 * Returns the same reference it stores, so a caller can assign and use it in one expression.
	 */
	public static SoftReference setThumbnailCache(Tab tab, SoftReference reference) {
		tab.thumbnailCache = reference;
		return reference;
	}

	public static Map getPendingCallbacks(Tab tab) {
		return tab.pendingCallbacks;
	}

	public static ActiveView getActiveView(Tab tab) {
		return tab.activeView;
	}

	public static PuffinPage getPuffinPage(Tab tab) {
		return tab.puffinPage;
	}

	public static int getThumbnailHeight(Tab tab) {
		return tab.mThumbnailHeight;
	}

	public static int getThumbnailWidth(Tab tab) {
		return tab.mThumbnailWidth;
	}

	public static boolean isPrivate(Tab tab) {
		return tab.isPrivate;
	}

	public static ScopeHolder getEventBus(Tab tab) {
		return tab.eventBus;
	}

	/**
	 * Must run before any view is created. The thumbnail size is read only here, so later size
	 * changes in TabHost are not picked up.
	 */
	public void attach(Context context, TabHost tabHost) {
		mContext = context;
		this.tabHost = tabHost;
        eventBus = ScopeHolder.get(mContext);

		mThumbnailWidth = tabHost.getThumbnailWidth();
		mThumbnailHeight = tabHost.getThumbnailHeight();
	}

	public final PuffinPage ensurePuffinPage() {
		if (puffinPage == null) {
			// Desktop mode is decided by TabHost for the current URL, overriding any earlier
			// setDesktopMode value.
			mDesktopMode = tabHost.isDesktopMode(mUrl);
			LogUtil2.newBuilder("create PuffinPage isDesktopMode=").append(mDesktopMode).toString();
			PuffinPage.PageCreateParams pageOption =
					new PuffinPage.PageCreateParams((Activity) mContext, tabHost.getPageController(), tabId, mDesktopMode, isPrivate);
			puffinPage = new PuffinPage(pageOption, mUrl, true, null);
			puffinPage.setListener(this);
			puffinPage.addPageObserver(this);
			puffinPage.addTabListener(this);
			this.tabHost.attachPageView(puffinPage);

			// Same white background as the wrapping constructor applies when a native page is
			// showing.
			if (puffinPage.isNativePageActive()) {
				puffinPage.getContentView().setBackgroundColor(Color.WHITE);
			}
		}
		return puffinPage;
	}

	public final ActiveView ensureSecondaryView() {
		if (secondaryView == null) {
			secondaryView = tabHost.createStartPageView(tabId, isPrivate);
			// When TabHost cannot build a start page, the PuffinPage is returned instead, so
			// callers may get puffinPage from this method.
			if (secondaryView == null) {
				return ensurePuffinPage();
			}
			secondaryView.setListener(this);
			this.tabHost.attachPageView(secondaryView);
		}
		return secondaryView;
	}

	@Nullable
	public final Bitmap scaleThumbnail(Bitmap src) {
		// Null in gives null out.
		if (src == null) return null;

		int thumbWidth = src.getWidth();
		int thumbHeight = src.getHeight();
		// Create a scaled bitmap of the original view bitmap.
		if (src.getWidth() > mThumbnailWidth) {
			float scale = (float)mThumbnailWidth / ((float)src.getWidth());
			thumbWidth = mThumbnailWidth;
			thumbHeight = (int)(scale * src.getHeight());
			src = Bitmap.createScaledBitmap(src, thumbWidth, thumbHeight, false);
		} else {
			src = Bitmap.createBitmap(src);
		}
		// Crop the scaled bitmap to our desired height.
		if (src.getHeight() > mThumbnailHeight) {
			src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), mThumbnailHeight);
		}
		return src;
	}

	public void destroy() {
		// Force-closes the PuffinPage as well, and drops the cached thumbnail.
		closeViews(true);
		thumbnailCache = null;
	}

	public boolean canGoForward() {
		// Example: index 1 with three URLs gives 1 < 2, so true; index -1 (no history yet) gives
		// false.
		if (navigationHistory.mCurrentIndex < (navigationHistory.mUrl.length - 1) &&
				navigationHistory.mCurrentIndex >= 0) {
			return true;
		} else {
			return false;
		}
	}

    public String getDisplayTitle() {
        boolean useDefTitle = TextUtils.isEmpty(mTitle);
        if (!useDefTitle) {
            return mTitle;
        } else {
            int defTitle = R.string.untitled;
			// An empty title falls back to the start-page name for start-page URLs and to the
			// untitled string otherwise; mContext must already be set by attach.
			if (isStartPage(mUrl)) {
				defTitle = R.string.startpage;
				// Academy builds use the app label resource; any lookup failure keeps the
				// start-page string.
				if (LemonUtilities.isAcademyBuild()) {
					try {
						ApplicationInfo applicationInfo = mContext.getPackageManager()
								.getApplicationInfo(mContext.getPackageName(), 0);
						defTitle = applicationInfo.labelRes;
					} catch (Exception e) {
						// fall through
					}
				}
			}
            return mContext.getString(defTitle);
        }
    }

	public String getHost() {
		// A URL with no host part yields null from getHost, not an empty string.
		return mUrl == null ? "" : Uri.parse(mUrl).getHost();
	}

    /**
     * Tries the soft cache first, then a blocking ThumbnailStore load bounded by timeout, and
     * finally the shared white placeholder, so it never returns null and may block the calling
     * thread.
     */
    public Bitmap getThumbnail(int timeout) {
		Bitmap bitmap = null;
		if (thumbnailCache != null && thumbnailCache.get() != null) {
			bitmap = thumbnailCache.get();
		}

		if (bitmap == null) {
			ThumbnailStore service = ThumbnailStore.get();
			Observable<Bitmap> source = service.load(tabId, isPrivate, timeout);
			BlockingObservable<Bitmap> op = BlockingObservable.from(source);

			AtomicReference<Bitmap> resultRef = new AtomicReference<>();
			AtomicReference<Throwable> errorRef = new AtomicReference<>();
			CountDownLatch doneSignal = new CountDownLatch(1);
			// The latch, result and error holders are handed to the subscriber, and the thread
			// waits on the latch unless it has already been released.
			Subscription subscription = source
					.subscribe(new BlockingResultSubscriber(op, resultRef, doneSignal, errorRef));

			if (doneSignal.getCount() != 0) {
				try {
					doneSignal.await();
				} catch (InterruptedException e) {
					subscription.unsubscribe();
					Thread.currentThread().interrupt();
					throw new IllegalStateException(
							"Interrupted while waiting for subscription to complete.", e);
				}
			}
			Throwable error = errorRef.get();
			// A load error is rethrown to the caller instead of falling back to the placeholder.
			if (error != null) {
				Exceptions.propagate(error);
				throw null;
			}
			bitmap = resultRef.get();
			// Only non-null results are cached.
			if (bitmap != null) {
				thumbnailCache = new SoftReference<>(bitmap);
			}
		}

		if (bitmap == null) {
			if (sDefaultThumbnail == null) {
				// Sized from this tab's thumbnail dimensions, so attach must have set them to
				// non-zero values; RGB_565 is used because the image has no transparency.
				sDefaultThumbnail = Bitmap.createBitmap(mThumbnailWidth, mThumbnailHeight,
						Bitmap.Config.RGB_565);
				Canvas c = new Canvas(sDefaultThumbnail);
				c.drawColor(Color.WHITE);
			}
			return sDefaultThumbnail;
		}
		return bitmap;
	}

	public Bitmap getPageThumbnail() {
		return pageThumbnail;
	}

	/**
	 * This tab's page when it is open and has the routing id pageId, else null.
	 */
	public PuffinPage findPage(int pageId) {
		// The field is read once, so the checks and the result all refer to the same page.
		PuffinPage page = puffinPage;
		return page != null && !page.isClosed() && page.getRoutingId() == pageId ? page : null;
	}

	public String getUrl() {
		return mUrl;
	}

	/**
	 * Open a page in this tab.
	 * @param url page url 
	 */
	@UiThread
	public void loadUrl(String url) {
		ActiveView targetView = null;
		// The title is cleared, so getDisplayTitle falls back to a default until onTitleChanged
		// supplies a new one.
		mUrl = url;
		mTitle = null;
		// A start-page URL shows the start page but still keeps a PuffinPage: a new one is created
		// inactive, and an existing one is also sent the URL.
		if (isStartPage(url)) {
			targetView = ensureSecondaryView();
			if (puffinPage == null) {
				ensurePuffinPage().setActive(false);
			} else {
				ensurePuffinPage().loadUrl(mUrl);
			}
		} else {
			targetView = ensurePuffinPage();
		}
		targetView.loadUrl(mUrl);
		setActiveView(targetView);
	}
	
	@UiThread
	public void reload() {
		// With no view, the tab rebuilds its views from saved state rather than reloading.
		if (activeView == null) {
			restoreView();
		} else {
			activeView.reload();
		}
	}
	/**
	 * Recreates the PuffinPage from navigationHistory instead of a URL, then shows the start page
	 * or that page according to mUrl. mUrl must not be null here, because isStartPage dereferences
	 * it.
	 */
	public final void restoreView() {
		ActiveView targetView = null;
		if (puffinPage == null) {
			LogUtil2.newBuilder("create a restored PuffinPage isDesktopMode=").append(mDesktopMode).toString();
			PuffinPage.PageCreateParams pageOption =
					new PuffinPage.PageCreateParams((Activity)mContext, tabHost.getPageController(), tabId, mDesktopMode, isPrivate);
			puffinPage = new PuffinPage(pageOption, null, true, navigationHistory);
			puffinPage.setListener(this);
			puffinPage.addPageObserver(this);
			puffinPage.addTabListener(this);
			tabHost.attachPageView(puffinPage);
			if (puffinPage.isNativePageActive()) {
				puffinPage.getContentView().setBackgroundColor(Color.WHITE);
			}
		}
		if (isStartPage(mUrl)) {
			targetView = ensureSecondaryView();
			targetView.loadUrl(mUrl);
			setActiveView(targetView);
		} else {
			setActiveView(puffinPage);
		}
	}

	public void goBack() {
		// While the start page is showing and has its own back history, that history is used
		// before the tab's history.
		if (activeView != null && activeView == secondaryView && secondaryView.canGoBack()) {
			secondaryView.goBack();
			return;
		}
		// The target URL is taken from the history before the page steps back, then routeUrl shows
		// the view that matches it.
		final String topUrl = navigationHistory.getPrevUrl();
		ensurePuffinPage().goBack();
		routeUrl(topUrl);
	}

	public void goForward() {
		final String topUrl = navigationHistory.getNextUrl();
		ensurePuffinPage().goForward();
		routeUrl(topUrl);
	}

	/**
	 * routeUrl is used to switch between StartPage and PuffinPage
	 * This method doesn't update tab url
	 */
	public final void routeUrl(String url) {
		// Switching to an existing view does not reload it; only a newly created view loads the
		// URL, and only if it is not already the active view.
		ActiveView targetView = null;
		if (isStartPage(url)) {
			targetView = secondaryView;
		} else {
			targetView = puffinPage;
		}
		if (targetView == null) {
			if (isStartPage(url)) {	
				targetView = ensureSecondaryView();
			} else {
				targetView = ensurePuffinPage();
			}
			if (targetView != activeView) {
				targetView.loadUrl(url);
			}
		}
		setActiveView(targetView);
	}

	@Override
	public String toString() {
		String viewInfo = "null";
		if (activeView != null) viewInfo = activeView.toString();
		return String.format(Locale.ENGLISH,
				"Tab - tabId[%d] timestamp[%d] title[%s] url[%s] activeView[%s]",
				tabId, lastActiveTime, mTitle, mUrl, viewInfo);
	}

	public final boolean isStartPage(String url) {
		// A prefix match, so any start-page URL with extra query or path text still counts; a null
		// URL throws.
		return url.startsWith("about:startpage");
	}

	public void notifyTabIndexChanged(PuffinPage page) {
		// Each load observer is treated as a TabManager and asked to select this tab's index,
		// which is -1 when the tab is not in its list.
		for (TabManager manager : (ObserverList<TabManager>) (ObserverList) loadObservers) {
			manager.setActiveTab(manager.mTabs.indexOf(this));
		}
	}

	@Override
	public void onScreenshot(PuffinPage page, Bitmap thumbnail) {
		pageThumbnail = thumbnail;
	}

	@Override
	public void onUrlChanged(PuffinPage page, String url) {
		// A URL change can switch between the start page and the page view; each navigation
		// observer then schedules a save.
		mUrl = url;
		routeUrl(mUrl);
		for (TabManager navObserver : (ObserverList<TabManager>) (ObserverList) navObservers) {
			navObserver.scheduleSave();
		}
	}

	@Override
	public void onNewNavigation(PuffinPage page, String url, boolean isShowWhenCreate) {
	}

	/**
	 * Point <code>activeView</code> to the desired view and apply the tab's
	 * active state to it.
	 *
	 * @param view the view to show
	 */
	public final void setActiveView(ActiveView view) {
		// Passing the current view does nothing. Otherwise the old view is deactivated first and
		// the new one takes the tab's mActive state; a null view would throw here.
		if (view != activeView) {
			if (activeView != null) {
				activeView.setActive(false);
			}
			activeView = view;
			activeView.setActive(mActive);
		}
	}
	
	public void saveThumbnail(final int requestId, final Bitmap thumbnail) {
		// Scaling and saving run on the io scheduler, and the result is delivered on the main
		// thread to a subscriber tagged with requestId.
		Observable.create(new ScaledThumbnailSource(this, thumbnail))
				.subscribeOn(Schedulers.io())
				.map(new SaveThumbnailFunc(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SaveThumbnailSubscriber(this, requestId));
	}
	
	public Observable<Bitmap> takeScreenshot() {
		// The holder is shared between the capture source and the cleanup action, so the cleanup
		// can reach the subscriber registered for this request. Nothing happens until the returned
		// Observable is subscribed; it fails after five seconds and emits on the main thread.
		final List<Subscriber<? super Bitmap>> callbackHolder = new ArrayList<>(1);
		ScreenshotSource observeOperator = new ScreenshotSource(this, callbackHolder);

		return Observable.create(observeOperator)
				.timeout(5L, TimeUnit.SECONDS)
				.doOnUnsubscribe(new ScreenshotCleanup(this, callbackHolder))
				.observeOn(AndroidSchedulers.mainThread());
	}

	public boolean canNavigateBack() {
		boolean allowBackInPage = false;
		if (activeView != null && activeView == secondaryView) {
			allowBackInPage = ((secondaryView != null) && secondaryView.canGoBack());
		}
		// Example: on the page view with history index 0, back is not allowed; at index 1 it is.
		return allowBackInPage || navigationHistory.mCurrentIndex > 0;
	}

    /**
     * Close the views of this tab.
     * @param force Also close the PuffinPage instead of only trimming its memory.
     */
	public void closeViews(boolean force) {
		// Without force, an active PuffinPage stays current and only has its memory trimmed. In
		// every other case activeView is cleared, and the start page is always closed, so the next
		// setActive(true) rebuilds through restoreView.
		if (activeView == puffinPage && !force) {
		} else {
			activeView = null;
		}

		PuffinPage page = puffinPage;
		if (page != null) {
			if (force) {
				puffinPage = null;
				page.close();
			} else {
				page.trimMemory();
			}
		}

		if (secondaryView != null) {
			secondaryView.close();
			secondaryView = null;
		}
	}

	public void setActive(boolean active) {
		mActive = active;
		if (active) {
			// Activating a tab with no view rebuilds it first, and the view is attached to the
			// host again on each activation.
			if (activeView == null) {
				restoreView();
			}
			lastActiveTime = System.currentTimeMillis();
			activeView.setActive(true);
            tabHost.attachPageView(activeView);
		} else if (activeView != null) {
			activeView.setActive(false);
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written to the parcel.
		return 0;
	}

	public void setDesktopMode(boolean isDesktopMode) {
		LogUtil2.newBuilder("setDesktopMode: mPuffinPage=").append(puffinPage).append(" useDesktopMode=").append(isDesktopMode).toString();
		// restoreView uses the stored flag when it recreates the page, while ensurePuffinPage asks
		// TabHost instead.
		mDesktopMode = isDesktopMode;
		if (puffinPage != null) {
			puffinPage.setDesktopMode(isDesktopMode);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the id, URL, title, preview text, history and desktop flag are written; views,
		// thumbnails and privacy are not. CREATOR must read the values in this same order.
		dest.writeInt(tabId);
		dest.writeString(mUrl);
		dest.writeString(mTitle);
		dest.writeString(previewText);
		dest.writeParcelable(navigationHistory, flags);
		dest.writeByte((byte) (mDesktopMode ? 1 : 0));
	}

	public static final Parcelable.Creator<Tab> CREATOR
			= new TabCreator();

	@Override
	public void onTitleChanged(PuffinPage page, String title) {
		// Posting needs the eventBus set by attach; each navigation observer then schedules a
		// save.
		mTitle = title;
        eventBus.dispatcher.post(new TabChangedEvent(this, title));

		for (TabManager observer : (ObserverList<TabManager>) (ObserverList) navObservers) {
			observer.scheduleSave();
		}
	}

	@Override
	public void onFaviconUrlChanged(PuffinPage page, String previewText) {
		// Only a non-empty value replaces previewText and clears the page thumbnail; null or empty
		// values are ignored.
		if (previewText != null) {
			if (!previewText.isEmpty()) {
				pageThumbnail = null;
				this.previewText = previewText;
			}
		}
	}

	@Override
	public void onNavigationHistoryUpdated(PuffinPage page, NavigationHistoryInfo info) {
		// The whole history is replaced, which changes what goBack, goForward and the navigation
		// checks see; a change event is then posted.
		this.navigationHistory = info;
		LogUtil2.newBuilder("updateNavigationHistory() - ").append(navigationHistory).toString();

        eventBus.dispatcher.post(new NavigationHistoryChangedEvent(this));
	}

	@Override
	public void onIconLinksChanged(PuffinPage page, IconLink[] links) {
		// Picks the link closest to the shortcut size at this screen density; faviconUrl becomes
		// null when none matches.
		float density = mContext.getResources().getDisplayMetrics().density;
		IconLink bestIcon =
				IconLink.findBestMatchedIcon(links, IconLink.DESIRED_SHORTCUT_SIZE, density);
		faviconUrl = (bestIcon != null) ? bestIcon.url : null;
	}

	public void onLoadRequested(PuffinPage page, String url, boolean isCurrentPage) {
		for (TabManager observer : (ObserverList<TabManager>) (ObserverList) loadObservers) {
			// A load requested for the current page captures a screenshot first and opens the new
			// tab once the capture finishes; other loads add a tab directly.
			if (isCurrentPage) {
				observer.captureScreenshot().subscribe(() -> observer.openNewTab(url));
			} else {
				observer.addTab(url, true, false);
			}
		}
	}

	/**
	 * Delivers a capture requested through takeScreenshot to the subscriber registered under
	 * callerId; a refused capture (null bitmap) completes without a value.
	 */
	public void onScreenshotTaken(int callerId, Bitmap screenshot) {
		// Removing the entry means a second delivery for the same id finds no subscriber and is
		// ignored.
		Subscriber<? super Bitmap> subscriber = pendingCallbacks.remove(callerId);
		if (subscriber == null) {
			return;
		}
		// Only a real capture is saved as the thumbnail and emitted.
		if (screenshot != null) {
			saveThumbnail(callerId, screenshot);
			subscriber.onNext(screenshot);
		}
		subscriber.onCompleted();
	}

	/**
	 * Marker type with no methods; navObservers entries are treated as TabManagers when they are
	 * notified.
	 */
	public interface NavigationObserver {
	}

	public interface LoadObserver {
		void onTabRequestClose(Tab tab);
	}

}
